/*
 * Lists the favourited dreams from DreamDao.getFavList and opens a tapped one in a
 * DreamViewPagerFragment of type 1. The list is built in onViewCreated. It is rebuilt whenever a
 * fragment result with refresh_fav_list set to true arrives on refresh_fav_list_request, which the
 * pager sends after each favourite toggle. mTitleList holds the displayed titles in row order, so
 * a tapped row's position is also the pager's start index.
 */
package com.telsaria.dream.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.SimpleAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.telsaria.dream.R;
import com.telsaria.dream.databinding.FragmentFavListBinding;
import com.telsaria.dream.db.DreamDao;
import com.telsaria.dream.util.HanUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 收藏列表Fragment
 * 核心功能：展示用户收藏的梦境列表，支持查看收藏梦境
 */
public class FavListFragment extends BaseFragment {
    private FragmentFavListBinding mBinding;  // 视图绑定对象
    private SimpleAdapter simpleAdapter;  // 列表适配器
    private ArrayList<String> mTitleList;  // 收藏梦境标题列表

    /**
     * 创建FavListFragment实例的工厂方法
     * @return 新的FavListFragment实例
     */
    public static FavListFragment newInstance() {
        // No arguments are needed, because the list is read from the database each time it loads.
        return new FavListFragment();
    }

    /**
     * Fragment生命周期方法：创建时的事件监听器设置
     * @param savedInstanceState 保存的实例状态
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 监听收藏列表刷新结果
        getParentFragmentManager().setFragmentResultListener("refresh_fav_list_request", this, (requestKey, result) -> {
            boolean refreshFavList = result.getBoolean("refresh_fav_list");
            if (refreshFavList) {
                loadFavList();
            }
        });
    }

    /**
     * Fragment生命周期方法：创建视图
     * @param inflater 布局填充器
     * @param container 父容器
     * @param savedInstanceState 保存的实例状态
     * @return 构建的视图根节点
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Unlike the other fragments here, this one inflates against the container without
        // attaching, so layout params come from the parent.
        mBinding = FragmentFavListBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    /**
     * Fragment生命周期方法：视图销毁
     * 清理视图绑定对象，防止内存泄漏
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mBinding = null;
    }

    /**
     * Fragment生命周期方法：视图创建完成后的初始化
     * @param view 创建的视图
     * @param savedInstanceState 保存的实例状态
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // 设置工具栏标题
        mBinding.layoutToolbar.toolbar.setTitle(getString(R.string.my_collected_dreams));
        mBinding.layoutToolbar.toolbar.setNavigationOnClickListener(v -> requireActivity().onBackPressed());

        loadFavList();
    }

    /**
     * 加载收藏梦境列表
     */
    private void loadFavList() {
        // Reads the database synchronously on the calling main thread, both on first display and
        // on every refresh.
        List<Map<String, Object>> favs = new DreamDao().getFavList(requireContext());
        // A null or empty result both take the "no favourites" branch at the bottom.
        if (favs != null && favs.size() != 0) {
            mBinding.tvNoFavResult.setVisibility(View.GONE);
            mBinding.itemlist.setVisibility(View.VISIBLE);
            List<Map<String, Object>> itemlist = new ArrayList<>();

            for (int i = 0; i < favs.size(); i++) {
                Map<String, Object> db_map = new HashMap<>();
                db_map.put("id", favs.get(i).get("id"));
                // Adding "" turns the stored title object into a String before the locale
                // conversion, so the row shows the converted text.
                db_map.put("title", HanUtil.getLocaleZhString(requireContext(), favs.get(i).get("title") + ""));
                itemlist.add(db_map);
            }

            // Rebuilt on every load from the converted rows, so the pager receives the same
            // strings the list shows and converts them back with HanUtil.TWtoCN.
            mTitleList = new ArrayList<>();
            for (Map<String, Object> map : itemlist) {
                mTitleList.add((String) map.get("title"));
            }

            // Each row binds "title" to R.id.title and "id" to R.id.idArgs1 in item_listview.
            simpleAdapter = new SimpleAdapter(requireContext(), itemlist, R.layout.item_listview, new String[]{"title", "id"}, new int[]{R.id.title, R.id.idArgs1});
            mBinding.itemlist.setAdapter(simpleAdapter);

            mBinding.itemlist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The click position indexes mTitleList directly because both lists follow
                    // itemlist order. Type 1 gives the pager its favourite menu.
                    DreamViewPagerFragment newFragment = DreamViewPagerFragment.newInstance(1, mTitleList, position);
                    FragmentTransaction transaction = requireActivity().getSupportFragmentManager().beginTransaction()
                            .setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                    // add, not replace, keeps this list alive underneath, so back pops the pager
                    // and the refreshed list shows again.
                    transaction.add(R.id.fmContainer, newFragment);
                    transaction.addToBackStack(null);
                    transaction.commit();
                }
            });
        } else {
            // The previous adapter stays attached but hidden; the next non-empty load replaces it.
            mBinding.tvNoFavResult.setVisibility(View.VISIBLE);
            mBinding.itemlist.setVisibility(View.GONE);
        }
    }
}

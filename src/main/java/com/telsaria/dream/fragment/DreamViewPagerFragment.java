/*
 * Pages through a list of dream titles of one type, with a toolbar, a page counter, an optional
 * favourite toggle and a read-aloud button. Each page is a DreamItemDetailFragment created on
 * demand. On every page change the dream for that title is loaded and published as PageData to an
 * activity-scoped DreamViewModel. The ViewModel observer then copies it into mDream and repaints
 * the title and favourite icon. For type 1 the favourite toggle writes through DreamDao,
 * republishes the same dream, and sends a fragment result so a favourites list can reload. The
 * text-to-speech button reads from mDream.
 */
package com.telsaria.dream.fragment;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.snackbar.Snackbar;
import com.hjq.toast.ToastUtils;
import com.telsaria.dream.R;
import com.telsaria.dream.ad.AdManager;
import com.telsaria.dream.common.TTSManager;
import com.telsaria.dream.databinding.FragmentCommonViewPagerBinding;
import com.telsaria.dream.db.DreamDao;
import com.telsaria.dream.pojo.Dream;
import com.telsaria.dream.util.HanUtil;
import com.telsaria.dream.util.LogUtils;
import com.telsaria.dream.viewmodel.DreamViewModel;

import java.util.ArrayList;
import java.util.Random;
import java.util.concurrent.ExecutorService;

/**
 * 梦境分页查看Fragment
 * 核心功能：支持多页梦境查看、收藏、文本朗读等功能
 */
public class DreamViewPagerFragment extends BaseFragment {
    // Fragment参数常量
    private static final String ARG_DREAM_TYPE = "arg_dream_type";  // 梦境类型参数
    private static final String ARG_DREAM_TITLES = "arg_dream_titles";  // 梦境标题列表参数
    private static final String ARG_SELECTED_POSITION = "arg_selected_position";  // 选中位置参数

    private int mDreamType;  // 当前梦境类型
    private int mSelectedPosition;  // 当前选中位置
    private ArrayList<String> mTitleList;  // 梦境标题列表

    private FragmentCommonViewPagerBinding mBinding;  // 视图绑定对象
    private FragmentStateAdapter mAdapter;  // ViewPager适配器
    /**
     * Kept as a field so onDestroyView can unregister the same callback instance it registered.
     */
    private ViewPager2.OnPageChangeCallback mOnPageChangeCallback;  // 页面变化回调
    private DreamViewModel mViewModel;  // 梦境视图模型
    /**
     * Set only by the ViewModel observer, so it holds the dream most recently published; the
     * favourite and TTS handlers read it.
     */
    private Dream mDream;  // 当前梦境对象
    private DreamDao mDreamDao = new DreamDao();  // 梦境数据访问对象
    private ExecutorService executorService;  // 线程池服务

    /**
     * 创建DreamViewPagerFragment实例的工厂方法
     * @param dreamType 梦境类型
     * @param titleList 梦境标题列表
     * @param selectedPosition 初始选中位置
     * @return 新的DreamViewPagerFragment实例
     */
    public static DreamViewPagerFragment newInstance(int dreamType, ArrayList<String> titleList, int selectedPosition) {
        LogUtils.d("StudyDistinguishViewPagerFragment newInstance selectedPosition:" + selectedPosition);
        DreamViewPagerFragment fragment = new DreamViewPagerFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_DREAM_TYPE, dreamType);
        args.putStringArrayList(ARG_DREAM_TITLES, titleList);
        args.putInt(ARG_SELECTED_POSITION, selectedPosition);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 设置菜单图标颜色
     * @param item 菜单项
     * @param fav 收藏状态(1:已收藏, 其他:未收藏)
     */
    private void setIconTint(MenuItem item, int fav) {
        Drawable drawable = item.getIcon();
        // A fav of 1 tints the icon R.color.dandelion, and any other value, including 0, tints it
        // white. SRC_IN keeps the icon's shape and replaces its colour.
        int color = ContextCompat.getColor(requireContext(), fav == 1 ? R.color.dandelion : R.color.white);
        drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        item.setIcon(drawable);
    }

    /**
     * 更新页面指示器显示
     * @param position 当前页面位置
     */
    private void updatePageIndicator(int position) {
        // Position is 0-based, so position 1 in a list of 7 titles reads "2/7".
        String indicator = String.format("%d/%d", position + 1, mTitleList.size());
        mBinding.tvPageIndicator.setText(indicator);
    }

    /**
     * Fragment生命周期方法：创建时的参数和ViewModel初始化
     * @param savedInstanceState 保存的实例状态
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDreamType = getArguments().getInt(ARG_DREAM_TYPE);
        mSelectedPosition = getArguments().getInt(ARG_SELECTED_POSITION);
        mTitleList = getArguments().getStringArrayList(ARG_DREAM_TITLES);
        // Scoped to the hosting activity rather than this fragment, so the same instance and its
        // data outlive this fragment's view.
        mViewModel = new ViewModelProvider(requireActivity()).get(DreamViewModel.class);
    }

    /**
     * Fragment生命周期方法：创建视图
     * @param inflater 布局填充器
     * @param container 父容器
     * @param savedInstanceState 保存的实例状态
     * @return 构建的视图根节点
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = FragmentCommonViewPagerBinding.inflate(getLayoutInflater());
        return mBinding.getRoot();
    }

    /**
     * Fragment生命周期方法：销毁前释放资源
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // 释放线程池资源
        if (executorService != null && !executorService.isShutdown()) {
            executorService.shutdown();
        }
    }

    /**
     * Fragment生命周期方法：视图销毁前释放资源
     */
    @Override
    public void onDestroyView() {
        // 清理页面回调，防止内存泄漏
        mBinding.viewPager2.unregisterOnPageChangeCallback(mOnPageChangeCallback);
        // The page callback is unregistered before the binding is cleared, because its
        // onPageSelected writes through mBinding in updatePageIndicator.
        super.onDestroyView();
        mBinding = null;

        // 停止所有TTS朗读
        TTSManager.getInstance().stop();
    }

    /**
     * Fragment生命周期方法：视图创建完成后的初始化
     * @param view 创建的视图
     * @param savedInstanceState 保存的实例状态
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // 观察ViewModel数据变化
        mViewModel.getPageData().observe(getViewLifecycleOwner(), pageData -> {
            // Both page changes and favourite toggles publish PageData here; PageData without a
            // dream is ignored and leaves mDream unchanged.
            if (pageData != null && pageData.getDream() != null) {
                mDream = pageData.getDream();
                mBinding.layoutToolbar.toolbar.setTitle(mDream.getTitle());

                // 更新收藏状态图标
                if (mDreamType == 1) {
                    // LiveData delivers only once the view lifecycle is started, after
                    // onViewCreated has inflated the type 1 menu, so findItem can find the
                    // favourite item.
                    MenuItem item = mBinding.layoutToolbar.toolbar.getMenu().findItem(R.id.menu_item_favorite);
                    LogUtils.w("mDream getFav===========" + mDream.getFav());
                    // A null fav counts as 0: white icon and an unchecked item.
                    setIconTint(item, (mDream.getFav() == null) ? 0 : mDream.getFav());
                    item.setChecked(mDream.getFav() != null && mDream.getFav() == 1);
                }
            }
        });

        // 设置工具栏
        mBinding.layoutToolbar.toolbar.setTitle(mTitleList.get(mSelectedPosition));
        mBinding.layoutToolbar.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar's up arrow behaves exactly like the system back key.
                requireActivity().onBackPressed();
            }
        });

        // 梦境类型为1时设置收藏菜单
        if (mDreamType == 1) {
            mBinding.layoutToolbar.toolbar.inflateMenu(R.menu.option_menu_functions);
            mBinding.layoutToolbar.toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    if (item.getItemId() == R.id.menu_item_favorite) {
                        // The checked flag holds the state before this tap, and each value below
                        // is its inverse: tapping a checked item writes 0, tapping an unchecked
                        // one writes 1.
                        boolean isCurrentlyChecked = item.isChecked();
                        LogUtils.w("isCurrentlyChecked:" + isCurrentlyChecked);
                        item.setChecked(!isCurrentlyChecked);

                        // 更新收藏状态
                        setIconTint(item, isCurrentlyChecked ? 0 : 1);
                        // The database row is updated first, then the same value is mirrored onto
                        // mDream so the object republished below matches storage.
                        mDreamDao.upsertFav(requireContext(), mDream.getId(), isCurrentlyChecked ? 0 : 1);
                        mDream.setFav(isCurrentlyChecked ? 0 : 1);
                        // PageData is an inner class of DreamViewModel, hence mViewModel.new.
                        // Republishing with the current position makes the observer repaint from
                        // the updated dream.
                        DreamViewModel.PageData pageData = mViewModel.new PageData();
                        pageData.setSelectedPosition(mSelectedPosition);
                        pageData.setDream(mDream);
                        mViewModel.setPageData(pageData);

                        // 显示Snackbar提示
                        Snackbar snackbar = Snackbar.make(mBinding.getRoot(), isCurrentlyChecked ? getString(R.string.removed_from_favorites) : getString(R.string.added_to_favorites), Snackbar.LENGTH_SHORT);
                        snackbar.setTextColor(ContextCompat.getColor(requireContext(), R.color.white));
                        snackbar.show();

                        // 通知刷新收藏列表
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("refresh_fav_list", true);
                        // FavListFragment listens for this request key on its parent manager and
                        // reloads only when refresh_fav_list is true.
                        getParentFragmentManager().setFragmentResult("refresh_fav_list_request", bundle);
                        return true;
                    }
                    return false;
                }
            });
        }

        // 设置ViewPager适配器
        mAdapter = new FragmentStateAdapter(getChildFragmentManager(), getLifecycle()) {
            @Override
            @NonNull
            public Fragment createFragment(int position) {
                // Pages are built lazily by position. The title is converted with HanUtil.TWtoCN
                // first, matching the conversion used for the lookup in onPageSelected.
                return DreamItemDetailFragment.newInstance(mDreamType, HanUtil.TWtoCN(mTitleList.get(position)));
            }

            @Override
            public int getItemCount() {
                // A null title list gives an empty pager instead of an exception.
                return mTitleList != null ? mTitleList.size() : 0;
            }
        };
        mBinding.viewPager2.setAdapter(mAdapter);
        // Keeps two pages on each side of the current one alive, so their detail fragments and
        // content lookups exist before a swipe reaches them.
        mBinding.viewPager2.setOffscreenPageLimit(2);

        // 设置页面变化回调
        mOnPageChangeCallback = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // Stops any reading of the previous page before the new page's data is published.
                TTSManager.getInstance().stop();
                updatePageIndicator(position);
                // Tracked so that a later favourite toggle republishes with the visible page's
                // position.
                mSelectedPosition = position;

                DreamViewModel.PageData pageData = mViewModel.new PageData();
                pageData.setSelectedPosition(mSelectedPosition);
                // Loaded synchronously on this thread; the observer, not this callback, assigns
                // mDream from the published data.
                pageData.setDream(mDreamDao.getDreamByTitle(requireContext(), mDreamType, HanUtil.TWtoCN(mTitleList.get(position))));
                mViewModel.setPageData(pageData);

                // An ad is considered only from the fifth page on (position 4 or more).
                // nextInt(10) yields 0 to 9, so it matches 5 about once in ten page changes.
                if (position > 3) {
                    Random random = new Random(System.currentTimeMillis());
                    int i = random.nextInt(10);
                    if (i == 5) {
                        AdManager.loadIadAutoShow(requireActivity());
                    }
                }
            }
        };
        // Registered before the initial jump below, so later page changes always go through this
        // callback.
        mBinding.viewPager2.registerOnPageChangeCallback(mOnPageChangeCallback);

        // 设置初始页面
        mBinding.viewPager2.setCurrentItem(mSelectedPosition, false);
        // Set directly as well, so the counter reads "3/10" in that example from the first frame.
        updatePageIndicator(mSelectedPosition);

        // 设置TTS朗读按钮
        mBinding.fabTts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button toggles: a tap while speaking only stops the reading.
                if (TTSManager.getInstance().isSpeaking()) {
                    TTSManager.getInstance().stop();
                    return;
                }

                // mDream must already be set by the observer, since the content to read comes from
                // it and not from the visible page's text view.
                String content = mDream.getContent();
                if (content != null && !content.isEmpty()) {
                    // Null or empty content does nothing. Otherwise speech is queued only if the
                    // engine initialises, and a toast reports the failure case.
                    if (TTSManager.getInstance().ensureInitialized(requireContext())) {
                        TTSManager.getInstance().initQueue(content);
                    } else {
                        ToastUtils.show("TTS语音引擎初始化失败，请检查设备设置");
                    }
                }
            }
        });
    }
}

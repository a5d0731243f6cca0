/*
 * Builds the home screen: a category list plus search and favourites buttons. onViewCreated starts
 * a background thread that assembles the rows. The first row is a fixed entry for the original
 * dreams, followed by one row per category from DreamDao.getCategoryList. The rows are posted back
 * to the UI thread, where a SimpleAdapter binds icon, name and info. Most steps recheck isAdded,
 * the context or mBinding, so a load that outlives the fragment or its view drops its data. Row 0
 * opens PoemListFragment and any other row opens DreamGridFragment. Every navigation adds the
 * target on top and pushes it on the back stack.
 */
package com.telsaria.dream.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.SimpleAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.telsaria.dream.R;
import com.telsaria.dream.databinding.FragmentHomeBinding;
import com.telsaria.dream.db.DreamDao;
import com.telsaria.dream.util.HanUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 首页Fragment类
 * 包含梦境分类列表、搜索和收藏入口
 */
public class HomeFragment extends BaseFragment {

    /**
     * Valid only between onCreateView and onDestroyView; the background load checks it before
     * touching views.
     */
    private FragmentHomeBinding mBinding;

    // 常量定义
    private static final int OLD_DREAM_POSITION = 0; // 原有梦境分类位置

    /**
     * 创建Fragment实例
     * 
     * @return HomeFragment实例
     */
    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 创建视图绑定，初始化布局
        mBinding = FragmentHomeBinding.inflate(getLayoutInflater());
        return mBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 释放视图绑定资源
        mBinding = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // 初始化梦境分类列表视图
        initCategoryListView();
        // 设置各种点击监听事件
        setupClickListeners();
    }

    /**
     * 初始化梦境分类列表
     * 核心逻辑：异步加载原有梦境和现代分类数据，再设置适配器和点击监听
     */
    private void initCategoryListView() {
        // Returns at once; the list stays without an adapter until the background thread posts its
        // data.
        loadCategoryDataAsync();
    }

    
    /**
     * 创建默认的"原有梦境"分类数据
     * 构建首页列表中的第一项分类
     * 
     * @return 包含原有梦境信息的Map
     */
    private Map<String, Object> createOriginalDreamCategory() {
        Map<String, Object> map = new HashMap<>();
        // getString needs an attached context. The empty map becomes a blank row only if the
        // fragment detaches between the caller's check and this one.
        if (!isAdded()) {
            return map; // 如果Fragment未附加，返回空Map
        }
        map.put("category_icon", R.drawable.ico_f0);  // 分类图标
        map.put("category_name", getString(R.string.category_name0));  // 分类名称
        map.put("category_info", getString(R.string.category_info0));  // 分类描述
        return map;
    }

    
    /**
     * 异步加载分类数据
     * 在后台线程加载数据库中的分类信息，避免阻塞主线程
     */
    private void loadCategoryDataAsync() {
        // A plain thread keeps the database read off the main thread. It is not tied to any
        // lifecycle, hence the checks on both sides of the hop to the UI thread.
        new Thread(() -> {
            List<Map<String, Object>> data = getCategoryLvItems();
            // getActivity() is read again inside and may by then differ from this check, so the
            // inner runnable repeats the test.
            if (isAdded() && getActivity() != null) {
                // 在主线程更新UI
                getActivity().runOnUiThread(() -> {
                    // Checked again on the UI thread because the view may have been destroyed,
                    // leaving mBinding null, while the post was queued.
                    if (isAdded() && getActivity() != null && mBinding != null) {
                        setupCategoryAdapter(data);
                    }
                });
            }
        }).start();
    }

    
    /**
     * 获取分类列表项数据
     * 包含原有梦境和现代分类
     * 
     * @return 分类列表项数据列表
     */
    private List<Map<String, Object>> getCategoryLvItems() {
        List<Map<String, Object>> categories = new ArrayList<>();
        
        // 检查Fragment是否已添加到Activity，防止空指针异常
        if (!isAdded() || getContext() == null) {
            // When detached, no database read is attempted.
            return categories; // 返回空列表
        }
        
        // 添加原有的梦境分类
        categories.add(createOriginalDreamCategory());
        
        // 添加现代的梦境分类（从数据库获取）
        categories.addAll(createModernDreamCategories());
        
        // The original category must stay at index 0, because onCategoryItemClick treats
        // OLD_DREAM_POSITION 0 as that row and passes any other position to DreamGridFragment.
        return categories;
    }

    
    /**
     * 创建现代的梦境分类数据
     * 从数据库获取现代的梦境分类信息
     * 
     * @return 现代梦境分类列表
     */
    private List<Map<String, Object>> createModernDreamCategories() {
        List<Map<String, Object>> categories = new ArrayList<>();
        DreamDao dreamDao;
        
        // 检查Context是否可用
        Context context = getContext();
        if (context == null) {
            return categories; // 返回空列表
        }
        
        try {
            dreamDao = new DreamDao();
            // Any exception while reading or converting is printed and swallowed. The list then
            // holds only the rows converted before the failure, possibly none, after the original
            // row.
            List<Map<String, Object>> db_clist = dreamDao.getCategoryList(context);
            
            // 遍历数据库中的分类数据，转换为LvItem可用的数据结构
            for (Map<String, Object> category : db_clist) {
                // Rows keep database order, so database row k appears at list position k + 1.
                Map<String, Object> map = createModernCategoryItem(category);
                categories.add(map);
            }
        } catch (Exception e) {
            // 异常处理，防止应用崩溃
            e.printStackTrace();
        }
        
        return categories;
    }

    
    /**
     * 创建单个现代分类项数据
     * 将数据库中的分类信息转换为首页列表需要的格式
     * 
     * @param categoryData 数据库中的分类数据
     * @return 转换后的分类列表项数据
     */
    private Map<String, Object> createModernCategoryItem(Map<String, Object> categoryData) {
        Map<String, Object> map = new HashMap<>();
        
        // 检查Context是否可用
        Context context = getContext();
        // Without a context the caller still adds this empty map, giving a blank row.
        if (context == null) {
            return map; // 返回空Map
        }
        
        // 设置分类图标
        map.put("category_icon", getIconResourceId(String.valueOf(categoryData.get("icon"))));
        
        // 处理分类名称和描述的中文显示
        String name = String.valueOf(categoryData.get("name"));
        String info = String.valueOf(categoryData.get("info"));
        
        // A missing key reaches here as String.valueOf(null), the text "null", and is converted
        // like any other text.
        map.put("category_name", HanUtil.getLocaleZhString(context, name));
        map.put("category_info", HanUtil.getLocaleZhString(context, info));
        
        return map;
    }

    
    /**
     * 创建图标资源ID映射表
     * 将图标名称字符串映射到实际的资源ID
     * 
     * @return 图标名称到资源ID的映射Map
     */
    private Map<String, Integer> createIconResourceMap() {
        // Rebuilt on every getIconResourceId call, that is, once per category row; only ico_f1 to
        // ico_f19 are known.
        Map<String, Integer> iconMap = new HashMap<>();
        // 静态映射现代分类图标
        iconMap.put("ico_f1", R.drawable.ico_f1);
        iconMap.put("ico_f2", R.drawable.ico_f2);
        iconMap.put("ico_f3", R.drawable.ico_f3);
        iconMap.put("ico_f4", R.drawable.ico_f4);
        iconMap.put("ico_f5", R.drawable.ico_f5);
        iconMap.put("ico_f6", R.drawable.ico_f6);
        iconMap.put("ico_f7", R.drawable.ico_f7);
        iconMap.put("ico_f8", R.drawable.ico_f8);
        iconMap.put("ico_f9", R.drawable.ico_f9);
        iconMap.put("ico_f10",R.drawable.ico_f10);
        iconMap.put("ico_f11",R.drawable.ico_f11);
        iconMap.put("ico_f12",R.drawable.ico_f12);
        iconMap.put("ico_f13",R.drawable.ico_f13);
        iconMap.put("ico_f14",R.drawable.ico_f14);
        iconMap.put("ico_f15",R.drawable.ico_f15);
        iconMap.put("ico_f16",R.drawable.ico_f16);
        iconMap.put("ico_f17",R.drawable.ico_f17);
        iconMap.put("ico_f18",R.drawable.ico_f18);
        iconMap.put("ico_f19",R.drawable.ico_f19);
        return iconMap;
    }

    
    /**
     * 根据图标名称获取资源ID
     * 通过静态映射表查找图标名称对应的资源ID
     * 
     * @param iconName 图标名称字符串
     * @return 对应的资源ID，如果找不到则返回默认图标
     */
    private int getIconResourceId(String iconName) {
        Map<String, Integer> iconMap = createIconResourceMap();
        // Unknown names fall back to ico_f0, the original category's icon; for example "ico_f20"
        // or a missing "null" both give ico_f0.
        return iconMap.getOrDefault(iconName, R.drawable.ico_f0);
    }

    
    /**
     * 设置分类列表适配器
     * 将数据绑定到列表视图，显示分类信息
     * 
     * @param data 分类列表数据
     */
    private void setupCategoryAdapter(List<Map<String, Object>> data) {
        // 检查Context和binding是否可用，防止空指针异常
        Context context = getContext();
        // Returns silently, leaving the list without an adapter.
        if (context == null || mBinding == null) {
            return; // 如果Context或binding不可用，直接返回
        }
        
        // 创建列表适配器，绑定分类数据到列表视图
        SimpleAdapter adapter = new SimpleAdapter(
                context, data, R.layout.item_class,
                new String[]{"category_icon", "category_name", "category_info"},
                new int[]{R.id.iv_category, R.id.tv_category_name, R.id.tv_category_info});
        // Replaces any previous adapter; the data list is used as built and never changed
        // afterward.
        mBinding.listviewCategory.setAdapter(adapter);
        mBinding.listviewCategory.setOnItemClickListener(this::onCategoryItemClick);
    }

    
    /**
     * 设置搜索按钮和收藏按钮的点击监听事件
     */
    private void setupClickListeners() {
        // 搜索按钮点击事件：跳转到搜索界面
        mBinding.mainSearchBtn.setOnClickListener(v -> navigateToFragment(SearchFragment.newInstance()));
        // 收藏按钮点击事件：跳转到收藏梦境列表
        mBinding.ivFav.setOnClickListener(v -> navigateToFragment(FavListFragment.newInstance()));
    }

    
    /**
     * 处理分类列表项的点击事件
     * 根据用户选择的分类，导航到相应的梦境列表界面
     * 
     * @param parent 事件源视图
     * @param view 被点击的视图项
     * @param position 被点击项的位置
     * @param id 被点击项的行ID
     */
    private void onCategoryItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 根据位置决定导航到哪个Fragment
        Fragment fragment;

        // 原有梦境使用PoemListFragment展示
        if (position == OLD_DREAM_POSITION) {
            // No arguments are passed; the original dreams are not looked up by category here.
            fragment = PoemListFragment.newInstance();
        } else {
            // 现代分类使用DreamGridFragment展示
            fragment = DreamGridFragment.newInstance(position);
        }

        // Every branch goes through the same add-and-back-stack path.
        navigateToFragment(fragment);
    }

    
    /**
     * 统一的Fragment导航方法
     * 以相同的动画添加目标Fragment并加入返回栈
     * 
     * @param fragment 目标Fragment
     */
    private void navigateToFragment(Fragment fragment) {
        // add keeps HomeFragment and its loaded list underneath, so returning with back does not
        // reload the categories.
        FragmentTransaction transaction = requireActivity().getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right)
                .add(R.id.fmContainer, fragment)
                .addToBackStack(null);
        // commit only schedules the transaction on the main thread; it does not run before this
        // method returns.
        transaction.commit();
    }
}

/*
 * Shows the stored text of one dream as a single page, identified by dream type and title.
 * newInstance packs both values into the arguments Bundle, and onCreate reads them back.
 * onCreateView inflates the binding, which lives only until onDestroyView clears it. onViewCreated
 * fetches the content through DreamDao, passes it through HanUtil.getLocaleZhString, shows it, and
 * picks the text alignment from the type.
 */
package com.telsaria.dream.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telsaria.dream.databinding.FragmentDreamItemDetailBinding;
import com.telsaria.dream.db.DreamDao;
import com.telsaria.dream.util.HanUtil;

/**
 * 梦境详情Fragment
 * 负责单个梦境内容的展示，作为ViewPager2的子页面
 */
public class DreamItemDetailFragment extends BaseFragment {
    // Fragment参数常量
    private static final String ARG_DREAM_TYPE = "arg_dream_type";  // 梦境类型参数
    private static final String ARG_DREAM_TITLE = "arg_dream_title";  // 梦境标题参数
    
    private int mDreamType;  // 梦境类型
    private String mDreamTitle;  // 梦境标题
    
    private FragmentDreamItemDetailBinding mBinding;  // 视图绑定对象

    /**
     * 创建Fragment实例的工厂方法
     * @param dreamType 梦境类型
     * @param dreamTitle 梦境标题
     * @return 新的DreamItemDetailFragment实例
     */
    public static DreamItemDetailFragment newInstance(int dreamType, String dreamTitle) {
        DreamItemDetailFragment fragment = new DreamItemDetailFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_DREAM_TYPE, dreamType);
        args.putString(ARG_DREAM_TITLE, dreamTitle);
        // Arguments go through setArguments so the framework can restore them when it recreates
        // this fragment without calling newInstance.
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Fragment生命周期方法：创建时的参数初始化
     * @param savedInstanceState 保存的实例状态
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null, so this fragment has to be created through newInstance,
        // which always sets the Bundle.
        mDreamType = getArguments().getInt(ARG_DREAM_TYPE);
        mDreamTitle = getArguments().getString(ARG_DREAM_TITLE);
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
        // Inflated without a parent container; the returned root becomes the page view that
        // ViewPager2 attaches.
        mBinding = FragmentDreamItemDetailBinding.inflate(getLayoutInflater());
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
        DreamDao dreamDao = new DreamDao();
        // The lookup runs synchronously on the thread that delivers onViewCreated, with the title
        // exactly as the caller passed it.
        String content = dreamDao.getDreamContentByTitle(requireContext(), mDreamType, mDreamTitle);
        content = HanUtil.getLocaleZhString(requireContext(), content);
        mBinding.tvContent.setText(content);
        // Type 0 content is centred, and any other type starts at the view's start edge.
        if (mDreamType == 0) {
            mBinding.tvContent.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        } else {
            mBinding.tvContent.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
        }
    }
}

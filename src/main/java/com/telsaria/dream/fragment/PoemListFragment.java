/*
 * Shows poem titles loaded from DreamDao in a list and, when a row is tapped, opens a
 * DreamViewPagerFragment on the back stack with the full title list and the tapped position.
 * onCreateView inflates the binding first. onViewCreated then fills the list and wires the toolbar
 * and the click handler, so it depends on mBinding already being set.
 */
package com.telsaria.dream.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.telsaria.dream.R;
import com.telsaria.dream.databinding.DreamPoemListBinding;
import com.telsaria.dream.db.DreamDao;
import com.telsaria.dream.util.HanUtil;
import com.telsaria.dream.util.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * PoemListFragment
 * <p>
 * A fragment representing a list of Poem.
 * <p/>
 */
public class PoemListFragment extends BaseFragment {
    private DreamPoemListBinding mBinding;

    private SimpleAdapter simpleAdapter;
    /**
     * Titles are kept in DAO order, so a list position is also an index into this list; it is
     * rebuilt each time onViewCreated runs.
     */
    private ArrayList<String> mTitleList;

    public static PoemListFragment newInstance() {
        return new PoemListFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DreamPoemListBinding.inflate(getLayoutInflater());
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view,  Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mBinding.layoutToolbar.toolbar.setTitle(getString(R.string.category_name0));
        mBinding.layoutToolbar.toolbar.setNavigationOnClickListener(v -> requireActivity().onBackPressed());

        DreamDao dao = new DreamDao();
        // Each row map keeps only the id and the title, with the title passed through
        // HanUtil.getLocaleZhString; the `+ ""` turns a null title into the text "null" instead of
        // throwing.
        List<Map<String, Object>> mylist = dao.getPoemList(getContext());
        List<Map<String, Object>> data = new ArrayList<>();
        for (int i = 0; i < mylist.size(); i++) {
            Map<String, Object> item = new HashMap<>();
            item.put("id", mylist.get(i).get("id"));
            item.put("title", HanUtil.getLocaleZhString(requireContext(), mylist.get(i).get("title") + ""));
            data.add(item);
        }
        // The adapter binds the "title" key to R.id.title, reading row maps in the same order as
        // mylist.
        simpleAdapter = new SimpleAdapter(getContext(), data, R.layout.dream_poem_list_item, new String[]{"title", "content"}, new int[]{R.id.title, R.id.content});
        mBinding.itemlist.setAdapter(simpleAdapter);
        Drawable dividerDrawable = getResources().getDrawable(R.color.divider, null);
        mBinding.itemlist.setDivider(dividerDrawable);
        mBinding.itemlist.setDividerHeight(1);

        // Filled from the raw DAO titles in the same order as the adapter rows.
        mTitleList = new ArrayList<>();
        for (Map<String, Object> map : mylist) {
            mTitleList.add((String) map.get("title"));
        }
        LogUtils.w("mTitleList:" + mTitleList.toString());

        mBinding.itemlist.setOnItemClickListener((parent, itemView, position, id) -> {
            // position is valid for mTitleList because both lists come from mylist in one order.
            DreamViewPagerFragment dreamViewPagerFragment = DreamViewPagerFragment.newInstance(0, mTitleList, position);
            FragmentTransaction ft = requireActivity().getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(
                    android.R.anim.slide_in_left, android.R.anim.slide_out_right );
            // The viewer is added over fmContainer rather than replacing this list, and
            // addToBackStack lets a back press pop it and show the list again.
            ft.add(R.id.fmContainer, dreamViewPagerFragment);
            ft.addToBackStack(null);
            ft.commit();
        });

    }

}

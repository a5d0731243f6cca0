/*
 * Shows the dreams of one group as a grid of titles and opens a pager on a tapped title. The group
 * number arrives in the arguments; onViewCreated reads the subcat and the dreams through DreamDao,
 * converts each text with HanUtil for the locale, and keeps the converted titles in mTitleList for
 * the click handler. A tap adds DreamViewPagerFragment on top in the activity's container and
 * records the step on the back stack.
 */
package com.telsaria.dream.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.telsaria.dream.R;
import com.telsaria.dream.databinding.DreamGridviewBinding;
import com.telsaria.dream.db.DreamDao;
import com.telsaria.dream.pojo.Dream;
import com.telsaria.dream.util.HanUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * DreamGridFragment
 * <p>
 * The titles of one category's group in a grid, its subcat as the toolbar title.
 */
public class DreamGridFragment extends BaseFragment {
    private static final String ARG_GROUPS = "groups";

    private DreamGridviewBinding mBinding;
    /**
     * Titles as displayed, in grid order, so a click position indexes it directly.
     */
    private ArrayList<String> mTitleList;

    /**
     * Arguments survive recreation of the fragment, unlike constructor fields, so the group is
     * read back from them.
     */
    public static DreamGridFragment newInstance(int groups) {
        DreamGridFragment fragment = new DreamGridFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_GROUPS, groups);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DreamGridviewBinding.inflate(getLayoutInflater());
        return mBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view references while the fragment itself may stay on the back stack; mBinding
        // is null until the next onCreateView.
        mBinding = null;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        int groups = requireArguments().getInt(ARG_GROUPS);
        DreamDao dao = new DreamDao();
        mBinding.layoutToolbar.toolbar.setTitle(HanUtil.getLocaleZhString(requireContext(), dao.getSubcatByGroup(requireContext(), groups)));
        // The navigation icon calls the activity's own Back handling, as the Back key does.
        mBinding.layoutToolbar.toolbar.setNavigationOnClickListener(v -> requireActivity().onBackPressed());

        List<Dream> dreams = dao.getDreamsByGroups(requireContext(), groups);
        List<Map<String, Object>> data = new ArrayList<>();
        mTitleList = new ArrayList<>();
        for (Dream dream : dreams) {
            String title = HanUtil.getLocaleZhString(requireContext(), dream.getTitle());
            Map<String, Object> item = new HashMap<>();
            item.put("title", title);
            data.add(item);
            mTitleList.add(title);
        }
        // Each map's "title" key fills the R.id.title view of item_gridview, and the grid order
        // matches mTitleList.
        mBinding.titleGridView.setAdapter(new SimpleAdapter(getContext(), data, R.layout.item_gridview, new String[]{"title"}, new int[]{R.id.title}));

        mBinding.titleGridView.setOnItemClickListener((parent, itemView, position, id) -> {
            // Passes the whole title list with the tapped position, so the pager opens on that
            // title. Example: a tap on the third cell passes position 2.
            DreamViewPagerFragment dreamViewPagerFragment = DreamViewPagerFragment.newInstance(1, mTitleList, position);
            FragmentTransaction ft = requireActivity().getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
            // add keeps the grid under the pager, and Back returns here.
            ft.add(R.id.fmContainer, dreamViewPagerFragment);
            ft.addToBackStack(null);
            ft.commit();
        });
    }
}

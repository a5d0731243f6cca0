/*
 * Runs keyword searches against DreamDao and lists the matching dream titles. SearchQueryListener
 * calls performSearch either after typing pauses or on submit. performSearch cleans the query,
 * fetches rows, switches between the no-result text and the result list, and rebuilds the adapter
 * and title list on every hit. Tapping a result hides the keyboard and adds a
 * DreamViewPagerFragment with the current titles and the tapped position. onViewCreated creates
 * the listener that triggers searches, and onDestroyView cancels any search still pending.
 */
package com.telsaria.dream.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.SimpleAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.telsaria.dream.R;
import com.telsaria.dream.databinding.FragmentSearchBinding;
import com.telsaria.dream.db.DreamDao;
import com.telsaria.dream.util.HanUtil;
import com.telsaria.dream.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchFragment extends BaseFragment {
    private FragmentSearchBinding mBinding;
    private DreamDao dao;
    /**
     * Holds the last raw DAO result; it stays null until the first search.
     */
    private List<Map<String, Object>> mItems = null;
    /**
     * Localized titles of the latest non-empty result, in adapter order. The click handler reads
     * this field at click time, so it always matches the rows on screen.
     */
    private ArrayList<String> mTitleList;
    private SearchQueryListener mQueryListener;

    public static SearchFragment newInstance() {
        return new SearchFragment();
    }

    /**
     * Package-private so SearchQueryListener can call it. The DAO query runs on the calling
     * thread, which is the main thread for both listener paths.
     */
    final void performSearch(String query) {
        // 執行搜索查詢並獲取結果
        String qString = StringUtils.stringFilter(query.replace("梦见", "").replace("梦到", "").replace("夢見", "").replace("夢到", ""));
        String tempQuery = HanUtil.TWtoCN(qString);
        DreamDao dreamDao = new DreamDao();
        mItems = dreamDao.getDreamListByKeyword(requireContext(), tempQuery);

        // Null and empty results are treated alike; the old adapter stays attached to the hidden
        // list.
        if (mItems == null || mItems.size() == 0) {
            mBinding.tvNoSearchResult.setVisibility(View.VISIBLE);
            mBinding.searchResults.setVisibility(View.GONE);
        } else {
            mBinding.tvNoSearchResult.setVisibility(View.GONE);
            mBinding.searchResults.setVisibility(View.VISIBLE);
            List<Map<String, Object>> data = new ArrayList<>();
            for (int i = 0; i < mItems.size(); i++) {
                Map<String, Object> item = new HashMap<>();
                item.put("id", mItems.get(i).get("id"));
                // The `+ ""` turns a null title into the text "null" instead of throwing.
                item.put("title", HanUtil.getLocaleZhString(requireContext(), mItems.get(i).get("title") + ""));
                data.add(item);
            }
            mTitleList = new ArrayList<>();
            for (Map<String, Object> map : data) {
                mTitleList.add((String) map.get("title"));
            }
            // Each row shows the title in R.id.title and the row id in R.id.idArgs1.
            SimpleAdapter simpleAdapter = new SimpleAdapter(requireContext(), data, R.layout.item_listview, new String[]{"title", "id"}, new int[]{R.id.title, R.id.idArgs1});
            mBinding.searchResults.setAdapter(simpleAdapter);

            mBinding.searchResults.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The keyboard is hidden only if a view currently holds focus, and this
                    // happens before the viewer is added on top.
                    InputMethodManager imm = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        View focusView = requireActivity().getCurrentFocus();
                        if (focusView != null) {
                            imm.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
                        }
                    }
                    // position indexes mTitleList because both the titles and the adapter rows
                    // come from data in one order.
                    DreamViewPagerFragment dreamViewPagerFragment = DreamViewPagerFragment.newInstance(1, mTitleList, position);
                    FragmentTransaction ft = requireActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(
                            android.R.anim.slide_in_left, android.R.anim.slide_out_right);
                    ft.add(R.id.fmContainer, dreamViewPagerFragment);
                    ft.addToBackStack(null);
                    ft.commit();
                }
            });

        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = FragmentSearchBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        dao = new DreamDao();

        // 設置工具欄的返回導航
        mBinding.toolbar.setNavigationOnClickListener(v -> requireActivity().onBackPressed());

        // 設置搜索框始終展開
        mBinding.searchView.onActionViewExpanded();

        // 設置 SearchView 焦點變化監聽器
        mBinding.searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Each time the query field gains focus, the keyboard is requested for the focused
                // view inside it.
                if (hasFocus) {
                    InputMethodManager imm = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.showSoftInput(v.findFocus(), 0);
                    }
                }
            }
        });

        // 設置 SearchView 查詢監聽器
        mQueryListener = new SearchQueryListener(this);
        // The listener keeps this fragment and may call performSearch up to 500 ms later, which is
        // why onDestroyView cancels it.
        mBinding.searchView.setOnQueryTextListener(mQueryListener);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes a search queued in the last 500 ms, so performSearch does not run against the
        // binding of a view that is gone.
        mQueryListener.cancel();
    }

}

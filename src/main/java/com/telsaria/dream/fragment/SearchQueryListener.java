/*
 * Delays SearchView input for SearchFragment. Each text change replaces any pending search with a
 * new one posted 500 ms later on the main looper, while a submit searches at once. A text change
 * that trims to empty queues nothing that searches, but a non-blank query is passed on untrimmed.
 */
package com.telsaria.dream.fragment;

import android.os.Handler;
import android.os.Looper;
import android.widget.SearchView;

class SearchQueryListener implements SearchView.OnQueryTextListener {

    private final Handler handler;
    private Runnable searchRunnable;
    final SearchFragment searchFragment;

    SearchQueryListener(SearchFragment searchFragment) {
        this.searchFragment = searchFragment;
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * For example, three keystrokes 200 ms apart queue three runnables and remove two, so one
     * search runs for the final text 500 ms after the last key.
     */
    @Override
    public boolean onQueryTextChange(final String query) {
        // 取消之前的搜索請求
        if (searchRunnable != null) {
            handler.removeCallbacks(searchRunnable);
        }

        // 設置新的搜索請求
        searchRunnable = () -> {
            // 使用 trim 方法去除字符串的首尾空白字符
            String trimmedQuery = query.trim();

            // 檢查修剪後的字符串是否為空
            if (!trimmedQuery.isEmpty()) {
                searchFragment.performSearch(query);
            }
        };

        // 延遲執行搜索請求
        handler.postDelayed(searchRunnable, 500);

        // Returning true marks the event as handled by this listener.
        return true;
    }

    /** Drops the pending search, for a screen that goes away before it runs. */
    void cancel() {
        handler.removeCallbacks(searchRunnable);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        searchFragment.performSearch(query);
        return true;
    }
}

/*
 * Shares the reader's state through LiveData. A screen publishes a PageData with setPageData,
 * which uses setValue and so must run on the main thread, and observers of getPageData receive the
 * latest value.
 */
package com.telsaria.dream.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.telsaria.dream.pojo.Dream;

/**
 * The reader's current page and its dream.
 */
public class DreamViewModel extends ViewModel {
    private final MutableLiveData<PageData> pageData = new MutableLiveData<>();

    public LiveData<PageData> getPageData() {
        return pageData;
    }

    public void setPageData(PageData data) {
        pageData.setValue(data);
    }

    /**
     * PageData is an inner class, so each one is built through a DreamViewModel instance, as in
     * viewModel.new PageData().
     */
    public class PageData {
        private int selectedPosition;
        private Dream dream;

        public void setSelectedPosition(int selectedPosition) {
            this.selectedPosition = selectedPosition;
        }

        public Dream getDream() {
            return dream;
        }

        public void setDream(Dream dream) {
            this.dream = dream;
        }
    }
}

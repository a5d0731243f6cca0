/*
 * Base fragment whose back-press hook hands the decision to HandleBackUtil, passing itself, and
 * returns that util's answer.
 */
package com.telsaria.dream.fragment;

import androidx.fragment.app.Fragment;

import com.telsaria.dream.myinterface.HandleBackInterface;
import com.telsaria.dream.util.HandleBackUtil;

public class BaseFragment extends Fragment implements HandleBackInterface {
    @Override
    public boolean onBackPressed() {
        return HandleBackUtil.handleBackPress(this);
    }
}

/*
 * Routes a back press through an activity's or a fragment's fragment manager. Visible fragments
 * that implement HandleBackInterface are offered it, newest first, and the back stack is popped
 * only when none of them consumes it.
 */
package com.telsaria.dream.util;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.telsaria.dream.myinterface.HandleBackInterface;

import java.util.List;

/**
 * Back goes to the topmost fragment that handles it, else pops the back stack.
 */
public class HandleBackUtil {

    public static boolean handleBackPress(FragmentActivity activity) {
        return handleBackPress(activity.getSupportFragmentManager());
    }

    public static boolean handleBackPress(Fragment fragment) {
        return handleBackPress(fragment.getChildFragmentManager());
    }

    private static boolean handleBackPress(FragmentManager fragmentManager) {
        List<Fragment> fragments = fragmentManager.getFragments();
        // Walking from the end of the list asks the most recently added fragment first, and the
        // first fragment to return true ends the search.
        for (int i = fragments.size() - 1; i >= 0; i--) {
            Fragment child = fragments.get(i);
            if (child.isVisible() && child instanceof HandleBackInterface
                    && ((HandleBackInterface) child).onBackPressed()) {
                return true;
            }
        }
        if (fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack();
            return true;
        }
        // False means neither a fragment nor the back stack handled the press, so the caller's own
        // back behaviour applies.
        return false;
    }
}

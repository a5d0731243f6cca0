/*
 * Shared helpers for the screen tests. They start MainActivity and wait for its home list, take
 * the fragment on top, tap rows through their adapter, read row texts, search a view tree for a
 * text, and advance the paused main looper so posted work can run.
 */
package com.telsaria.dream;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.telsaria.dream.activity.MainActivity;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Drives the app's screens in tests as a user would. */
final class Screens {
    private Screens() {
    }

    static void idle() {
        // Advances simulated time by 100 ms, which runs queued tasks and any delayed ones that
        // fall due in that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** MainActivity with the home list loaded (it loads on a background thread). */
    static MainActivity startMain() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AbsListView list = activity.findViewById(R.id.listview_category);
        // Polls up to 100 times, each a 20 ms real sleep plus an idle that delivers a finished
        // load, about 2 seconds in all, and then fails if there is still no adapter.
        for (int i = 0; i < 100 && list.getAdapter() == null; i++) {
            Thread.sleep(20);
            idle();
        }
        assertNotNull("home list loaded", list.getAdapter());
        return activity;
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T top(FragmentActivity activity) {
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        // The last fragment in the manager's list is taken as the one on top. The cast is
        // unchecked, so a wrong expected type fails where the result is used.
        return (T) fragments.get(fragments.size() - 1);
    }

    /** Taps a row as the list would, with its real row view. */
    static void clickRow(AbsListView list, int position) {
        ListAdapter adapter = list.getAdapter();
        // Passes the adapter's item id as the click id, as a real tap would.
        list.performItemClick(adapter.getView(position, null, list), position, adapter.getItemId(position));
        idle();
    }

    /** The texts of the rows that a list's adapter shows in the given view id. */
    static List<String> rows(AbsListView list, int textId) {
        List<String> rows = new ArrayList<>();
        // Each row is built from the adapter, so rows that would be off screen are included too.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(textId)).getText().toString());
        }
        return rows;
    }

    /** Whether some shown TextView under the view holds this text. */
    static boolean shows(View view, String text) {
        // An invisible or gone view hides its whole subtree from the search.
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}

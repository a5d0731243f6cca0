/*
 * Robolectric tests of how the app starts: SplashActivity's first-run bookkeeping and its delayed
 * hand-off to MainActivity, MyApplication's background-time rule for reopening the splash with
 * isAwaken, and the home screen's list, buttons and back handling. The splash and awaken tests
 * share static state (SharedPrefers.isThisVerFstRun and the MyApplication statics written by
 * setStatic), so each test sets the values it depends on before acting.
 */
package com.telsaria.dream;

import static com.telsaria.dream.Screens.idle;
import static com.telsaria.dream.Screens.startMain;
import static com.telsaria.dream.Screens.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Looper;
import android.widget.ListView;

import com.telsaria.dream.activity.MainActivity;
import com.telsaria.dream.activity.SplashActivity;
import com.telsaria.dream.fragment.FavListFragment;
import com.telsaria.dream.fragment.HomeFragment;
import com.telsaria.dream.fragment.SearchFragment;
import com.telsaria.dream.util.SharedPrefers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Its shadow records broadcasts and activity starts, and the broadcasts stay recorded until
     * they are cleared.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void firstRunOfAVersionStoresItSendsTheShortcutThenOpensHomeAfterOneSecond() {
        // Reset first, so the true read back below can only come from this splash's own start.
        SharedPrefers.isThisVerFstRun = false;
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        assertTrue(SharedPrefers.isThisVerFstRun);
        // The first run stores versionCode 1 in the private "SP" preferences; the 0 default would
        // mean nothing was written.
        assertEquals(1, app.getSharedPreferences("SP", Context.MODE_PRIVATE).getInt("versionCode", 0));
        List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
        assertEquals(1, broadcasts.size());
        assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", broadcasts.get(0).getAction());
        // Idling 900 ms starts nothing and 100 ms more starts MainActivity, so the hand-off waits
        // more than 900 ms and at most 1000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());

        shadowOf(app).clearBroadcastIntents();
        // With this version already stored, a second splash sends no shortcut broadcast.
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertTrue(shadowOf(app).getBroadcastIntents().isEmpty());
    }

    @Test
    public void awakenedSplashReturnsToTheLeftScreenWithoutOpeningHome() {
        Intent intent = new Intent(app, SplashActivity.class).putExtra("isAwaken", true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        // After a second, the awaken splash has finished without starting anything, which uncovers
        // the screen that was left.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void awakeOnlyAfterMoreThanFiveMinutesInTheBackground() throws Exception {
        // Leaving at 1,000 ms and returning at 301,000 ms is a gap of exactly 300,000 ms (five
        // minutes), which is not awaken; 301,001 is awaken, so the gap must exceed five minutes,
        // and STATE_NORMAL gives false whatever the times.
        setStatic("sAppState", MyApplication.STATE_BACK_TO_FRONT);
        setStatic("frontToBackTime", 1_000L);
        setStatic("backToFrontTime", 301_000L);
        assertFalse(MyApplication.isAwaken());
        setStatic("backToFrontTime", 301_001L);
        assertTrue(MyApplication.isAwaken());
        setStatic("sAppState", MyApplication.STATE_NORMAL);
        assertFalse(MyApplication.isAwaken());
    }

    @Test
    public void laterTrimCallbacksKeepWhenTheAppWentToTheBackground() throws Exception {
        setStatic("sAppState", MyApplication.STATE_NORMAL);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        app.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
        // The app went to the background six minutes ago.
        setStatic("frontToBackTime", System.currentTimeMillis() - Duration.ofMinutes(6).toMillis());
        // This later trim must keep the backdated frontToBackTime; stamping the current time again
        // would make the gap under five minutes, and no splash would start.
        app.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_BACKGROUND);
        // Pausing and resuming MainActivity counts as coming back to the front, which starts
        // SplashActivity with isAwaken true.
        main.pause().resume();

        Intent splash = shadowOf(app).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        assertTrue(splash.getBooleanExtra("isAwaken", false));
    }

    /**
     * Uses reflection on a private static, with a null target; a misspelt name throws
     * NoSuchFieldException and fails the calling test.
     */
    private static void setStatic(String name, Object value) throws Exception {
        Field field = MyApplication.class.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    @Test
    public void homeListsOriginalDreamsThenCategoriesAndItsButtonsOpenSearchAndFavourites() throws Exception {
        MainActivity main = startMain();
        ListView list = main.findViewById(R.id.listview_category);
        // The first row is a fixed entry ahead of the categories; adapter items are maps keyed by
        // "category_icon", and the icon follows the row position, so row 0 has ico_f0 and row 2
        // has ico_f2.
        assertEquals(List.of("原版解梦", "人物", "动物", "自然"), Screens.rows(list, R.id.tv_category_name));
        assertEquals(R.drawable.ico_f0, ((Map<?, ?>) list.getAdapter().getItem(0)).get("category_icon"));
        assertEquals(R.drawable.ico_f2, ((Map<?, ?>) list.getAdapter().getItem(2)).get("category_icon"));
        assertEquals("梦见飞禽走兽与鱼虫", Screens.rows(list, R.id.tv_category_info).get(2));

        main.findViewById(R.id.main_search_btn).performClick();
        idle();
        assertTrue(top(main) instanceof SearchFragment);
        main.findViewById(R.id.iv_fav).performClick();
        idle();
        assertTrue(top(main) instanceof FavListFragment);
    }

    @Test
    public void backPopsAnOpenedScreenThenLeavesFromHome() throws Exception {
        MainActivity main = startMain();
        main.findViewById(R.id.main_search_btn).performClick();
        idle();
        // The first back press pops search and leaves HomeFragment on top with the activity alive;
        // only a back press from home finishes the activity.
        main.onBackPressed();
        idle();
        assertTrue(top(main) instanceof HomeFragment);
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void appResourcesHaveTheIdsThatRGivesThem() throws Exception {
        Resources resources = app.getResources();
        int checked = 0;
        for (Class<?> type : R.class.getDeclaredClasses()) {
            for (Field field : type.getDeclaredFields()) {
                // getIdentifier gives 0 for names the resources don't hold under that type, and
                // those fields are skipped; every name it does find must carry the same id as its
                // R constant.
                int id = resources.getIdentifier(field.getName(), type.getSimpleName(), app.getPackageName());
                if (id != 0) {
                    assertEquals(type.getSimpleName() + "/" + field.getName(), field.getInt(null), id);
                    checked++;
                }
            }
        }
        // Requiring more than 100 matches keeps the test from passing when almost no lookup
        // succeeds.
        assertTrue(checked > 100);
    }
}

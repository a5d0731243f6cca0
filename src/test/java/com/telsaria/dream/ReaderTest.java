/*
 * Robolectric tests of the fragment-based flow in MainActivity. Each test taps through the
 * category list, title grid, original-text list, favourites list or search screen, then checks the
 * fragment on top, its toolbar title, the ViewPager2 reader's indicator and page text, the
 * favourite menu item and its t_fav row, read-aloud through TTSManager, and Traditional-Chinese
 * display.
 */
package com.telsaria.dream;

import static com.telsaria.dream.Screens.clickRow;
import static com.telsaria.dream.Screens.idle;
import static com.telsaria.dream.Screens.rows;
import static com.telsaria.dream.Screens.shows;
import static com.telsaria.dream.Screens.startMain;
import static com.telsaria.dream.Screens.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.telsaria.dream.activity.MainActivity;
import com.telsaria.dream.common.TTSManager;
import com.telsaria.dream.db.DreamDao;
import com.telsaria.dream.fragment.DreamGridFragment;
import com.telsaria.dream.fragment.DreamViewPagerFragment;
import com.telsaria.dream.fragment.FavListFragment;
import com.telsaria.dream.fragment.PoemListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReaderTest {

    private static String title(View screen) {
        // Reads the toolbar inside the given screen's own view, so the grid's title and the
        // reader's title are checked separately.
        return ((Toolbar) screen.findViewById(R.id.toolbar)).getTitle().toString();
    }

    private static String indicator(DreamViewPagerFragment reader) {
        return ((TextView) reader.requireView().findViewById(R.id.tv_page_indicator)).getText().toString();
    }

    /** The content that the reader's current page shows. */
    private static TextView page(DreamViewPagerFragment reader) {
        // A FragmentStateAdapter tags its page fragments in the child fragment manager as "f" plus
        // the item id. With the default ids that is the position, so item 2 is found under f2.
        int item = ((ViewPager2) reader.requireView().findViewById(R.id.viewPager2)).getCurrentItem();
        return reader.getChildFragmentManager().findFragmentByTag("f" + item).requireView().findViewById(R.id.tv_content);
    }

    /**
     * Row 2 of the home list is 動物/动物. Tapping it puts the grid on top, and tapping a title there
     * puts the reader on top.
     */
    private static DreamViewPagerFragment openAnimal(MainActivity main, int position) {
        clickRow(main.findViewById(R.id.listview_category), 2);
        DreamGridFragment grid = top(main);
        clickRow(grid.requireView().findViewById(R.id.titleGridView), position);
        return top(main);
    }

    private static MenuItem favourite(DreamViewPagerFragment reader) {
        // Returns null when the toolbar menu has no favourite item, as on original-text pages.
        return ((Toolbar) reader.requireView().findViewById(R.id.toolbar)).getMenu().findItem(R.id.menu_item_favorite);
    }

    /**
     * Runs the menu action as a tap would, then idles the looper so the write, the icon tint and
     * the snackbar can happen.
     */
    private static void toggle(DreamViewPagerFragment reader) {
        ((Toolbar) reader.requireView().findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.menu_item_favorite, 0);
        idle();
    }

    @Test
    public void categoryOpensItsGridWithSubcatTitleAndATitleOpensTheReaderThere() throws Exception {
        MainActivity main = startMain();
        clickRow(main.findViewById(R.id.listview_category), 2);
        DreamGridFragment grid = top(main);
        assertEquals("动物", title(grid.requireView()));
        AbsListView titles = grid.requireView().findViewById(R.id.titleGridView);
        assertEquals(List.of("梦见蛇", "梦见龙", "梦见鱼", "梦见猫", "梦见马", "梦见鸟"), rows(titles, R.id.title));

        clickRow(titles, 1);
        DreamViewPagerFragment reader = top(main);
        // The reader opens on the tapped dream among all six in the category, so the indicator
        // shows position plus one over the count: 2/6.
        assertEquals("2/6", indicator(reader));
        assertEquals("梦见龙", title(reader.requireView()));
        assertTrue(page(reader).getText().toString().startsWith("梦见龙，是吉祥的征兆"));

        ((ViewPager2) reader.requireView().findViewById(R.id.viewPager2)).setCurrentItem(2, false);
        idle();
        assertEquals("3/6", indicator(reader));
        assertEquals("梦见鱼", title(reader.requireView()));
        assertTrue(page(reader).getText().toString().startsWith("梦见鱼"));
    }

    @Test
    public void originalDreamsOpenTheReaderWithCentredTextAndNoFavourite() throws Exception {
        MainActivity main = startMain();
        // Row 0 is the original-texts entry, which opens a list rather than a grid.
        clickRow(main.findViewById(R.id.listview_category), 0);
        PoemListFragment list = top(main);
        assertEquals("原版解梦", title(list.requireView()));
        clickRow(list.requireView().findViewById(R.id.itemlist), 2);

        DreamViewPagerFragment reader = top(main);
        // The tapped row is the last of three, so the indicator shows 3/3. These pages centre
        // their text and have no favourite item.
        assertEquals("3/3", indicator(reader));
        assertEquals("龙蛇鱼虫鸟兽", title(reader.requireView()));
        assertEquals(View.TEXT_ALIGNMENT_CENTER, page(reader).getTextAlignment());
        assertNull(favourite(reader));
    }

    @Test
    public void favouriteToggleWritesTfavTintsTheIconAndShowsASnackbar() throws Exception {
        MainActivity main = startMain();
        DreamViewPagerFragment reader = openAnimal(main, 0);
        assertFalse(favourite(reader).isChecked());

        toggle(reader);
        // The reader's toggle writes t_fav, the table that getFavList reads, unlike the
        // zgdream.fav column that the older activities use.
        assertEquals("梦见蛇", new DreamDao().getFavList(main).get(0).get("title"));
        assertTrue(favourite(reader).isChecked());
        int dandelion = ContextCompat.getColor(main, R.color.dandelion);
        // SRC_IN keeps the icon's shape and replaces its colour: dandelion when the dream is a
        // favourite, white when it isn't.
        assertEquals(new PorterDuffColorFilter(dandelion, PorterDuff.Mode.SRC_IN), favourite(reader).getIcon().getColorFilter());
        // The snackbar is found by searching the window's visible view tree for its text.
        assertTrue(shows(main.getWindow().getDecorView(), "已加入收藏"));

        toggle(reader);
        assertTrue(new DreamDao().getFavList(main).isEmpty());
        int white = ContextCompat.getColor(main, R.color.white);
        assertEquals(new PorterDuffColorFilter(white, PorterDuff.Mode.SRC_IN), favourite(reader).getIcon().getColorFilter());
    }

    @Test
    public void favouritesListIsEmptyFirstThenNewestFirstAndReloadsWhenTheReaderToggles() throws Exception {
        MainActivity main = startMain();
        // With t_fav empty, the list's no-result text is visible.
        main.findViewById(R.id.iv_fav).performClick();
        idle();
        FavListFragment favs = top(main);
        assertEquals(View.VISIBLE, favs.requireView().findViewById(R.id.tv_no_fav_result).getVisibility());
        main.onBackPressed();
        idle();

        // Favouriting 4 and then 6 after a pause gives 6 the later time, so 梦见鱼 is listed before
        // 梦见蛇.
        new DreamDao().upsertFav(main, 4, 1);
        Thread.sleep(5);
        new DreamDao().upsertFav(main, 6, 1);
        main.findViewById(R.id.iv_fav).performClick();
        idle();
        favs = top(main);
        AbsListView list = favs.requireView().findViewById(R.id.itemlist);
        assertEquals(List.of("梦见鱼", "梦见蛇"), rows(list, R.id.title));

        clickRow(list, 1);
        DreamViewPagerFragment reader = top(main);
        assertEquals("梦见蛇", title(reader.requireView()));
        assertTrue(favourite(reader).isChecked());
        // Unfavouriting in the reader reloads the list fragment beneath it, so the same list view
        // now holds only 梦见鱼.
        toggle(reader);
        assertEquals(List.of("梦见鱼"), rows(list, R.id.title));
    }

    @Test
    public void readAloudSpeaksTheDreamAndStopsOnSecondTapOrPageChange() throws Exception {
        MainActivity main = startMain();
        DreamViewPagerFragment reader = openAnimal(main, 0);
        View button = reader.requireView().findViewById(R.id.fab_tts);

        // The first tap creates an engine whose init listener the shadow exposes. Reporting ERROR
        // makes the next tap show the failure toast instead of speaking.
        button.performClick();
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getOnInitListener().onInit(TextToSpeech.ERROR);
        button.performClick();
        assertEquals("TTS语音引擎初始化失败，请检查设备设置", ShadowToast.getTextOfLatestToast());

        // The third tap creates a new engine, and a successful init speaks the dream's whole
        // content.
        button.performClick();
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals(new DreamDao().getDreamContentByTitle(main, 1, "梦见蛇"), shadowOf(tts).getLastSpokenText());
        assertTrue(TTSManager.getInstance().isSpeaking());
        // A tap while speaking stops the engine rather than starting over.
        button.performClick();
        assertFalse(TTSManager.getInstance().isSpeaking());
        assertTrue(shadowOf(tts).isStopped());

        button.performClick();
        assertTrue(TTSManager.getInstance().isSpeaking());
        ((ViewPager2) reader.requireView().findViewById(R.id.viewPager2)).setCurrentItem(1, false);
        idle();
        assertFalse(TTSManager.getInstance().isSpeaking());
    }

    @Test
    public void readAloudButtonTakesATouchThatStaysAsAClickAndMovesOnADrag() throws Exception {
        View button = openAnimal(startMain(), 0).requireView().findViewById(R.id.fab_tts);
        int[] clicks = {0};
        button.setOnClickListener(v -> clicks[0]++);
        float x = button.getX();
        // A press and release one pixel apart still counts as a click.
        button.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 11, 10, 0));
        assertEquals(1, clicks[0]);

        // A 60-pixel drag to the left moves the button by that amount and isn't reported as a
        // click, so the count stays at 1.
        button.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_DOWN, 100, 100, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_MOVE, 40, 100, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(0, 40, MotionEvent.ACTION_UP, 40, 100, 0));
        idle();
        assertEquals(1, clicks[0]);
        assertEquals(x - 60, button.getX(), 0.5);
    }

    @Test
    public void searchStripsDreamWordsAndSymbolsFindsTraditionalInputAndSaysWhenNothingMatches() throws Exception {
        MainActivity main = startMain();
        main.findViewById(R.id.main_search_btn).performClick();
        idle();
        View search = top(main).requireView();
        SearchView field = search.findViewById(R.id.searchView);
        AbsListView results = search.findViewById(R.id.searchResults);

        // Typing is debounced: nothing is searched after 400 ms, and the results appear by 500 ms.
        // The space and ！ don't stop 梦见蛇 from matching.
        field.setQuery("梦见 蛇！", false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertNull(results.getAdapter());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(List.of("梦见蛇"), rows(results, R.id.title));

        // Submitting searches at once, and the Traditional 夢見龍 matches the stored 梦见龙.
        field.setQuery("夢見龍", true);
        assertEquals(List.of("梦见龙"), rows(results, R.id.title));
        clickRow(results, 0);
        DreamViewPagerFragment reader = top(main);
        assertEquals("梦见龙", title(reader.requireView()));
        main.onBackPressed();
        idle();

        // A query with no match hides the list and shows the no-result text.
        field.setQuery("彩虹", true);
        assertEquals(View.VISIBLE, search.findViewById(R.id.tv_no_search_result).getVisibility());
        assertEquals(View.GONE, results.getVisibility());

        // Leaving within the half second drops the pending search.
        field.setQuery("梦见蛇", false);
        main.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(main.isFinishing());
    }

    @Test
    public void traditionalChineseLocaleShowsTraditionalCharacters() throws Exception {
        // zh-rTW gives a Taiwanese Chinese locale, which HanUtil treats as Traditional, so
        // category names, grid titles and page text are converted for display.
        RuntimeEnvironment.setQualifiers("zh-rTW");
        MainActivity main = startMain();
        assertEquals("動物", rows(main.findViewById(R.id.listview_category), R.id.tv_category_name).get(2));
        DreamViewPagerFragment reader = openAnimal(main, 1);
        // The grid is the second fragment, at index 1, under the reader.
        assertEquals("動物", title(((DreamGridFragment) main.getSupportFragmentManager().getFragments().get(1)).requireView()));
        assertTrue(page(reader).getText().toString().startsWith("夢見龍，是吉祥的徵兆"));
    }
}

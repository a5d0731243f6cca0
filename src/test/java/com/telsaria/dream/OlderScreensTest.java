/*
 * Robolectric tests of the activity-based screens, DreamGridActivity, DreamContentActivity and
 * FavListActivity, launched with intent extras. Favourites on these screens live in zgdream's fav
 * column, which the tests read back through DBHelper's ORMLite dao or set directly in the database
 * file.
 */
package com.telsaria.dream;

import static com.telsaria.dream.Screens.idle;
import static com.telsaria.dream.Screens.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.j256.ormlite.dao.Dao;
import com.telsaria.dream.entity.ZgDream;
import com.telsaria.dream.util.DBHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OlderScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * A wrong id or view type fails with an exception rather than an assertion.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private int zgdreamFav(int id) throws Exception {
        Dao<ZgDream, String> dao = DBHelper.getInstance(app).getDao(ZgDream.class);
        // queryForFirst gives null for an unknown id, which then fails on getFav.
        return dao.queryBuilder().where().eq("ID", id).queryForFirst().getFav();
    }

    @Test
    public void gridActivityShowsTheGroupAndATapOpensTheContentById() {
        // The groups extra selects the category: 3 is 自然, and the grid lists its dreams by title.
        Intent intent = new Intent(app, DreamGridActivity.class).putExtra("groups", 3);
        DreamGridActivity grid = Robolectric.buildActivity(DreamGridActivity.class, intent).setup().get();
        assertEquals("自然", text(grid, R.id.class_name));
        AbsListView titles = grid.findViewById(R.id.titleGridView);
        assertEquals(List.of("梦见下雨", "梦见大海", "梦见高山"), rows(titles, R.id.title));

        ListAdapter adapter = titles.getAdapter();
        // The click passes row id 1, yet the started intent must carry 11, so the id extra comes
        // from the dream itself (梦见大海) and not from the row.
        titles.performItemClick(adapter.getView(1, null, titles), 1, 1);
        Intent started = shadowOf(grid).getNextStartedActivity();
        assertEquals(DreamContentActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(11, started.getIntExtra("id", 0));
    }

    @Test
    public void contentActivityShowsTheDreamTogglesZgdreamFavAndShares() throws Exception {
        Intent intent = new Intent(app, DreamContentActivity.class).putExtra("dreamtype", "zgdream").putExtra("id", 4);
        DreamContentActivity content = Robolectric.buildActivity(DreamContentActivity.class, intent).setup().get();
        assertEquals("梦见蛇", text(content, R.id.title_name));
        assertTrue(text(content, R.id.contexts).startsWith("梦见蛇，象征智慧"));
        View favview = content.findViewById(R.id.favview);
        // The favourite view's tag holds the drawable resource it currently shows, which lets the
        // test tell the icons apart without comparing images.
        assertEquals(R.drawable.ico_fav_g, favview.getTag());

        // Each tap flips zgdream.fav for id 4 between 1 and 0 and swaps the icon to match.
        content.findViewById(R.id.fav).performClick();
        assertEquals(1, zgdreamFav(4));
        assertEquals(R.drawable.ico_fav_s, favview.getTag());
        content.findViewById(R.id.fav).performClick();
        assertEquals(0, zgdreamFav(4));

        content.findViewById(R.id.share).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(content).getNextStartedActivity().getAction());

        // With dreamtype olddream, id 2 is read from the original texts, and the info banner is
        // hidden for that type.
        intent = new Intent(app, DreamContentActivity.class).putExtra("dreamtype", "olddream").putExtra("id", 2);
        content = Robolectric.buildActivity(DreamContentActivity.class, intent).setup().get();
        assertEquals("山林草木五谷", text(content, R.id.title_name));
        assertEquals(View.GONE, content.findViewById(R.id.infobanner).getVisibility());
    }

    @Test
    public void favListActivityListsZgdreamFavouritesAndComesBackFromTheContent() {
        // The fresh database has no favourites, so the header shows the not-collected string.
        FavListActivity empty = Robolectric.buildActivity(FavListActivity.class).setup().get();
        assertEquals(app.getString(R.string.not_collect_dreams), text(empty, R.id.class_name));

        // The row is flagged directly in the file, so the second FavListActivity must read it
        // again when it is created.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("dream_1.db").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        db.execSQL("update zgdream set fav=1 where id=5");
        db.close();
        FavListActivity favs = Robolectric.buildActivity(FavListActivity.class).setup().get();
        assertEquals(app.getString(R.string.my_collected_dreams), text(favs, R.id.class_name));
        AbsListView list = favs.findViewById(R.id.itemlist);
        assertEquals(List.of("梦见龙"), rows(list, R.id.title));

        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent started = shadowOf(favs).getNextStartedActivity();
        assertEquals(5, started.getIntExtra("id", 0));
        // Opening a favourite finishes the list, and a back press in the content screen then
        // starts FavListActivity again instead of returning to the finished one.
        assertTrue(favs.isFinishing());
        DreamContentActivity content = Robolectric.buildActivity(DreamContentActivity.class, started).setup().get();
        content.onBackPressed();
        idle();
        assertEquals(FavListActivity.class.getName(), shadowOf(content).getNextStartedActivity().getComponent().getClassName());
    }
}

/*
 * Robolectric tests of the database layer. When the application starts, it has already copied the
 * bundled database to dream_1.db, and these tests open that file directly to check the copy, the
 * carry-over of favourites from an older version's file, the DreamDao queries the screens rely on,
 * and how upsertFav keeps the t_fav timestamps.
 */
package com.telsaria.dream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.telsaria.dream.db.DBUtil;
import com.telsaria.dream.db.DreamDao;
import com.telsaria.dream.pojo.Dream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final DreamDao dao = new DreamDao();

    /**
     * Opens the file read-only and returns each row as its columns joined by commas. A row with id
     * 1, name 人物 and icon ico_f1 becomes "1,人物,ico_f1", and a NULL column shows as null.
     */
    private static List<String> rows(File file, String sql) {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        List<String> rows = new ArrayList<>();
        try (Cursor cursor = db.rawQuery(sql, null)) {
            while (cursor.moveToNext()) {
                StringBuilder row = new StringBuilder();
                for (int i = 0; i < cursor.getColumnCount(); i++) {
                    row.append(i == 0 ? "" : ",").append(cursor.getString(i));
                }
                rows.add(row.toString());
            }
        }
        db.close();
        return rows;
    }

    @Test
    public void startCopiesTheBundledDatabaseForThisVersionOnlyOnce() {
        File current = context.getDatabasePath("dream_1.db");
        assertTrue(current.exists());
        assertEquals(List.of("1,人物,ico_f1", "2,动物,ico_f2", "3,自然,ico_f3"), rows(current, "select id,name,icon from class"));

        // A favourite written before a second init must survive it, which shows that init doesn't
        // copy the bundled file over an existing one.
        dao.upsertFav(context, 4, 1);
        DBUtil.init(context);
        assertEquals(1, dao.getFavList(context).size());
    }

    @Test
    public void newVersionCarriesBothKindsOfFavouritesAndDeletesTheOldFile() throws Exception {
        File current = context.getDatabasePath("dream_1.db");
        File old = context.getDatabasePath("dream_0.db");
        // Fakes an upgrade: the current file is copied to the name that version code 0 would use,
        // favourites are set there in both zgdream.fav and t_fav, and the current file is deleted
        // so that init must rebuild it.
        Files.copy(current.toPath(), old.toPath());
        SQLiteDatabase db = SQLiteDatabase.openDatabase(old.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        db.execSQL("update zgdream set fav=1 where id in (4,5)");
        // The columns are item_id, fav, created_time and modified_time; item 11 has fav 0.
        db.execSQL("insert into t_fav values (10,1,100,200), (11,0,100,300)");
        db.close();
        assertTrue(current.delete());

        DBUtil.init(context);
        // DBUtil keeps the old name; the next test's start must not look for that file again.
        java.lang.reflect.Field preDbName = DBUtil.class.getDeclaredField("PRE_DB_NAME");
        preDbName.setAccessible(true);
        preDbName.set(null, "");

        assertFalse(old.exists());
        // The zgdream favourites arrive as t_fav rows with both times 0, the t_fav favourite keeps
        // its times, and the unfavourited row 11 is not carried over.
        assertEquals(List.of("4,1,0,0", "5,1,0,0", "10,1,100,200"),
                rows(current, "select item_id,fav,created_time,modified_time from t_fav order by item_id"));
    }

    @Test
    public void queriesReturnWhatTheScreensRead() {
        assertEquals("动物", dao.getSubcatByGroup(context, 2));
        List<Dream> animals = dao.getDreamsByGroups(context, 2);
        assertEquals(6, animals.size());
        assertEquals("梦见蛇", animals.get(0).getTitle());
        // getDreamsByGroups leaves fav unset, so getFav is null rather than 0.
        assertNull(animals.get(0).getFav());

        List<Map<String, Object>> found = dao.getDreamListByKeyword(context, "大");
        assertEquals(1, found.size());
        assertEquals("梦见大海", found.get(0).get("title"));
        assertEquals(3, dao.getCategoryList(context).size());
        assertEquals("天地日月星辰", dao.getPoemList(context).get(0).get("title"));

        // A first argument of 1 finds modern titles like 梦见蛇, while 0 finds original-text titles
        // such as those that getPoemList returns.
        Dream snake = dao.getDreamByTitle(context, 1, "梦见蛇");
        assertEquals(4, snake.getId());
        assertTrue(snake.getContent().startsWith("梦见蛇，象征智慧"));
        assertTrue(dao.getDreamByTitle(context, 0, "山林草木五谷").getContent().startsWith("梦见登山望远"));
        assertTrue(dao.getDreamContentByTitle(context, 0, "天地日月星辰").startsWith("梦见日月初出"));
        assertTrue(dao.getDreamContentByTitle(context, 1, "梦见鱼").startsWith("梦见鱼，寓意年年有余"));
    }

    @Test
    public void upsertFavInsertsOnceThenUpdatesKeepingCreatedTimeAndListsNewestFirst() throws Exception {
        File current = context.getDatabasePath("dream_1.db");
        // The first upsert inserts a row whose created and modified times are equal. Later upserts
        // update that row, so unfavouriting and favouriting again keep the first created_time
        // while modified_time moves on.
        dao.upsertFav(context, 4, 1);
        String created = (String) dao.getFavList(context).get(0).get("created_time");
        assertEquals(created, dao.getFavList(context).get(0).get("modified_time"));
        // The short sleeps make successive timestamps differ, so the ordering and the later-than
        // checks can hold.
        Thread.sleep(5);
        dao.upsertFav(context, 4, 0);
        assertTrue(dao.getFavList(context).isEmpty());
        Thread.sleep(5);
        dao.upsertFav(context, 4, 1);
        Thread.sleep(5);
        dao.upsertFav(context, 5, 1);

        assertEquals(List.of("4," + created), rows(current, "select item_id,created_time from t_fav where item_id=4"));
        // Item 5 was written last, so newest first puts 梦见龙 ahead of 梦见蛇, even though 梦见蛇 was
        // re-favourited.
        List<Map<String, Object>> favs = dao.getFavList(context);
        assertEquals("梦见龙", favs.get(0).get("title"));
        assertEquals("梦见蛇", favs.get(1).get("title"));
        assertTrue(Long.parseLong((String) favs.get(1).get("modified_time")) > Long.parseLong(created));
    }
}

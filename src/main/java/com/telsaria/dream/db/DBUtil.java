/*
 * Copies an encrypted SQLite database bundled in the app's assets into the app's database
 * directory, under a name that carries the app's version code, and carries favourites over from an
 * earlier copy. init must run before other code opens the current file: it sets CUR_DB_NAME and
 * DATABASE_PATH, copies the asset only when the versioned file is absent, and then takes the first
 * other file in that directory whose name contains "dream" as the previous database. Favourites
 * from that file's zgdream fav column and its t_fav table are inserted into the new t_fav table
 * inside transactions. The old file is deleted only after a migration that did not throw. Each
 * open in this class goes through getSQLiteDatabase, which applies the same SQLCipher settings.
 */
package com.telsaria.dream.db;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;

import com.telsaria.dream.util.CommonUtil;
import com.telsaria.dream.util.LogUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.zetetic.database.sqlcipher.SQLiteConnection;
import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteDatabaseHook;

public class DBUtil {
    /**
     * Passphrase that getSQLiteDatabase hands to SQLCipher for both the current file and the
     * previous one.
     */
    private static final String PWD = "";
    /**
     * Default directory only; init replaces it with the parent of the context's database path plus
     * a separator, and init later builds the old file's path for deleteFile from it.
     */
    private static String DATABASE_PATH = "/data/data/com.telsaria.dream/databases/";
    /**
     * Name of the earlier versioned file found by init; while it stays empty, init skips
     * migration.
     */
    private static String PRE_DB_NAME = "";
    /**
     * Versioned file name, e.g. "dream_12.db" for version code 12; both init and
     * getSQLiteDatabase(Context) set it.
     */
    private static String CUR_DB_NAME = "";
    /**
     * Asset that init copies byte for byte when the current version's file does not exist yet.
     */
    private static final String ASSETS_DB_NAME = "dream_encrypted.db";

    /**
     * 删除单个文件
     *
     * @param filePath 被删除文件的文件名
     * @return 文件存在并已尝试删除时返回true，否则返回false
     */
    public static boolean deleteFile(String filePath) {
        File file = new File(filePath);
        // isFile is false both for a missing path and for a directory, so those cases return
        // false; true only means delete was attempted, because its result is not checked.
        if (file.isFile() && file.exists()) {
            file.delete();
            return true;
        }
        return false;
    }

    // 获取zgdream表中已收藏(fav=1)的id列表
    @SuppressLint("Range")
    public static List<Integer> getFavoredList(SQLiteDatabase fromDB) {
        List<Integer> dataList = new ArrayList<>();
        Cursor cursor = null;
        try {
            // Only ids are read, because the old zgdream table keeps the favourite flag without
            // timestamps; a failing query returns the empty list, so this part of the migration is
            // skipped.
            String sql = "select id from zgdream where fav=1";
            cursor = fromDB.rawQuery(sql, null);

        } catch (Exception e) {
            e.printStackTrace();
            return dataList;
        }
        while (cursor.moveToNext()) {
            dataList.add(cursor.getInt(cursor.getColumnIndex("id")));
        }
        cursor.close();
        LogUtils.w("getFavoredList=======" + dataList);
        return dataList;
    }

    /**
     * 从t_fav表中获取所有收藏数据
     * @param fromDB 源数据库
     * @return 收藏数据列表
     */
    @SuppressLint("Range")
    private static List<Map<String, Object>> getFavoredListFromTfav(SQLiteDatabase fromDB) {
        List<Map<String, Object>> dataList = new ArrayList<>();

        try {
            // 检查t_fav表是否存在
            String checkTableSql = "SELECT name FROM sqlite_master WHERE type='table' AND name='t_fav'";
            // Looking the table up in sqlite_master first makes an older file without t_fav yield
            // an empty list instead of a query error.
            Cursor checkCursor = fromDB.rawQuery(checkTableSql, null);
            boolean tableExists = checkCursor.moveToFirst();
            checkCursor.close();

            if (!tableExists) {
                LogUtils.w("旧版本数据库中不存在t_fav表");
                return dataList;
            }

            // 获取t_fav表中的收藏数据
            String sql = "SELECT item_id, fav, created_time, modified_time FROM t_fav WHERE fav=1";
            Cursor cursor = fromDB.rawQuery(sql, null);

            while (cursor.moveToNext()) {
                Map<String, Object> favData = new HashMap<>();
                favData.put("item_id", cursor.getInt(cursor.getColumnIndex("item_id")));
                // Fixed to 1 because the query already filters on fav=1.
                favData.put("fav", 1);
                favData.put("created_time", cursor.getLong(cursor.getColumnIndex("created_time")));
                favData.put("modified_time", cursor.getLong(cursor.getColumnIndex("modified_time")));
                dataList.add(favData);
            }
            cursor.close();

        } catch (Exception e) {
            // An error part way through stops reading, but the rows collected before it are still
            // returned and migrated.
            e.printStackTrace();
            LogUtils.w("获取t_fav表数据时发生异常：" + e.getMessage());
        }

        return dataList;
    }

    public static SQLiteDatabase getSQLiteDatabase(Context context, String dbName) {
        File dbFile = context.getDatabasePath(dbName);
        // Resolves dbName inside the app's database directory, so callers pass a bare file name
        // such as "dream_12.db".
        return SQLiteDatabase.openDatabase(dbFile.getPath(), PWD, null, SQLiteDatabase.NO_LOCALIZED_COLLATORS, new SQLiteDatabaseHook() {
            public void preKey(SQLiteConnection conn) {
            }

            public void postKey(SQLiteConnection conn) {
                conn.execute("PRAGMA cipher_compatibility=3", null, null);
                conn.execute("PRAGMA cipher_page_size = 1024", null, null);
                conn.execute("PRAGMA kdf_iter = 64000", null, null);
                conn.execute("PRAGMA cipher_hmac_algorithm = HMAC_SHA1", null, null);
                conn.execute("PRAGMA cipher_kdf_algorithm = PBKDF2_HMAC_SHA1", null, null);
            }
        });
    }

    /**
     * Synchronized on the class, so two threads cannot copy the asset into the same path or
     * migrate at the same time.
     */
    public static synchronized void init(Context context) {
        // Version code 12 gives "dream_12.db"; a new version code therefore points at a fresh file
        // and triggers the copy and migration below.
        CUR_DB_NAME = "dream_" + CommonUtil.getPackageVersionCode(context) + ".db";
        String filePath = context.getDatabasePath(CUR_DB_NAME).getPath();
        DATABASE_PATH = context.getDatabasePath(CUR_DB_NAME).getParent() + File.separator;
        File f = new File(filePath);
        // An existing file means this version was already set up, so copying and migration run at
        // most once per version code.
        if (f.exists()) {
            return;
        }
        File dbDir = new File(DATABASE_PATH);
        if (!dbDir.exists()) {
            dbDir.mkdirs();
        }
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            is = context.getAssets().open(ASSETS_DB_NAME);
            fos = new FileOutputStream(filePath);
            byte[] buffer = new byte[2048];
            int count = 0;
            // read returns -1 at the end of the stream, which ends the loop; each pass writes only
            // the count bytes actually read into the 2048-byte buffer.
            while ((count = is.read(buffer)) > 0) {
                fos.write(buffer, 0, count);
            }
            fos.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
            // A partial copy is removed, so the next start copies again.
            f.delete();
        } finally {
            try {
                fos.close();
            } catch (IOException e) {
                //ignore
            }
            try {
                is.close();
            } catch (IOException e) {
                //ignore
            }
        }
        // Every regular file whose name contains "dream" and is not the current file qualifies;
        // listFiles has no fixed order, so when several qualify, the one chosen depends on the
        // listing order.
        File[] files = dbDir.listFiles();
        for (File file : files) {
            if (!file.isFile()) {
                continue;
            }
            if (file.getName().equalsIgnoreCase(CUR_DB_NAME)) {
                continue;
            }
            if (!file.getName().contains("dream")) {
                continue;
            }
            PRE_DB_NAME = file.getName();
            break;
        }
        LogUtils.w("PRE_DB_NAME=====" + PRE_DB_NAME);
        // No earlier file was found, so there is nothing to migrate.
        if ("".equals(PRE_DB_NAME)) {
            return;
        }
        SQLiteDatabase curDB = null;
        SQLiteDatabase preDB = null;
        // Set only after migrateAllFavorData returns, so any exception it rethrows leaves the flag
        // false.
        boolean migrated = false;
        try {
            curDB = DBUtil.getSQLiteDatabase(context, CUR_DB_NAME);
            preDB = DBUtil.getSQLiteDatabase(context, PRE_DB_NAME);

            // 迁移所有收藏数据：zgdream表fav=1的数据 + t_fav表的数据
            migrateAllFavorData(preDB, curDB);
            migrated = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Both connections are closed before the old file is deleted below. That deletion runs
            // only when the migration did not throw, so a failed one keeps the old favourites.
            if (preDB != null) {
                preDB.close();
            }
            if (curDB != null) {
                curDB.close();
            }
        }
        // 删除旧的数据库文件
        if (migrated) {
            // Uses the directory computed at the top of init plus the name found in the scan.
            DBUtil.deleteFile(DATABASE_PATH + PRE_DB_NAME);
        }

    }

    /**
     * 迁移所有收藏数据
     * @param fromDB 源数据库
     * @param toDB 目标数据库
     */
    private static void migrateAllFavorData(SQLiteDatabase fromDB, SQLiteDatabase toDB) {
        // 1. 迁移zgdream表fav=1的数据
        List<Integer> favList = getFavoredList(fromDB);
        // Runs two steps in separate transactions, so a failure in the t_fav step leaves the
        // zgdream favourites already committed in toDB; its exception still reaches init, which
        // then keeps the old file.
        if (favList != null && favList.size() > 0) {
            LogUtils.w("开始迁移zgdream表收藏数据，数量：" + favList.size());
            migrateFavorData(toDB, favList);
        }

        // 2. 迁移t_fav表中的数据
        List<Map<String, Object>> tfavList = getFavoredListFromTfav(fromDB);
        if (tfavList != null && tfavList.size() > 0) {
            LogUtils.w("开始迁移t_fav表收藏数据，数量：" + tfavList.size());
            migrateTfavData(toDB, tfavList);
        }
    }

    private static void migrateFavorData(SQLiteDatabase db, List<Integer> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        LogUtils.w("开始迁移收藏数据" + list.toString());
        // 开启事务
        try {
            db.beginTransaction();  // 手动设置开始事务

            // 批量插入数据
            StringBuilder sql = new StringBuilder();
            // One multi-row INSERT: ids [3, 7] give "INSERT INTO t_fav (item_id, fav,
            // created_time, modified_time) VALUES (3,1,0,0),(7,1,0,0)"; both times are 0 because
            // zgdream holds no timestamps.
            sql.append("INSERT INTO t_fav (item_id, fav, created_time, modified_time) VALUES ");
            for (int i = 0; i < list.size(); i++) {
                Integer id = list.get(i);
                sql.append("(");
                sql.append(id);
                sql.append(",");
                sql.append(1);
                sql.append(",");
                sql.append(0);
                sql.append(",");
                sql.append(0);
                sql.append(")");
                // Every tuple except the last is followed by a comma, so the statement stays valid
                // for a single id.
                if (i < list.size() - 1) {
                    sql.append(",");
                }
            }
            LogUtils.w("批量插入数据：" + sql);

            db.execSQL(sql.toString());
            // Marking success before endTransaction commits the insert; any exception skips this
            // line, so endTransaction rolls the insert back.
            db.setTransactionSuccessful();  // 设置事务成功
        } catch (Exception e) {
            LogUtils.w("批量插入数据：" + e.getMessage());
            e.printStackTrace();
            // 事务会在finally块中自动回滚
            throw new RuntimeException("迁移收藏夹数据发生异常：" + e.getMessage());
        } finally {
            db.endTransaction();  // 结束事务
        }

    }

    /**
     * 迁移t_fav表的收藏数据
     * @param db 目标数据库
     * @param dataList 收藏数据列表
     */
    private static void migrateTfavData(SQLiteDatabase db, List<Map<String, Object>> dataList) {
        if (dataList == null || dataList.size() == 0) {
            return;
        }

        try {
            db.beginTransaction();

            // 批量插入t_fav表数据
            StringBuilder sql = new StringBuilder();
            sql.append("INSERT INTO t_fav (item_id, fav, created_time, modified_time) VALUES ");

            for (int i = 0; i < dataList.size(); i++) {
                Map<String, Object> data = dataList.get(i);
                sql.append("(");
                // The map's Integer and Long values print as plain numbers, so {item_id=5, fav=1,
                // created_time=1000, modified_time=2000} becomes "(5,1,1000,2000)" and the
                // original timestamps are kept.
                sql.append(data.get("item_id"));
                sql.append(",");
                sql.append(data.get("fav"));
                sql.append(",");
                sql.append(data.get("created_time"));
                sql.append(",");
                sql.append(data.get("modified_time"));
                sql.append(")");
                if (i < dataList.size() - 1) {
                    sql.append(",");
                }
            }

            LogUtils.w("批量插入t_fav数据：" + sql);
            db.execSQL(sql.toString());
            db.setTransactionSuccessful();

        } catch (Exception e) {
            LogUtils.w("迁移t_fav数据时发生异常：" + e.getMessage());
            e.printStackTrace();
            // Rethrown for the same reason as in migrateFavorData: the failure must reach init so
            // the old file is kept.
            throw new RuntimeException("迁移t_fav表数据发生异常：" + e.getMessage());
        } finally {
            db.endTransaction();
        }
    }

    public static SQLiteDatabase getSQLiteDatabase(Context context) {
        // Derives the same versioned name that init uses, so callers open the file that init
        // prepared for this version.
        CUR_DB_NAME = "dream_" + CommonUtil.getPackageVersionCode(context) + ".db";
        return getSQLiteDatabase(context, CUR_DB_NAME);
    }
}

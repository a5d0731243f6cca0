/*
 * Reads dream entries, categories and favourites from the database that DBUtil prepares, and
 * writes favourite state to its t_fav table. Each method opens its own connection through DBUtil,
 * runs one query, copies every column of each row as a string into a map, and then closes the
 * cursor and the database. Entries that can be favourited come from zgdream joined to t_fav on id
 * = item_id. Two methods turn these maps into Dream objects by round-tripping them through Gson
 * JSON.
 */
package com.telsaria.dream.db;

import android.content.Context;
import android.database.Cursor;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.telsaria.dream.pojo.Dream;
import com.telsaria.dream.util.LogUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.zetetic.database.sqlcipher.SQLiteDatabase;
import net.zetetic.database.sqlcipher.SQLiteStatement;

public class DreamDao {

    public List<Dream> getDreamsByGroups(Context context, int groups) {
        List<Map<String, Object>> dreams = new ArrayList<>();
        SQLiteDatabase db = DBUtil.getSQLiteDatabase(context);
        // The left join keeps entries that have no t_fav row; their fav and time columns come back
        // null. groups is an int, so it enters the SQL as a plain number.
        String sql = "select a.id,a.title,a.content,b.fav,b.created_time,b.modified_time from zgdream a left join t_fav b on a.id=b.item_id where a.groups=" + groups;
        Cursor cursor = db.rawQuery(sql, null);
        while (cursor.moveToNext()) {
            Map<String, Object> temp = new HashMap<>();
            String[] columnNames = cursor.getColumnNames();
            for (int i = 0; i < columnNames.length; i++) {
                String columnName = columnNames[i];
                temp.put(columnName, cursor.getString(cursor.getColumnIndexOrThrow(columnName)));
            }
            dreams.add(temp);
        }
        cursor.close();
        db.close();
        Gson gson = new Gson();
        Type type = new TypeToken<List<Dream>>() {
        }.getType();
        // Without a naming policy, each map key binds only to a Dream field with exactly the same
        // name, unlike getDreamByTitle, which uses an underscore policy.
        List<Dream> result = gson.fromJson(gson.toJson(dreams), type);
        return result;
    }

    public String getSubcatByGroup(Context context, int groups) {
        Map<String, Object> data = new HashMap<>();
        SQLiteDatabase db = DBUtil.getSQLiteDatabase(context.getApplicationContext());
        String sql = "select * from zgdream where groups=" + groups;
        Cursor cursor = db.rawQuery(sql, null);
        // Each row overwrites the same map, so the subcat of the last matching row is returned;
        // with no row, null + "" gives the string "null".
        while (cursor.moveToNext()) {
            String[] columnNames = cursor.getColumnNames();
            for (int i = 0; i < columnNames.length; i++) {
                String columnName = columnNames[i];
                data.put(columnName, cursor.getString(cursor.getColumnIndexOrThrow(columnName)));
            }
        }
        cursor.close();
        db.close();
        return data.get("subcat") + "";
    }

    public List<Map<String, Object>> getFavList(Context context) {
        List<Map<String, Object>> favs = new ArrayList<>();
        SQLiteDatabase db = DBUtil.getSQLiteDatabase(context);
        // The inner join keeps only items whose t_fav row has fav=1, newest change first; rows
        // migrated from zgdream have modified_time 0, so they sort last.
        String sql = "select a.id,a.title,a.content,b.fav,b.created_time,b.modified_time from zgdream a,t_fav b where a.id=b.item_id and b.fav=1 order by b.modified_time desc";
        Cursor cursor = db.rawQuery(sql, null);
        while (cursor.moveToNext()) {
            Map<String, Object> temp = new HashMap<>();
            String[] columnNames = cursor.getColumnNames();
            for (int i = 0; i < columnNames.length; i++) {
                String columnName = columnNames[i];
                temp.put(columnName, cursor.getString(cursor.getColumnIndexOrThrow(columnName)));
            }
            favs.add(temp);
        }
        cursor.close();
        db.close();
        return favs;
    }

    public void upsertFav(Context context, int id, int fav) {
        SQLiteDatabase db = DBUtil.getSQLiteDatabase(context);
        // Update and insert run in one transaction, so an item is either updated or inserted,
        // never left half-written.
        db.beginTransaction();
        try {
            long now = System.currentTimeMillis();
            String updateSql = "UPDATE t_fav SET fav = ?,modified_time = ? WHERE item_id = ?";
            LogUtils.w("updateSql=========" + updateSql);
            SQLiteStatement updateStmt = db.compileStatement(updateSql);

            SQLiteStatement insertStmt = db.compileStatement(
                    "INSERT INTO t_fav(item_id, fav, created_time,modified_time) VALUES(?, ?, ?, ?)");
            LogUtils.w("insertStmt=========" + insertStmt);

            updateStmt.bindLong(1, fav);
            updateStmt.bindLong(2, now);
            updateStmt.bindLong(3, id);
            updateStmt.executeUpdateDelete();
            LogUtils.w(updateStmt.executeUpdateDelete() + "");
            // When no t_fav row has this item_id yet, the update changes 0 rows and a new row is
            // inserted with created_time and modified_time both set to now.
            if (updateStmt.executeUpdateDelete() == 0) {
                insertStmt.bindLong(1, id);
                insertStmt.bindLong(2, fav);
                insertStmt.bindLong(3, now);
                insertStmt.bindLong(4, now);
                insertStmt.executeInsert();
            }
            updateStmt.close();
            insertStmt.close();

            db.setTransactionSuccessful();
        } catch (Exception e) {
            // Errors are only printed; because success was not marked, endTransaction rolls back
            // and the caller gets no signal.
            e.printStackTrace();
        } finally {
            db.endTransaction();
            db.close();
        }
    }

    public List<Map<String, Object>> getCategoryList(Context context) {
        List<Map<String, Object>> dreams = new ArrayList<>();
        SQLiteDatabase db = DBUtil.getSQLiteDatabase(context);
        // Returns every row of the class table in id order, with values as strings.
        String sql = "select * from class order by id";
        Cursor cursor = db.rawQuery(sql, null);
        while (cursor.moveToNext()) {
            Map<String, Object> temp = new HashMap<>();
            String[] columnNames = cursor.getColumnNames();
            for (int i = 0; i < columnNames.length; i++) {
                String columnName = columnNames[i];
                temp.put(columnName, cursor.getString(cursor.getColumnIndexOrThrow(columnName)));
            }
            dreams.add(temp);
        }
        cursor.close();
        db.close();
        return dreams;
    }

    public List<Map<String, Object>> getPoemList(Context context) {
        List<Map<String, Object>> dreams = new ArrayList<>();
        SQLiteDatabase db = DBUtil.getSQLiteDatabase(context);
        // Same read for olddream, the table that getDreamByTitle uses when fromType is 0.
        String sql = "select * from olddream order by id";
        Cursor cursor = db.rawQuery(sql, null);
        while (cursor.moveToNext()) {
            Map<String, Object> temp = new HashMap<>();
            String[] columnNames = cursor.getColumnNames();
            for (int i = 0; i < columnNames.length; i++) {
                String columnName = columnNames[i];
                temp.put(columnName, cursor.getString(cursor.getColumnIndexOrThrow(columnName)));
            }
            dreams.add(temp);
        }
        cursor.close();
        db.close();
        return dreams;
    }

    public List<Map<String, Object>> getDreamListByKeyword(Context context, String keyword) {
        List<Map<String, Object>> dreams = new ArrayList<>();
        SQLiteDatabase db = DBUtil.getSQLiteDatabase(context);
        String sql = "select * from zgdream where title like ?";
        // The keyword is bound as a parameter wrapped in %, so "water" matches any title
        // containing it; % or _ inside the keyword also act as wildcards.
        Cursor cursor = db.rawQuery(sql, new String[]{"%" + keyword + "%"});
        while (cursor.moveToNext()) {
            Map<String, Object> temp = new HashMap<>();
            String[] columnNames = cursor.getColumnNames();
            for (int i = 0; i < columnNames.length; i++) {
                String columnName = columnNames[i];
                temp.put(columnName, cursor.getString(cursor.getColumnIndexOrThrow(columnName)));
            }
            dreams.add(temp);
        }
        cursor.close();
        db.close();
        return dreams;
    }

    public Dream getDreamByTitle(Context context, int fromType, String title) {
        Map<String, Object> data = new HashMap<>();
        SQLiteDatabase db = DBUtil.getSQLiteDatabase(context.getApplicationContext());
        String sql;
        // fromType 0 reads olddream, which has no favourite columns; any other value reads zgdream
        // joined with t_fav, as getDreamsByGroups does.
        if (fromType == 0) {//周公解梦老的解梦
            sql = "select * from olddream where title=?";
        } else {
            sql = "select a.id,a.title,a.content,b.fav,b.created_time,b.modified_time from zgdream a left join t_fav b on a.id=b.item_id where a.title=?";
        }
        LogUtils.w("getDreamByTitle sql===" + sql);
        Cursor cursor = db.rawQuery(sql, new String[]{"" + title});
        // The last matching row wins; with no match the map stays empty, so "{}" is parsed into a
        // Dream with default field values instead of null.
        while (cursor.moveToNext()) {
            String[] columnNames = cursor.getColumnNames();
            for (int i = 0; i < columnNames.length; i++) {
                String columnName = columnNames[i];
                data.put(columnName, cursor.getString(cursor.getColumnIndexOrThrow(columnName)));
            }
        }
        cursor.close();
        db.close();
        // 创建 Gson 实例，并配置字段命名策略为下划线命名
        Gson gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
        // 将 Map 转换为 JSON 字符串
        String jsonString = gson.toJson(data);
        Dream dream = gson.fromJson(jsonString, Dream.class);
        LogUtils.w("dream===" + dream);
        return dream;
    }

    public String getDreamContentByTitle(Context context, int fromType, String title) {
        Map<String, Object> data = new HashMap<>();
        SQLiteDatabase db = DBUtil.getSQLiteDatabase(context.getApplicationContext());
        String sql = "select * from " + (fromType == 0 ? "olddream" : "zgdream") + " where title=?";
        Cursor cursor = db.rawQuery(sql, new String[]{"" + title});
        while (cursor.moveToNext()) {
            String[] columnNames = cursor.getColumnNames();
            for (int i = 0; i < columnNames.length; i++) {
                String columnName = columnNames[i];
                data.put(columnName, cursor.getString(cursor.getColumnIndexOrThrow(columnName)));
            }
        }
        cursor.close();
        db.close();
        // Reads olddream for fromType 0 and zgdream otherwise; if no title matches, the string
        // "null" is returned.
        return data.get("content") + "";
    }


}

/*
 * Lists every ZgDream row whose fav column is 1 by title and opens the tapped entry in
 * DreamContentActivity. getFavList loads the rows. onCreate cuts each one down to id and converted
 * title, binds them with a SimpleAdapter, and sets a heading that says whether any favourites
 * exist. The activity finishes itself on a tap, and DreamContentActivity restarts it on back, so
 * each return rebuilds the list from the database.
 */
package com.telsaria.dream;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.j256.ormlite.dao.Dao;
import com.telsaria.dream.entity.ZgDream;
import com.telsaria.dream.util.BeanMapConverter;
import com.telsaria.dream.util.DBHelper;
import com.telsaria.dream.util.HanUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FavListActivity extends BaseUmengActivity {

	DBHelper dbHelper = null;
	SimpleAdapter simpleAdapter = null;
	List<Map<String, Object>> resultList = null;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dream_poem_list);

		dbHelper = DBHelper.getInstance(this);
		ListView lv = (ListView) findViewById(R.id.itemlist);

		List<Map<String, Object>> rawList = getFavList();

		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (int i = 0; i < rawList.size(); i++) {
			Map<String, Object> temp = new HashMap<String, Object>();
			temp.put("id", rawList.get(i).get("id"));
			temp.put("title",
					HanUtil.getLocaleZhString(rawList.get(i).get("title") + ""));
			list.add(temp);
		}

		// The from and to arrays pair by index, so title goes to R.id.title and id to
		// R.id.idArgs1.
		simpleAdapter = new SimpleAdapter(FavListActivity.this, list,
				R.layout.item_listview, new String[] { "title", "id" }, new int[] {
						R.id.title, R.id.idArgs1 });
		lv.setAdapter(simpleAdapter);

		lv.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long paramLong) {
				Intent intent = new Intent(FavListActivity.this,
						DreamContentActivity.class);
				intent.putExtra("dreamtype", "zgdream");
				TextView txt = (TextView) view.findViewById(R.id.idArgs1);
				// The id is parsed back from the row's idArgs1 text, which the adapter filled.
				intent.putExtra("id", Integer.parseInt(txt.getText() + ""));
				// Tells DreamContentActivity to start this list again when the user goes back.
				intent.putExtra("activityFrom", "FavListActivity");
				startActivity(intent);
				FavListActivity.this.finish();
			}
		});

		TextView class_name = (TextView) findViewById(R.id.class_name);
		// An empty result shows the no-favourites message in place of the list heading.
		if (rawList == null || rawList.size() == 0) {
			class_name.setText(getString(R.string.not_collect_dreams));
		} else {
			class_name.setText(getString(R.string.my_collected_dreams));
		}
	}

	private List<Map<String, Object>> getFavList() {
		// Starts as an empty list, so a failed query yields no rows rather than null.
		List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
		try {
			Dao<ZgDream, String> dao = dbHelper.getDao(ZgDream.class);
			data = BeanMapConverter.objectsToMaps(dao.queryBuilder().where()
					.eq("fav", 1).query());

		} catch (Exception e) {
			e.printStackTrace();
		}

		return data;
	}

	public void clickBack(View view) {
		this.onBackPressed();
	}
}

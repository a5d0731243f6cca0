/*
 * Shows the titles of all ZgDream rows in one group, given by the "groups" extra, in a grid, and
 * opens the chosen one in DreamContentActivity. The heading is the subcat of the group's first
 * row. The local adapter copies each row's id and converted title into its own list once, at
 * creation. Each cell keeps the id in a second TextView, and the click handler parses it back to
 * build the intent.
 */
package com.telsaria.dream;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.GridView;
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

public class DreamGridActivity extends BaseUmengActivity {

	DBHelper dbHelper = null;
	/**
	 * Stays null if getDao fails; every later query goes through it.
	 */
	Dao<ZgDream, String> dao = null;
	
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dream_gridview);
		
		
		dbHelper = DBHelper.getInstance(this);
		try {
			dao = dbHelper.getDao(ZgDream.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Intent intent = this.getIntent();
		// Group 1 is used when the extra is missing.
		final int groups = intent.getIntExtra("groups", 1);
		TextView class_name = (TextView) findViewById(R.id.class_name);
		String subcat = "";
		try {
			// Any failure, including a group with no rows, is printed and leaves the heading
			// empty.
			subcat = dao.queryBuilder().where().eq("groups", groups).queryForFirst().getSubcat();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		class_name.setText(subcat);
		final GridView gridView = (GridView)findViewById(R.id.titleGridView);
		
		// Declared inside onCreate so it can read the final groups value and the dao field.
		class MyAdapter extends BaseAdapter{
			
			private Context context;
			private List<Map<String, Object>> list = null;
			
			MyAdapter(Context context) {
				this.context = context;
				// Each row map is cut down to id and a title passed through
				// HanUtil.getLocaleZhString; other columns are dropped.
				List<Map<String, Object>> rawList = getTitleList();
				list = new ArrayList<Map<String,Object>>();
				for(int i=0;i<rawList.size();i++) {
					Map<String, Object> temp = new HashMap<String,Object>();
					temp.put("id", rawList.get(i).get("id"));
					temp.put("title", HanUtil.getLocaleZhString(rawList.get(i).get("title")+""));
					list.add(temp);
				}
			}

			@Override
			public int getCount() {
				
				return list.size();
			}

			@Override
			public Object getItem(int position) {
				
				// Returns the position itself, not the row map.
				return position;
			}

			private List<Map<String, Object>> getTitleList() {
				List<Map<String,Object>> data = null;
				try {
					// BeanMapConverter turns the rows into maps, and the constructor reads their
					// id and title keys; null is returned if the query fails.
					data = BeanMapConverter.objectsToMaps(dao.queryBuilder().where().eq("groups", groups).query());
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				return data;
			}
			
			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// A fresh holder is built on each call but thrown away when a recycled view
				// already carries one in its tag.
				ViewHolder holder = new ViewHolder();
				if (convertView == null) {
					convertView = LayoutInflater.from(context).inflate(R.layout.item_gridview, null);
					holder.title = (TextView)convertView.findViewById(R.id.title);
					holder.idArgs = (TextView) convertView.findViewById(R.id.idArgs);
					convertView.setTag(holder);
				} else {
					holder = (ViewHolder) convertView.getTag();
				}
				// Concatenating with an empty string turns a null value into the text null instead
				// of throwing.
				holder.title.setText(list.get(position).get("title")+"");
				holder.idArgs.setText(list.get(position).get("id")+"");
				return convertView;
			}
		}
		
		//新建一个适配器
		MyAdapter adapter = new MyAdapter(this);
		gridView.setAdapter(adapter);

		
		gridView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long paramLong) {
				Intent intent = new Intent(DreamGridActivity.this,
						DreamContentActivity.class);
				intent.putExtra("dreamtype", "zgdream");
				// The id comes from the cell's idArgs text, not from position, so the clicked view
				// must carry the holder tag set in getView; parseInt throws on non-numeric text.
				ViewHolder holder = (ViewHolder) view.getTag();
				intent.putExtra("id",
						Integer.parseInt(holder.idArgs.getText() + ""));
				startActivity(intent);
			}
		});
	}
	
	public void clickBack(View view) {
		this.onBackPressed();
	}
	
	/**
	 * Holds a cell's two TextViews; it is stored as the view tag and read back by the click
	 * handler.
	 */
	class ViewHolder {
		TextView title;
		TextView idArgs;
	}
}

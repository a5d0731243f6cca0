/*
 * Shows one dream entry, read by id from the OldDream or ZgDream table as the "dreamtype" extra
 * chooses, and lets the user mark ZgDream entries as favourites or share the app. onCreate loads
 * the row once. The fav click handler then keeps the database column, the icon and the icon's tag
 * in step, and it treats the tag as the current state. Going back reopens the favourites list when
 * that list launched this screen.
 */
package com.telsaria.dream;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.telsaria.dream.ad.AdManager;
import com.telsaria.dream.entity.OldDream;
import com.telsaria.dream.entity.ZgDream;
import com.telsaria.dream.util.DBHelper;

import java.util.Random;

public class DreamContentActivity extends BaseUmengActivity {

	DBHelper dbHelper = null;
	/**
	 * Favourite flag of the shown entry, where 1 means marked; it stays 0 for olddream entries and
	 * when loading fails.
	 */
	int fav_val ;
	ImageView favview = null;
	String activityFrom = null;
	
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dream_detail_info);
		
		
		dbHelper = DBHelper.getInstance(this);
		
		AdManager.loadBannerAdView(this);
		// nextInt(4) yields 0 to 3, so the interstitial is requested on roughly one opening in
		// four.
		Random rand = new Random(System.currentTimeMillis());
		if(rand.nextInt(4) == 1) {
			AdManager.loadInterstitialAdAutoShow(getApplicationContext());
		}
		
		Intent intent = this.getIntent();
		final String dreamtype = intent.getStringExtra("dreamtype");
		// Falls back to 0 when the extra is absent.
		final int id = intent.getIntExtra("id", 0);
		// Only FavListActivity sets this extra; onBackPressed reads it.
		activityFrom = intent.getStringExtra("activityFrom");
		
		String content = ""; 
		String title = "";
		TextView font = (TextView) findViewById(R.id.contexts);
		TextView class_name = (TextView) findViewById(R.id.title_name);
		favview = (ImageView) findViewById(R.id.favview);
		LinearLayout infobanner = (LinearLayout)findViewById(R.id.infobanner);
		// Any failure here, including a null row when no ID matches, is printed and leaves the
		// title and content empty.
		try {
			if("olddream".equals(dreamtype)){
				Dao<OldDream, String> odaos = dbHelper.getDao(OldDream.class);
				OldDream om = odaos.queryBuilder().where()
						.eq("ID", id).queryForFirst();
				content = om.getContent();
				title = om.getTitle();
				// Old entries read no fav value, so fav_val keeps 0 and the banner is hidden.
				infobanner.setVisibility(View.GONE);
			}else{
				Dao<ZgDream, String> zdaos = dbHelper.getDao(ZgDream.class);
				ZgDream zm = zdaos.queryBuilder().where().eq("ID", id)
						.queryForFirst();
				content = zm.getContent();
				title = zm.getTitle();
				fav_val = zm.getFav();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		favview.setImageResource(fav_val==1?R.drawable.ico_fav_s:R.drawable.ico_fav_g);
		// The tag mirrors the drawable so the click handler can learn the current state without
		// another query.
		favview.setTag(fav_val==1?R.drawable.ico_fav_s:R.drawable.ico_fav_g);
		
		font.setText(content);
		class_name.setText(title);
		
		((LinearLayout) findViewById(R.id.fav)).setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				try {
					
					if((int)favview.getTag()==R.drawable.ico_fav_s){
						fav_val=1;
					}else{
						fav_val=0;
					}
					fav_val=(fav_val!=1?1:0);
					// Only ZgDream rows are written; for olddream a click changes nothing, not
					// even the icon.
					if(!"olddream".equals(dreamtype)){
						//update
						Dao<ZgDream, String> zdaos = dbHelper.getDao(ZgDream.class);
						 UpdateBuilder<ZgDream, String> updateBuilder = zdaos.updateBuilder();
						 updateBuilder.updateColumnValue("fav", fav_val)
						    .where()
						    .eq("ID", id);
						 updateBuilder.update();
						 // Icon and tag change only after update() returns, so a failed write
						 // leaves the old state on screen.
						 favview.setImageResource(fav_val==1?R.drawable.ico_fav_s:R.drawable.ico_fav_g);
						 favview.setTag(fav_val==1?R.drawable.ico_fav_s:R.drawable.ico_fav_g);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			
		});
		((LinearLayout) findViewById(R.id.share)).setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				// Sends a plain-text share message with the app's store page, built from the
				// package name, through a chooser.
				Intent intent = new Intent(Intent.ACTION_SEND);
				intent.setType("text/*");
				intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.share));
				intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_info)+"\n"+"https://play.google.com/store/apps/details?id="+getPackageName());
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(Intent.createChooser(intent,
						getString(R.string.share_to)));
			}
		});
		
	}
	
	public void clickBack(View view) {
		this.onBackPressed();
	}

	@Override
	public void onBackPressed() {
		// FavListActivity finishes itself when it opens an entry, so it is started again here and
		// the user returns to a list that shows the current favourites.
		if("FavListActivity".equals(activityFrom)){
			Intent intent = new Intent(this, FavListActivity.class);
			startActivity(intent);
		}
		super.onBackPressed();
	}
}

/*
 * Shows a splash screen for one second, then opens MainActivity, or only closes when the launch
 * was an awakening. Before the delay it stores the installed version code in shared preferences,
 * marking the first launch of each version through SharedPrefers.isThisVerFstRun and asking the
 * launcher for a shortcut, and it sets whether ads may show. The delay is a message posted to
 * mHandler; onDestroy removes it, so goHome runs only while the splash is alive.
 */
package com.telsaria.dream.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.util.Log;

import com.telsaria.dream.BaseUmengActivity;
import com.telsaria.dream.R;
import com.telsaria.dream.ad.AdManager;
import com.telsaria.dream.databinding.ActivitySplashBinding;
import com.telsaria.dream.util.SharedPrefers;

public class SplashActivity extends BaseUmengActivity {

	/**
	 * TIME is a delay in milliseconds. It only shares the value 1000 with the message code
	 * GO_HOME.
	 */
	private static final int TIME = 1000;
	/**
	 * GO_HOME and GO_GUIDE are codes read from msg.what; only GO_HOME is posted in this class.
	 */
	private static final int GO_HOME = 1000;
	private static final int GO_GUIDE = 1001;
	// Set by MyApplication when the app comes back after a long time in the background.
	private boolean isAwaken;

	// Handler:跳转到不同界面
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// The no-argument Handler uses the looper of the thread that builds the activity, so
			// goHome runs on the main thread and may start activities.
			switch (msg.what) {
			case GO_HOME:
				goHome();
				break;
			case GO_GUIDE:
				// This message is received but does nothing.
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ActivitySplashBinding.inflate(getLayoutInflater()).getRoot());
		// A missing extra reads as false, so a normal launch goes on to MainActivity.
		isAwaken = getIntent().getBooleanExtra("isAwaken", false);
		
		// Runs before the splash delay, so the first-run flag is set before MainActivity starts.
		setIsAppFstRun();

		// Decided from the clock at launch; AdManager keeps the result in a static flag that its
		// ad calls check.
		AdManager.setAdAllowed(getApplicationContext());
		init();
	}

	/**
	 * 初始化操作
	 */
	private void init() {
		// Opens the main screen after 1000 ms.
		mHandler.sendEmptyMessageDelayed(GO_HOME, TIME);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A splash left before its delay ran out opens no main screen.
		mHandler.removeMessages(GO_HOME);
	}

	/**
	 * 跳转到主界面; an awakened splash only finishes, back to the screen the user left.
	 */
	private void goHome() {
		if (!isAwaken) {
			Intent intent = new Intent(SplashActivity.this, MainActivity.class);
			startActivity(intent);
		}
		// Finishing keeps Back from returning to the splash screen.
		finish();
	}

	/**
	 * 初始化Shared实例，根据保存的vercode和当前vercode来判断app是否第一次运行
	 * 如果是第一次运行，就创建快捷方式
	 */
	private void setIsAppFstRun() {
		SharedPreferences sp = getApplicationContext().getSharedPreferences(
				"SP", Context.MODE_PRIVATE);
		// Defaults to 0, so a first install never matches the real version code.
		int versionCode = sp.getInt("versionCode", 0);
		
		PackageInfo packageInfo = null;

		try {
			// Looks up the app's own package with no flags; only versionCode is read from the
			// result.
			packageInfo = getPackageManager().getPackageInfo(
					getApplication().getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			Log.e("mytag", e.getMessage());
		}
		Log.w("bbb:", versionCode + "  " + packageInfo.versionCode);

		// Any change counts as a first run for this version, upgrade or downgrade.
		if (versionCode != packageInfo.versionCode) {
			//是第一次运行
			SharedPrefers.isThisVerFstRun = true;

			// 创建快捷方式
			createShortCut();
		}

		// Example: on a fresh install the stored 0 differs from an installed code of, say, 5, so
		// the flag is set and a shortcut requested; 5 is then stored and the next launch matches.
		SharedPreferences.Editor editor = sp.edit();
		// Written on every launch, so only the first launch of each version sees a mismatch.
		editor.putInt("versionCode", packageInfo.versionCode);
		// commit writes synchronously and returns once the value is stored.
		editor.commit();
	}

	/**
	 * 创建快捷方式
	 */
	private void createShortCut() {
		// The shortcut is requested by broadcast; whether one is added is up to the launcher that
		// receives it.
		Intent shortCutIntent = new Intent(
				"com.android.launcher.action.INSTALL_SHORTCUT");

		// Asks the launcher not to add a second shortcut with the same name.
		shortCutIntent.putExtra("duplicate", false); // 不允许重复创建
		// 名字
		shortCutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME,
				getString(R.string.app_name));

		// 图标
		Parcelable icon = Intent.ShortcutIconResource.fromContext(
				getApplicationContext(), R.drawable.icon);
		shortCutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, icon);

		// 设置关联程序
		Intent launcherIntent = new Intent(getApplicationContext(),
				MainActivity.class);
		// Tapping the shortcut launches MainActivity directly rather than through this splash.
		shortCutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, launcherIntent);

		// 发送广播
		sendBroadcast(shortCutIntent);
	}

}

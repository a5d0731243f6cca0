/*
 * Sets up process-wide services at startup (toasts, the sqlcipher native library, the database,
 * Firebase Analytics and, when AdManager allows it, the Mobile Ads SDK) and tracks trips to the
 * background. Two signals mark leaving: onActivityStopped sets stopped when no foreground process
 * lists this package, and onTrimMemory sets background; both move the shared static state to
 * STATE_FRONT_TO_BACK and stamp frontToBackTime. The next onActivityResumed clears both flags,
 * stamps backToFrontTime and, through isAwaken, opens SplashActivity again when the app was away
 * for over five minutes. getAppContext returns null until onCreate has run.
 */
package com.telsaria.dream;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.multidex.MultiDex;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.hjq.toast.ToastUtils;
import com.telsaria.dream.activity.SplashActivity;
import com.telsaria.dream.ad.AdManager;
import com.telsaria.dream.db.DBUtil;
import com.telsaria.dream.util.LogUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MyApplication extends Application {
    public static final int STATE_NORMAL = 0;
    public static final int STATE_BACK_TO_FRONT = 1;
    public static final int STATE_FRONT_TO_BACK = 2;
    public static FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Holds one of the three STATE_ constants; written by the lifecycle callbacks and
     * onTrimMemory, read by isAwaken.
     */
    private static int sAppState = STATE_NORMAL;
    /**
     * Both times come from System.currentTimeMillis, so their difference is the time spent away in
     * milliseconds.
     */
    private static long frontToBackTime;
    private static long backToFrontTime;
    /**
     * Cleared only in onActivityResumed; background is also recomputed in the TRIM_MEMORY_COMPLETE
     * case.
     */
    private boolean stopped = false;
    @SuppressLint("StaticFieldLeak")
    private static Context mContext;
    private boolean background;

    public static Context getAppContext() {
        return mContext;
    }

    /**
     * True only during a return to the front after more than 300000 ms away, e.g. left at 1000000
     * and back at 1400000 gives 400000, so true; a gap of exactly 300000 gives false.
     */
    public static boolean isAwaken() {
        if (sAppState == STATE_BACK_TO_FRONT) {
            long backInterval = backToFrontTime - frontToBackTime;
            if (backInterval > 5 * 60 * 1000)
                return true;
        }
        return false;
    }

    /**
     * True if any running process at IMPORTANCE_FOREGROUND lists this package; a null context or a
     * null process list gives false.
     */
    public static boolean isCurAppTop(Context context) {
        if (context == null)
            return false;
        String sPackage = context.getPackageName();
        @SuppressLint("ServiceCast") ActivityManager am =
                (ActivityManager) context.getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> tasks;
        boolean result = false;
        tasks = am.getRunningAppProcesses();
        if (tasks != null)
            for (ActivityManager.RunningAppProcessInfo task : tasks)
                if (task.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND &&
                        Arrays.asList(task.pkgList).contains(sPackage)) {
                    result = true;
                    break;
                }
        return result;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Placed here because attachBaseContext runs before onCreate, so the secondary dex files
        // are installed before any startup code below loads classes.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so later initializers and any code calling getAppContext see a non-null
        // context.
        mContext = this;
        ToastUtils.init(this);
        ToastUtils.setGravity(Gravity.CENTER, 0, 0, 0.0F, 0.0F);
        // The native library is loaded ahead of DBUtil.init on the next line.
        System.loadLibrary("sqlcipher");
        DBUtil.init(this);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        AdManager.setAdAllowed(this);
        // The flag is read right after setAdAllowed(this), so the SDK starts only if it is true at
        // launch; a later change does not start it.
        if (AdManager.isAdAllowed) {
            initAdmob();
        }

        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                LogUtils.w("onActivityResumed==========" + "background=" +
                        MyApplication.this.background + " stopped=" + MyApplication.this.stopped);
                // Either flag means the app was in the background since the last resume; clearing
                // both ensures a single return is handled once.
                if (MyApplication.this.background || MyApplication.this.stopped) {
                    MyApplication.this.background = false;
                    MyApplication.this.stopped = false;
                    sAppState = STATE_BACK_TO_FRONT;
                    backToFrontTime = System.currentTimeMillis();
                    String name = activity.getLocalClassName();
                    LogUtils.e(name + " onResume: STATE_BACK_TO_FRONT");
                    // Called after backToFrontTime is stamped, so the gap it checks is the one
                    // just ended.
                    if (MyApplication.isAwaken()) {
                        Intent newIntent = new Intent(MyApplication.this, SplashActivity.class);
                        newIntent.putExtra("isAwaken", true);
                        // Required because the activity is started from the Application context
                        // rather than from an Activity.
                        newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        MyApplication.this.startActivity(newIntent);
                    }
                } else {
                    // Resets STATE_BACK_TO_FRONT, so only the first resume after a return sees it.
                    sAppState = STATE_NORMAL;
                }
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
                // Checked after the stop, so a switch between this app's own activities keeps it
                // foreground and leaves stopped false.
                if (!isCurAppTop(activity)) {
                    sAppState = STATE_FRONT_TO_BACK;
                    frontToBackTime = System.currentTimeMillis();
                    MyApplication.this.stopped = true;
                    String name = activity.getLocalClassName();
                    LogUtils.e(name + " onStop: STATE_FRONT_TO_BACK");
                } else {
                    sAppState = STATE_NORMAL;
                }
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
            }
        });
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Levels not listed leave background as it was, which may still be true from an earlier
        // callback.
        switch (level) {
            case TRIM_MEMORY_UI_HIDDEN:
            case TRIM_MEMORY_BACKGROUND:
                background = true;
                break;
            case TRIM_MEMORY_COMPLETE:
                // At this level the flag is recomputed, so it can be cleared here while the app is
                // in front.
                background = !isCurAppTop(this);
                break;
        }
        if (background) {
            //Application HOME 或 按 Power 键
            // Only the first callback of a stay in the background stamps the time it began.
            if (sAppState != STATE_FRONT_TO_BACK)
                frontToBackTime = System.currentTimeMillis();
            sAppState = STATE_FRONT_TO_BACK;
            LogUtils.e("onTrimMemory: TRIM_MEMORY_UI_HIDDEN || TRIM_MEMORY_BACKGROUND");
        } else {

            sAppState = STATE_NORMAL;
        }
    }

    private void initAdmob() {
        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            // The completion callback is empty, so nothing waits for initialization before the
            // request configuration below is applied.
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // These IDs go to setTestDeviceIds, and setRequestConfiguration applies them to all later
        // ad requests.
        List<String> testDeviceIds = new ArrayList<>();
        testDeviceIds.add("B3EEABB8EE11C2BE770B684D95219ECB");
        testDeviceIds.add("85BFC4FB4F907E1CED68E5D1EC4F9BE9");
        testDeviceIds.add("6C573755EC6B430E7BBCF5BA63621185");
        RequestConfiguration configuration =
                new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);
    }
}

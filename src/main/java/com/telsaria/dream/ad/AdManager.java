/*
 * Holds one static flag that gates every ad: setAdAllowed sets it by comparing the clock with a
 * date read from resources, and the loaders return at once while it is false. Interstitials load
 * and then show themselves on the given activity; banners are built in code and added to the
 * ll_bottom container.
 */
package com.telsaria.dream.ad;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.telsaria.dream.R;
import com.telsaria.dream.util.LogUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Ads run only from the date in R.string.adOrComment_allowed_date on (the older screens knew this
 * class as AdmobUtil).
 */
public class AdManager {
    // The ads SDK's published sample units.
    private static final String BANNER_AD_UNIT_ID = "ca-app-pub-3940256099942544/6300978111";
    private static final String INTERSTITIAL_AD_UNIT_ID = "ca-app-pub-3940256099942544/1033173712";

    /**
     * Written by setAdAllowed and read by each loader; it stays false until setAdAllowed has run,
     * so no ad loads before that.
     */
    public static boolean isAdAllowed = false;

    public static void setAdAllowed(Context context) {
        setAdAllowed(context, System.currentTimeMillis());
    }

    /**
     * Takes the time as a parameter, so the comparison can be run against a fixed instant.
     */
    static void setAdAllowed(Context context, long now) {
        String date = context.getString(R.string.adOrComment_allowed_date);
        try {
            // The date parses to midnight in the device's default time zone. Example: with that
            // midnight at T, now equal to T gives true and T minus one millisecond gives false.
            isAdAllowed = now >= new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(date).getTime();
        } catch (ParseException e) {
            LogUtils.e("adOrComment_allowed_date: " + e.getMessage());
            // A date that fails to parse keeps ads off rather than on.
            isAdAllowed = false;
        }
    }

    /**
     * Loads an interstitial and shows it once loaded.
     */
    public static void loadIadAutoShow(Activity activity) {
        loadInterstitialAdAutoShow(activity);
    }

    /**
     * Shows the loaded interstitial only where the context is an activity that is still there.
     */
    public static void loadInterstitialAdAutoShow(final Context context) {
        if (!isAdAllowed) {
            return;
        }
        InterstitialAd.load(context, INTERSTITIAL_AD_UNIT_ID, new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The load finishes later, so the activity may have closed by then; a
                        // plain Context or a finishing activity leaves the loaded ad unshown.
                        if (context instanceof Activity && !((Activity) context).isFinishing()) {
                            interstitialAd.show((Activity) context);
                        }
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        LogUtils.w("interstitial not loaded: " + loadAdError.getMessage());
                    }
                });
    }

    /**
     * A banner at the bottom of the older content screen.
     */
    public static void loadBannerAdView(Activity activity) {
        ViewGroup container = activity.findViewById(R.id.ll_bottom);
        // A screen without ll_bottom gets no banner and no error.
        if (!isAdAllowed || container == null) {
            return;
        }
        AdView adView = new AdView(activity);
        adView.setAdUnitId(BANNER_AD_UNIT_ID);
        adView.setAdSize(AdSize.BANNER);
        // The view is added before loading, so the banner appears in place once its ad arrives.
        container.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }
}

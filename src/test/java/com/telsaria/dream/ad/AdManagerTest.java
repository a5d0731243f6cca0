/*
 * Checks AdManager's date gate for ads: the adOrComment_allowed_date string, parsed as yyyy-MM-dd
 * in the default time zone, marks the first millisecond at which ads are allowed. By the time the
 * test runs, the app's start has already set isAdAllowed from the current time and given MobileAds
 * three test device ids.
 */
package com.telsaria.dream.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.android.gms.ads.MobileAds;
import com.telsaria.dream.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {

    @Test
    public void adsAreAllowedFromTheDateOnAndThenTheAppStartsTheSdkWithItsTestDevices() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        long date = new SimpleDateFormat("yyyy-MM-dd", Locale.US)
                .parse(context.getString(R.string.adOrComment_allowed_date)).getTime();
        // The start ran after the date: ads allowed, SDK set up.
        assertTrue(AdManager.isAdAllowed);
        assertEquals(3, MobileAds.getRequestConfiguration().getTestDeviceIds().size());

        // One millisecond before the date is refused and the date itself is allowed, so the check
        // is at-or-after.
        AdManager.setAdAllowed(context, date - 1);
        assertFalse(AdManager.isAdAllowed);
        AdManager.setAdAllowed(context, date);
        assertTrue(AdManager.isAdAllowed);
    }
}

/* Stand-in for the Mobile Ads SDK's start-up status (see MobileAds). */
package com.google.android.gms.ads.initialization;

/**
 * Lacks getAdapterStatusMap, unlike the SDK.
 */
public interface InitializationStatus {
}

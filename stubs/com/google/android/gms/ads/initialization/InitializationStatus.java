// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), which no registry here
// serves. Written for this project from its callers, with only the members the project calls;
// the ad service itself is not rebuilt.
package com.google.android.gms.ads.initialization;

/**
 * The outcome MobileAds.initialize hands its listener. It carries nothing.
 */
public final class InitializationStatus {
}

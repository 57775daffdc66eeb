// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), which no registry here
// serves. Written for this project from its callers, with only the members the project calls;
// the ad service itself is not rebuilt.
package com.google.android.gms.ads.admanager;

/**
 * An interstitial ad request. It carries nothing, since no ad is fetched.
 */
public final class AdManagerAdRequest {

    /** Builds an empty request. */
    public static final class Builder {
        public AdManagerAdRequest build() {
            return new AdManagerAdRequest();
        }
    }
}

// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), which no registry here
// serves. Written for this project from its callers, with only the members the project calls;
// the ad service itself is not rebuilt.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Start-up of the ad service: there is nothing to start, so the listener is told at once.
 */
public final class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        listener.onInitializationComplete(new InitializationStatus());
    }
}

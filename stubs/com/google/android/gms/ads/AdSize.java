// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), which no registry here
// serves. Written for this project from its callers, with only the members the project calls;
// the ad service itself is not rebuilt.
package com.google.android.gms.ads;

import android.content.Context;

/**
 * An ad's size in dp.
 */
public final class AdSize {
    /** The 300 x 250 box the exit dialog shows. */
    public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250);

    public final int width;
    public final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** A banner as wide as asked, 50 dp high. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(width, 50);
    }
}

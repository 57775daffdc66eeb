// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads), which no registry here
// serves. Written for this project from its callers, with only the members the project calls;
// the ad service itself is not rebuilt.
package com.google.android.gms.ads;

/**
 * Why an ad did not load: a code and a message.
 */
public final class LoadAdError {
    public final int code;
    public final String message;

    public LoadAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}

// Stand-in for Firebase Analytics (com.google.firebase.analytics), which no registry here serves.
// Written for this project from its callers, with only the members the project calls; nothing is
// recorded or sent.
package com.google.firebase.analytics;

import android.content.Context;

/**
 * The app's analytics handle: one shared instance that records nothing.
 */
public final class FirebaseAnalytics {
    public static FirebaseAnalytics instance;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }
}

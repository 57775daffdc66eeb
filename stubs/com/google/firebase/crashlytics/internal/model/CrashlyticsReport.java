// Stand-in for the Firebase Crashlytics classes that unnamed/ReportComparator and
// unnamed/ReportFileFilter call (com.google.firebase.crashlytics.internal), which no served
// package has. Written for this project from those callers, with only the members they call.
package com.google.firebase.crashlytics.internal.model;

/**
 * A crash report's parts; only the custom attribute is needed here.
 */
public final class CrashlyticsReport {
    private CrashlyticsReport() {
    }

    /** A key and value the app attached to a report. */
    public static final class CustomAttribute {
        public final String key;
        public final String value;

        public CustomAttribute(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }
}

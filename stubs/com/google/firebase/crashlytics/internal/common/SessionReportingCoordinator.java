// Stand-in for the Firebase Crashlytics classes that unnamed/ReportComparator and
// unnamed/ReportFileFilter call (com.google.firebase.crashlytics.internal), which no served
// package has. Written for this project from those callers, with only the members they call.
package com.google.firebase.crashlytics.internal.common;

import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;

/**
 * Puts a session's reports together; only the custom attribute order is needed here.
 */
public final class SessionReportingCoordinator {
    private SessionReportingCoordinator() {
    }

    /** Orders custom attributes by key. */
    public static int a(CrashlyticsReport.CustomAttribute first, CrashlyticsReport.CustomAttribute second) {
        return first.key.compareTo(second.key);
    }
}

// Stand-in for the Firebase Crashlytics classes that unnamed/ReportComparator and
// unnamed/ReportFileFilter call (com.google.firebase.crashlytics.internal), which no served
// package has. Written for this project from those callers, with only the members they call.
package com.google.firebase.crashlytics.internal.persistence;

import java.io.File;

/**
 * The file rules of stored crash reports. A session's events are files named "event" plus a
 * number, a finished report is named "report" plus a number; the numbers grow with time, so name
 * order is age order.
 */
public final class CrashlyticsReportPersistence {
    private CrashlyticsReportPersistence() {
    }

    /** Filter for event files: the name starts with "event". */
    public static boolean a(File dir, String name) {
        return name.startsWith("event");
    }

    /** Filter for finished report files: the name starts with "report". */
    public static boolean b(File dir, String name) {
        return name.startsWith("report");
    }

    /** Orders files oldest first: by name, ascending. */
    public static int c(File first, File second) {
        return first.getName().compareTo(second.getName());
    }

    /** Orders files newest first: by name, descending. */
    public static int d(File first, File second) {
        return second.getName().compareTo(first.getName());
    }
}

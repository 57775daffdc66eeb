package unnamed;

import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Delegates file name filtering to one of the report persistence filters, chosen by type.
 */
public final class ReportFileFilter implements FilenameFilter {

    public ReportFileFilter(int index) {
        this.type = index;
    }

    @Override
    public final boolean accept(File dir, String filename) {
        // Type 0 uses filter a. Every other value, including negatives, uses filter b.
        switch (this.type) {
            default: {
                return CrashlyticsReportPersistence.b(dir, filename);
            }
            case 0:
        }
        return CrashlyticsReportPersistence.a(dir, filename);
    }

    /**
     * Fixed at construction, so every call uses the same delegate filter.
     */
    public final int type;
}

/*
 * Comparator whose ordering is fixed by kind: kinds 0 and 1 delegate to Crashlytics report-file
 * comparisons, kind 2 orders byte arrays, and any other kind compares custom attributes.
 */
package unnamed;

import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence;

import java.io.File;
import java.util.Comparator;

public final class ReportComparator implements Comparator {
   /**
    * Arguments must be of the type this kind casts to, or compare throws ClassCastException.
    */
   public final int kind;

   public ReportComparator(int kind) {
      this.kind = kind;
   }

   @Override
   public final int compare(Object first, Object second) {
      int result;
      switch (kind) {
         case 0:
            result = CrashlyticsReportPersistence.d((File) first, (File) second);
            break;
         case 1:
            result = CrashlyticsReportPersistence.c((File) first, (File) second);
            break;
         case 2:
            // Shorter arrays first, equal lengths compared byte by byte
            byte[] left = (byte[]) first;
            byte[] right = (byte[]) second;
            if (left.length == right.length) {
               for (int index = 0; index < left.length; ++index) {
                  byte leftByte = left[index];
                  byte rightByte = right[index];
                  if (leftByte != rightByte) {
                     // Bytes compare as signed values: {1, 5} against {1, 3} returns 2, and -1
                     // sorts before 0.
                     return leftByte - rightByte;
                  }
               }
               result = 0;
            } else {
               // For example, lengths 3 and 5 give -2, whatever the contents.
               result = left.length - right.length;
            }
            break;
         default:
            result = SessionReportingCoordinator.a((CrashlyticsReport.CustomAttribute) first, (CrashlyticsReport.CustomAttribute) second);
            break;
      }
      return result;
   }
}

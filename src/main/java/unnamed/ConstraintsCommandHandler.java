/*
 * Keeps a start id and a ConstraintsTracker built from the context and the holder's work spec,
 * passing null as the tracker's third argument; the log tag is created once when the class loads.
 */
package unnamed;

import android.content.Context;

public final class ConstraintsCommandHandler
{
  public static final String TAG;

  public final ConstraintsTracker tracker;

  public final int startId;

  public ConstraintsCommandHandler(final Context context, final int startId, final WorkSpecHolder workSpecHolder)
  {
    this.startId = startId;
    tracker = new ConstraintsTracker(context, workSpecHolder.workSpec, null);
  }

  static
  {
    TAG = LogTags.create("ConstraintsCmdHandler");
  }
}

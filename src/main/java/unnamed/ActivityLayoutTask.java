/*
 * Captures the arguments of one layout event so it can run later as a Runnable. run forwards each
 * stored value unchanged to onActivityLayout, reading the listener from the held LayoutHost only
 * when it runs rather than at construction.
 */
package unnamed;

import android.os.Bundle;

public final class ActivityLayoutTask implements Runnable
{

  public final LayoutHost layoutHost;

  public final int activityId;

  public final int layoutId;

  public final int x;

  public final int y;

  public final int flags;

  public final Bundle extras;

  public ActivityLayoutTask(final LayoutHost layoutHost, int activityId, final int layoutId, final int x, final int y, final int flags, final Bundle extras)
  {
    this.layoutHost = layoutHost;

    this.activityId = activityId;

    this.layoutId = layoutId;
    this.x = x;
    this.y = y;
    this.flags = flags;
    this.extras = extras;
  }

  @Override
  public final void run()
  {
    layoutHost.listener.onActivityLayout(activityId, layoutId, x, y, flags, extras);
  }
}

/*
 * Forwards each launch to the ResultLauncher stored in the shared AtomicReference. If that
 * reference has not been filled yet, it fails through StateChecks instead of launching.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class ActivityResultLauncherDelegate
extends ResultLauncher
{
    public final AtomicReference launcherRef;

    public ActivityResultLauncherDelegate(AtomicReference launcherRef) {
        this.launcherRef = launcherRef;
    }

    @Override
    public final void launch(Object input)
    {
        // The reference is read again on every launch, so a launcher stored after this delegate
        // was created is still picked up.
        ResultLauncher launcher = (ResultLauncher) this.launcherRef.get();
        if (launcher != null) {
            launcher.launch(input);
        } else {
            StateChecks.fail("Operation cannot be started before fragment is in created state");
        }
    }
}

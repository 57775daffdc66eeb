import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import m.store.bluezz.tw.index;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import stubserver.StubServer;

/**
 * Starts the app the way a user does and plays the host, nothing more: starts the server
 * stand-in, launches the launcher activity index, then lets 30 s of app time pass, follows every
 * activity the app starts, and prints each screen (activity, texts, buttons, grids) whenever it
 * changes. Run by `mvn test -Pstart`.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        StubServer.start();
        List<Activity> activities = new ArrayList<>();
        activities.add(Robolectric.buildActivity(index.class).setup().get());
        String shown = "";
        for (int step = 0; step <= 300; step++) {
            Activity top = activities.get(activities.size() - 1);
            StringBuilder screen = new StringBuilder();
            describe(top.getWindow().getDecorView(), screen);
            String now = "== " + top.getClass().getSimpleName() + (top.isFinishing() ? " (finishing)" : "")
                    + "\n" + screen;
            if (!now.equals(shown)) {
                System.out.println("[" + step / 10.0 + " s] " + now);
                shown = now;
            }
            Thread.sleep(20); // real time for the app's background fetches
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            for (Activity activity : new ArrayList<>(activities)) {
                Intent next;
                while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
                    if (next.getComponent() == null) {
                        System.out.println("[" + (step + 1) / 10.0 + " s] " + activity.getClass().getSimpleName()
                                + " asked for " + next);
                        continue;
                    }
                    Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName())
                            .asSubclass(Activity.class);
                    activities.add(Robolectric.buildActivity(cls, next).setup().get());
                }
            }
        }
    }

    /** One line per visible text view, button and grid (a grid with its items' texts). */
    private static void describe(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text.length() > 0) {
                out.append("  ").append(view.getClass().getSimpleName()).append(": ")
                        .append(text.toString().replace('\n', ' ')).append('\n');
            }
        } else if (view instanceof AdapterView && ((AdapterView<?>) view).getAdapter() != null) {
            AdapterView<?> grid = (AdapterView<?>) view;
            out.append("  ").append(view.getClass().getSimpleName()).append(", ")
                    .append(grid.getAdapter().getCount()).append(" items:\n");
            for (int i = 0; i < grid.getAdapter().getCount(); i++) {
                StringBuilder item = new StringBuilder();
                describe(grid.getAdapter().getView(i, null, grid), item);
                out.append("  ").append(item);
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                describe(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}

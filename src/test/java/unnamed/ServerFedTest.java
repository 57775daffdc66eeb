/*
 * Runs the app's network code against StubServer, started before each test, and checks what
 * reaches the screen: the home gallery's grid and its item clicks, the nearby task's version and
 * store fetches, and behaviour after failed fetches. Fetches run on background threads and post
 * back to the main looper, so awaitGrid, joins and looper idles come before any view is read.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Looper;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.nio.file.Files;
import java.nio.file.Paths;

import m.store.bluezz.tw.MainActivity;
import m.store.bluezz.tw.NaIndex;
import m.store.bluezz.tw.R;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** What the app fetches from the server, run against the stand-in in stubs/stubserver. */
@RunWith(RobolectricTestRunner.class)
public class ServerFedTest {

    @Before
    public void startServer() throws Exception {
        stubserver.StubServer.start();
    }

    /** Lets background fetches finish: idles the main looper until the container shows a grid. */
    private static GridView awaitGrid(LinearLayout container) throws Exception {
        // Up to 300 polls of 50 ms, about 15 seconds. If the first child is then still not a grid,
        // the cast below fails.
        for (int i = 0; i < 300 && !(container.getChildAt(0) instanceof GridView); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return (GridView) container.getChildAt(0);
    }

    @Test
    public void homeGalleryShowsTheStoresAndAnItemOpensItsPage() throws Exception {
        NaIndex home = Robolectric.buildActivity(NaIndex.class).setup().get();
        LinearLayout target = home.findViewById(R.id.target2);
        GridView grid = awaitGrid(target);
        // The grid replaces the container's earlier content rather than sitting beside it.
        assertEquals(1, target.getChildCount());
        long stores = Files.readAllLines(Paths.get("stubs/stubserver/stores.tsv")).stream()
                .filter(l -> !l.startsWith("#")).count();
        assertEquals(stores, grid.getAdapter().getCount());
        // Discards any intent started during setup, so the next read is the one from the item
        // click.
        shadowOf(home).getNextStartedActivity(); // whatever setup started
        // Position 2 is the third store, whose page carries id=3.
        grid.performItemClick(null, 2, 2);
        Intent page = shadowOf(home).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://shop.example/c.php?id=3", page.getStringExtra("url"));
    }

    @Test
    public void nearbyTaskFetchesVersionAndNearestStores() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NearbySearchTask version = new NearbySearchTask(activity);
        // Type 1 makes the task fetch the latest version. latestVersion is cleared first, so the
        // assertion shows this run set it.
        version.type = 1;
        StoreActivity.latestVersion = null;
        version.run();
        assertEquals(stubserver.StubServer.VERSION, StoreActivity.latestVersion);

        TextView header = new TextView(activity);
        NearbySearchTask near = new NearbySearchTask(activity);
        near.textView = header;
        // Three stores are requested, and the header then shows their names one per line.
        near.count = 3;
        near.longitude = "120.2";
        near.latitude = "23.0";
        Thread thread = new Thread(near);
        thread.start();
        // join waits for the fetch, and the idle then runs the header update it posted.
        thread.join();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("府城古蹟巡禮\n府城牛肉湯\n安平老街民宿", header.getText().toString());
    }

    @Test
    public void failedFetchesLeaveTheScreenWorking() throws Exception {
        // No location yet (MainActivity passes ""): the server refuses, the header keeps its text.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TextView header = new TextView(activity);
        header.setText("keep");
        NearbySearchTask near = new NearbySearchTask(activity);
        near.textView = header;
        near.longitude = "";
        near.latitude = "";
        near.run();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("keep", header.getText().toString());

        // The server cannot be reached: the gallery, built as NaIndex builds it, shows an empty grid.
        Resources real = activity.getResources();
        Resources unreachable = new Resources(real.getAssets(), real.getDisplayMetrics(), real.getConfiguration()) {
            @Override
            public String getString(int id) {
                // Only the sticker server address is replaced, pointing at a local port with no
                // server, so the gallery fetch fails.
                return id == R.string.stickerServer ? "https://127.0.0.1:9/api.php?v=1" : super.getString(id);
            }
        };
        GalleryModel model = new GalleryModel();
        // The fields are filled the way NaIndex fills them. The progress bar stays in the
        // container until the loader replaces it.
        model.callback = new GalleryCallback(model, 0);
        model.context = new ContextWrapper(activity) {
            @Override
            public Resources getResources() {
                return unreachable;
            }
        };
        model.gridView = new GridView(activity);
        model.container = new LinearLayout(activity);
        model.container.addView(new ProgressBar(activity));
        GalleryLoader loader = new GalleryLoader(model);
        loader.mode = 1;
        new Thread(loader).start();
        // Even after the failure the loader replaces the progress bar with a grid, one with zero
        // items.
        assertEquals(0, awaitGrid(model.container).getAdapter().getCount());
    }
}

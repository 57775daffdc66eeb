/*
 * Robolectric tests for `map_view_v3`, the map screen. The intent's `pType` chooses what is
 * plotted: one point, favourites from the database, a category or a nearby search. Category and
 * nearby searches are fetched from a local stub server on a worker thread. Their markers arrive
 * only after the main looper runs. The tests therefore poll with `waitForMarkers`. Two markers are
 * on the map before any results are added, so result titles are read from index 2. The tests also
 * cover marker taps and info windows, the spinner and repeat button, a failed fetch, and the
 * rating prompt that the start count sets off.
 */
package m.store.bluezz.tw;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.BitmapDrawable;
import android.widget.PopupMenu;
import android.widget.Spinner;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import unnamed.FavoriteDbHelper;
import unnamed.StoreActivity;

@RunWith(RobolectricTestRunner.class)
public class MapTest {

    @Before
    public void setUp() throws Exception {
        // Search screens fetch from this server, so it must be running before any screen opens.
        stubserver.StubServer.start();
        StoreActivity.latitude = null;
        StoreActivity.longitude = null;
        StoreActivity.isQuitting = false;
    }

    /**
     * Static so that `open` can hand it back for lifecycle calls. Each `open` call replaces it.
     */
    private static ActivityController<map_view_v3> controller;

    /**
     * Extras go in as key, value pairs. An odd count throws out of bounds.
     */
    private static map_view_v3 open(String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), map_view_v3.class);
        for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        controller = Robolectric.buildActivity(map_view_v3.class, intent).setup();
        return controller.get();
    }

    /** Idles the main looper until the map holds more than n markers (the FetchTask thread). */
    private static List<Marker> waitForMarkers(map_view_v3 a, int n) throws InterruptedException {
        // Polls at most 200 × 50 ms, about 10 s, sleeping so the fetch thread can finish and
        // idling so its posted results reach the map. It returns whatever is there on timeout, so
        // the following assert reports the failure.
        for (int i = 0; i < 200 && a.map.markers.size() <= n; i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
        return a.map.markers;
    }

    /**
     * Titles from index `from` to the end, which skips markers added before a search.
     */
    private static List<String> titles(List<Marker> markers, int from) {
        List<String> t = new ArrayList<>();
        for (Marker m : markers.subList(from, markers.size())) t.add(m.title);
        return t;
    }

    private static void assertAt(LatLng p, double lat, double lng) {
        // Coordinates are doubles, so they are compared with a 1e-9 tolerance.
        assertEquals(lat, p.latitude, 1e-9);
        assertEquals(lng, p.longitude, 1e-9);
    }

    @Test
    public void pointPutsMarkerAndMovesCamera() {
        map_view_v3 a = open("pType", "point", "x", "121.5", "y", "25.0", "title", "Here", "url", "https://shop.example/c.php?id=1");
        Marker last = a.map.markers.get(a.map.markers.size() - 1);
        assertEquals("Here", last.title);
        assertAt(last.position, 25.0, 121.5);
        assertAt(a.map.getCameraPosition().target, 25.0, 121.5);
        // Pause and resume must not plot the point again: the last marker is still the same
        // object.
        controller.pause().resume(); // back from another screen: the markers stay
        assertSame(last, a.map.markers.get(a.map.markers.size() - 1));
        a.map.onInfoWindowClickListener.onInfoWindowClick(last);
        assertEquals("https://shop.example/c.php?id=1", shadowOf(a).getNextStartedActivity().getStringExtra("url"));
        controller.pause().stop().destroy(); // leaving the screen
    }

    @Test
    public void noExtrasShowsTheMapAlone() {
        map_view_v3 a = open();
        assertFalse(a.isFinishing());
        assertNotNull(a.map.onMarkerClickListener); // the controls are set up
    }

    @Test
    public void favoritePlotsOnlyRowsWithBothFlags() {
        SQLiteDatabase db = new FavoriteDbHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        // `flag3` holds the longitude and `flag6` the latitude. "NoLat" has an empty latitude and
        // must be skipped.
        String[][] rows = {{"A", "121.0", "24.0"}, {"NoLat", "120.0", ""}, {"B", "121.6", "23.9"}};
        for (String[] r : rows) {
            ContentValues v = new ContentValues();
            v.put("subject", r[0]);
            v.put("url", "https://shop.example/" + r[0]);
            v.put("flag3", r[1]);
            v.put("flag6", r[2]);
            db.insert("favorite", null, v);
        }
        db.close();
        map_view_v3 a = open("pType", "favorite");
        List<Marker> m = a.map.markers;
        // Rows are plotted newest first, so "B", inserted last, comes before "A". The camera goes
        // to B's latitude 23.9 and longitude 121.6.
        assertEquals(List.of("B", "A"), titles(m, m.size() - 2));
        assertFalse(titles(m, 0).contains("NoLat"));
        assertAt(a.map.getCameraPosition().target, 23.9, 121.6); // newest row first
    }

    @Test
    public void categorySearchThenMarkerTapAndInfoWindow() throws Exception {
        // Category 2 is searched. `waitForMarkers(a, 2)` waits for more than the two markers
        // already present.
        map_view_v3 a = open("pType", "c_id", "c_id", "2");
        List<Marker> m = waitForMarkers(a, 2);
        assertEquals(List.of("永康街牛肉麵", "逢甲夜市小吃", "府城牛肉湯", "夜市海產攤", "花蓮扁食"), titles(m, 2));
        assertAt(a.map.getCameraPosition().target, 25.0330, 121.5297);

        // A tap fills the title and subtitle at once. The picture is loaded separately, so the
        // loop below polls until the bitmap is set.
        a.map.onMarkerClickListener.onMarkerClick(m.get(2));
        assertEquals("永康街牛肉麵", a.titleView.getText().toString());
        assertEquals("台北市大安區的牛肉麵小店", a.subtitleView.getText().toString());
        for (int i = 0; i < 100 && ((BitmapDrawable) a.imageView.getDrawable()).getBitmap() == null; i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
        assertNotNull(((BitmapDrawable) a.imageView.getDrawable()).getBitmap());

        GoogleMap.OnInfoWindowClickListener info = a.map.onInfoWindowClickListener;
        // Marker 1 has no page, so nothing may start.
        info.onInfoWindowClick(m.get(1)); // the default-position marker has no page
        assertNull(shadowOf(a).getNextStartedActivity());
        info.onInfoWindowClick(m.get(2));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://shop.example/c.php?id=2", next.getStringExtra("url"));
    }

    @Test
    public void nearPlotsNearestFirst() throws Exception {
        // From x 120.2, y 23.0, results are sorted by distance. The camera ends at 22.9975,
        // 120.2025.
        map_view_v3 a = open("pType", "near", "x", "120.2", "y", "23.0");
        List<Marker> m = waitForMarkers(a, 2);
        assertEquals(List.of("府城古蹟巡禮", "府城牛肉湯", "安平老街民宿"), titles(m, 2).subList(0, 3));
        assertAt(a.map.getCameraPosition().target, 22.9975, 120.2025);
    }

    @Test
    public void spinnerCategoryAndLastButtonRepeatIt() throws Exception {
        map_view_v3 a = open("pType", "point", "x", "121.5", "y", "25.0", "title", "Here");
        int before = a.map.markers.size();
        // No search has run yet, so repeating the last one must add no markers. The sleep and idle
        // give any stray fetch a chance to show up.
        a.findViewById(R.id.map_last_bt).performClick(); // no search yet: nothing
        Thread.sleep(300);
        shadowOf(getMainLooper()).idle();
        assertEquals(before, a.map.markers.size());

        ((Spinner) a.findViewById(R.id.spinner)).setSelection(3, false);
        List<Marker> m = waitForMarkers(a, before);
        assertEquals(List.of("象山步道", "淡水河岸", "日月潭環湖步道", "府城古蹟巡禮", "旗津海岸", "礁溪溫泉公園"), titles(m, before));
        a.findViewById(R.id.map_last_bt).performClick();
        waitForMarkers(a, before + 6);
        // The repeat adds the same six titles again, after the first six.
        assertEquals(titles(m, before).subList(0, 6), titles(m, before + 6));
    }

    @Test
    public void failedFetchToastsAndScreenStillWorks() throws Exception {
        // near without a known position: the server cannot answer, the text is empty
        map_view_v3 a = open("pType", "near");
        for (int i = 0; i < 200 && !"無法取得資料".equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
        assertEquals("無法取得資料", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        // With a position set, the locate button moves the camera straight to it.
        StoreActivity.latitude = "24.5";
        StoreActivity.longitude = "121.0";
        a.findViewById(R.id.map_locate).performClick();
        assertAt(a.map.getCameraPosition().target, 24.5, 121.0);
        a.findViewById(R.id.map_more_menu).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // Item 0 of the more menu opens favourites.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(0));
        assertEquals(favorite_list.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        a.findViewById(R.id.back_btn).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void ratingPromptAfterFiftyStartsUntilRated() {
        // At a start count of 50 the rating dialog shows. The positive button stores `is_rank`,
        // and a second open shows no dialog.
        RuntimeEnvironment.getApplication().getSharedPreferences("tw.bluezz.m_preferences", 0).edit().putInt("user_count", 50).commit();
        open("pType", "point", "x", "121.5", "y", "25.0", "title", "Here");
        android.app.AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("tw.bluezz.m_preferences", 0).getBoolean("is_rank", false));
        // Clears the recorded dialogs so that the null check sees only what the second open shows.
        ShadowAlertDialog.reset();
        open("pType", "point", "x", "121.5", "y", "25.0", "title", "Here");
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}

/*
 * Robolectric tests for `MainActivity`, the WebView screen. They go through its `web_tools`
 * JavaScript bridge, its buttons, its menus and its WebViewClient. Before each test the static
 * `StoreActivity` state is reset and a location is stored in the "user" preferences. That is where
 * the `y=25.04&x=121.51&load_xy=1` part of the expected URLs comes from. Bridge calls are run on a
 * separate thread, as pages do. The tests check that such calls only load once the main looper
 * idles. They also check how favourites are saved and updated in `FavoriteDbHelper`'s table.
 */
package m.store.bluezz.tw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.speech.RecognizerIntent;
import android.view.Menu;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.PopupMenu;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import unnamed.FavoriteDbHelper;
import unnamed.StoreActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The nearby page. Most expected URLs are this base plus query parameters.
     */
    static final String NEAR = "https://app.example/s.php";

    /**
     * `StoreActivity` fields are static and outlive each test, so they are cleared before each
     * one.
     */
    @Before
    public void reset() {
        StoreActivity.latitude = null;
        StoreActivity.longitude = null;
        StoreActivity.isQuitting = false;
        StoreActivity.openedFromLink = false;
        // The location kept in preferences, read back in onResume.
        RuntimeEnvironment.getApplication().getSharedPreferences("user", 0).edit()
                .putString("x", "121.51").putString("y", "25.04").commit();
    }

    /**
     * Runs create, start and resume, so `onResume` has read the stored location by the time this
     * returns.
     */
    private static MainActivity start(Intent intent) {
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /**
     * Idles first so that loads posted to the main thread have run before the last URL is read.
     */
    private static String loaded(MainActivity a) {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(a.webView).getLastLoadedUrl();
    }

    /**
     * Looks the bridge up under the name pages use to call it.
     */
    private static JsObject bridge(MainActivity a) {
        return (JsObject) shadowOf(a.webView).getJavascriptInterface("web_tools");
    }

    /**
     * The favourite dialog's view is an `EditText`. Its text is saved as the comment when the
     * positive button is pressed.
     */
    private static void answerYes(String comment) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(comment);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void setFavoriteInsertsThenUpdatesTheKnownUrl() {
        MainActivity a = start(new Intent());
        String url = "https://shop.example/c.php?id=3";
        bridge(a).setFavorite("Shop", url, "https://app.example/pic/3.png");
        answerYes("good");
        assertEquals("加入收藏成功", ShadowToast.getTextOfLatestToast());
        // The same url a second time: the toast says it was already added (已加入過), but the row is
        // still updated.
        bridge(a).setFavorite("Shop 2", url, "https://app.example/pic/3b.png");
        answerYes("other");
        assertEquals("已加入過", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.goto_near).performClick(); // the picture is not the nearby page
        assertEquals(NEAR + "?y=25.04&x=121.51&load_xy=1", loaded(a));

        // One row per url. The subject and picture come from the second call, while `flag1` keeps
        // the first comment, "good".
        Cursor c = new FavoriteDbHelper(a).getReadableDatabase().rawQuery(
                "select subject, pic, flag1, sys_date from favorite where url=?", new String[]{url});
        assertEquals(1, c.getCount());
        c.moveToFirst();
        assertEquals("Shop 2", c.getString(0));
        assertEquals("https://app.example/pic/3b.png", c.getString(1));
        assertEquals("good", c.getString(2));
        // `sys_date` is stored as "yyyy-MM-dd HH:mm:ss" text.
        assertTrue(c.getString(3).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        c.close();
    }

    @Test
    public void startSearchAndCallNearUseTheStoredCoordinates() throws Exception {
        MainActivity a = start(new Intent());
        bridge(a).start_search("麵");
        // The keyword is appended raw as `k`, after the stored coordinates.
        assertEquals("https://shop.example/s.php?y=25.04&x=121.51&load_xy=1&k=麵", loaded(a));
        // Called on a thread other than the main one; `join` makes the call finish before the
        // checks.
        Thread bridgeThread = new Thread(bridge(a)::callNear); // pages call the bridge off the main thread
        bridgeThread.start();
        bridgeThread.join();
        // The WebView is left alone until the main thread runs the load.
        assertEquals("https://shop.example/s.php?y=25.04&x=121.51&load_xy=1&k=麵", shadowOf(a.webView).getLastLoadedUrl());
        // After idling, the posted load runs: the same stored coordinates, with no keyword.
        assertEquals("https://shop.example/s.php?y=25.04&x=121.51&load_xy=1", loaded(a));
    }

    @Test
    public void searchWithoutLocationLoadsNearUrlWithQuery() {
        Intent intent = new Intent().putExtra("pType", "search").putExtra("k", "民宿 A");
        MainActivity a = start(intent);
        // A search started from an intent loads the nearby page with only `q`. The keyword is
        // URI-encoded, so the space in "民宿 A" becomes %20.
        assertEquals(NEAR + "?q=" + Uri.encode("民宿 A"), loaded(a));
    }

    @Test
    public void spokenWordChosenSearchesInThePage() {
        MainActivity a = start(new Intent().putExtra("pType", "voice"));
        // The voice request loads the start page, tagged with the app version in `ver`.
        // Robolectric has no speech recogniser, so the "not supported" toast is shown.
        assertEquals(StoreActivity.versionName, Uri.parse(loaded(a)).getQueryParameter("ver")); // the start page
        assertEquals("您的手機可能不支援語音查詢功能", ShadowToast.getTextOfLatestToast());
        Intent result = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
                new ArrayList<>(Arrays.asList("咖啡", "咖啡店")));
        // The recogniser's result is sent by hand with request code 1234. The two words are
        // offered in a list.
        a.onActivityResult(1234, Activity.RESULT_OK, result);
        // Item 1 is "咖啡店", which becomes the encoded `q` on the nearby URL.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals(NEAR + "?y=25.04&x=121.51&load_xy=1&q=" + Uri.encode("咖啡店"), loaded(a));
    }

    @Test
    public void buttonsReachTheirScreens() {
        MainActivity a = start(new Intent());
        ShadowActivity sa = shadowOf(a);

        a.findViewById(R.id.food_page).performClick();
        // The food button loads whatever text the `app_name` resource holds.
        assertEquals(a.getString(R.string.app_name), loaded(a));
        a.findViewById(R.id.goto_near).performClick();
        assertEquals(NEAR + "?y=25.04&x=121.51&load_xy=1", loaded(a));

        a.findViewById(R.id.goto_favorite).performClick();
        assertEquals(favorite_list.class.getName(), sa.getNextStartedActivity().getComponent().getClassName());
        a.findViewById(R.id.google_map).performClick();
        Intent map = sa.getNextStartedActivity();
        assertEquals(map_view_v3.class.getName(), map.getComponent().getClassName());
        // The map is opened in "near" mode and passed the stored x, 121.51.
        assertEquals("near", map.getStringExtra("pType"));
        assertEquals("121.51", map.getStringExtra("x"));
        a.findViewById(R.id.zone_page).performClick();
        assertEquals(NaIndex.class.getName(), sa.getNextStartedActivity().getComponent().getClassName());

        a.findViewById(R.id.goto_search).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The search button swaps a `fragment_search` into the container instead of starting an
        // activity.
        assertTrue(a.getFragmentManager().findFragmentById(R.id.containerLayout) instanceof fragment_search);
        assertNotNull(a.findViewById(R.id.mbtnSearch));
    }

    @Test
    public void popupAndOptionsMenuRunTheirActions() throws Exception {
        MainActivity a = start(new Intent());
        a.findViewById(R.id.open_menu).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // Popup item 0 opens favourites.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().getItem(0));
        assertEquals(favorite_list.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        // getMore opens the options menu: the same menu, through the same listener.
        int windows = WindowManagerGlobal.getInstance().getViewRootNames().length;
        Thread bridgeThread = new Thread(bridge(a)::getMore); // pages call the bridge off the main thread
        bridgeThread.start();
        bridgeThread.join();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(windows + 1, WindowManagerGlobal.getInstance().getViewRootNames().length); // the panel
        // A `PopupMenu`'s menu is used only as an empty `Menu` to fill through
        // `onCreateOptionsMenu`.
        Menu options = new PopupMenu(a, a.webView).getMenu();
        assertTrue(a.onCreateOptionsMenu(options));
        // Item 9 is the exit entry. Selecting it finishes the screen and sets the quitting flag
        // that other screens read.
        assertEquals("離開", options.getItem(9).getTitle().toString());
        a.onOptionsItemSelected(options.getItem(9));
        assertTrue(a.isFinishing());
        assertTrue(StoreActivity.isQuitting);
    }

    @Test
    public void pageLoadShowsProgressKeepsUrlAndErrorsShowTheDialog() {
        MainActivity a = start(new Intent());
        WebViewClient client = shadowOf(a.webView).getWebViewClient();
        String url = "https://shop.example/c.php?id=3";
        // The client's callbacks are called directly: page start shows the progress bar, and page
        // finish hides it and records the url in `StoreActivity.lastUrl`.
        client.onPageStarted(a.webView, url, null);
        assertEquals(View.VISIBLE, a.progressBar.getVisibility());
        client.onPageFinished(a.webView, url);
        assertEquals(View.GONE, a.progressBar.getVisibility());
        assertEquals(url, StoreActivity.lastUrl);

        // -2 with the resolver message: the error text becomes the dialog's message as given.
        client.onReceivedError(a.webView, -2, "net::ERR_NAME_NOT_RESOLVED", url);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("net::ERR_NAME_NOT_RESOLVED", shadowOf(dialog).getMessage().toString());
    }
}

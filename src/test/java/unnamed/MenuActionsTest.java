/*
 * Calls StoreActivity.handleMenuAction with each action name on a plain activity and checks the
 * resulting dialog, toast or intent. It then checks the web page that navigate builds for "other",
 * and that NaIndex's location task ends. run idles the main looper so posted work finishes, then
 * returns the next started intent, or null when none was started.
 */
package unnamed;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.time.Duration;

import m.store.bluezz.tw.MainActivity;
import m.store.bluezz.tw.NaIndex;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** StoreActivity's menu actions and the "other" page, and the location task's end. */
@RunWith(RobolectricTestRunner.class)
public class MenuActionsTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own activity and started
     * intents don't carry over.
     */
    private final Activity activity = Robolectric.setupActivity(Activity.class);

    private Intent run(String action) {
        new StoreActivity().handleMenuAction(activity, action);
        shadowOf(getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void aboutOffersTheUpdateOnlyWhenANewerVersionIsKnown() {
        // init runs first because versionName is read on the next line.
        StoreActivity.init(activity);
        StoreActivity.latestVersion = StoreActivity.versionName;
        // about shows a dialog rather than starting an activity, so no intent is returned.
        assertNull(run("about"));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(dialog).getMessage().toString().contains("最新版本:" + StoreActivity.versionName));
        // When the latest known version equals the installed one, the update button is hidden.
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_POSITIVE).getVisibility());

        StoreActivity.latestVersion = "9.9";
        run("about");
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("前往更新", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        // With a newer version known, the positive button opens the store link.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(activity.getString(m.store.bluezz.tw.R.string.google_play_app), store.getDataString());
    }

    @Test
    public void eachActionReachesItsPlace() {
        assertEquals(activity.getString(m.store.bluezz.tw.R.string.facebook_link), run("facebook").getDataString());
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, run("mobileSetup").getAction());
        // other passes its page address as the url extra, not as intent data.
        assertEquals("https://examplestay.example/other.php", run("other").getStringExtra("url"));
        assertEquals(MainActivity.class.getName(), run("oldIndex").getComponent().getClassName());
        // adremove starts nothing here and only shows a failure toast.
        assertNull(run("adremove"));
        assertEquals("關閉失敗!", ShadowToast.getTextOfLatestToast());

        LinearLayout container = new LinearLayout(activity);
        StoreActivity.navigate(activity, "other", container);
        // navigate puts a RelativeLayout into the container, and that layout's second child is the
        // WebView.
        WebView page = (WebView) ((RelativeLayout) container.getChildAt(0)).getChildAt(1);
        assertEquals("https://examplestay.example/other.php", shadowOf(page).getLastLoadedUrl());
        assertTrue(page.getSettings().getUserAgentString().endsWith(" AndroidApp"));
    }

    @Test
    public void theHomeScreensLocationTaskEndsTenSecondsAfterItStarts() {
        // Fine location permission is granted before setup, which NaIndex needs in order to create
        // its location task.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        NaIndex home = Robolectric.setupActivity(NaIndex.class);
        assertNotNull(home.locationTask);
        // Ten simulated seconds on the main looper reach the task's end, which clears the field to
        // null.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertNull(home.locationTask);
    }
}

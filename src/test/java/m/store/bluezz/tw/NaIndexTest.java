/*
 * Robolectric tests for `NaIndex`, the home screen. It has five picker buttons: the first four
 * choose city, town, category and price, and the fifth opens `MainActivity` at a `d.php` URL built
 * from the choices. Each test starts the screen with fine-location permission already granted. The
 * tests check the URL built from the choices, location tracking after a pause, the destination and
 * booking shortcuts, the bottom bar and its popup menu, and the exit prompt on Back. The helpers
 * choose dialog items and buttons through Robolectric's shadows.
 */
package m.store.bluezz.tw;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.PopupMenu;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import unnamed.StoreActivity;

@RunWith(RobolectricTestRunner.class)
public class NaIndexTest {
    /**
     * Created fresh before each test; `controller` drives its lifecycle.
     */
    private NaIndex activity;
    private ActivityController<NaIndex> controller;

    @Before
    public void start() {
        StoreActivity.isQuitting = false;
        // Granted, so onStart starts no permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        controller = Robolectric.buildActivity(NaIndex.class).setup();
        activity = controller.get();
    }

    /**
     * Opens the picker behind the button and chooses the list item at index `item`.
     */
    private void pick(View button, int item) {
        button.performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
    }

    private void press(int which) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
        // Idles so that work the dialog button posts has run before the test goes on.
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Takes the intent off the queue, so each call returns the next started activity or null.
     */
    private Intent next() {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void pickersBuildTheResultUrl() {
        // Go without a city: a notice, nothing opens.
        activity.fifthButton.performClick();
        // Pressing go with no city shows only a notice titled 尚未選擇城市.
        assertEquals("尚未選擇城市", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertNull(next());
        // Towns need a city too.
        activity.secondButton.performClick();
        assertEquals("請先選擇城市後開始前往!", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        pick(activity.firstButton, 5);  // cities by _id: the sixth is nantou
        assertEquals("南投縣", activity.firstButton.getText().toString());
        activity.secondButton.performClick();
        CharSequence[] towns = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getItems();
        // Each town reads as name plus store count, with the highest count first: 仁愛鄉 64 is first
        // and 埔里鎮 42 is third.
        assertEquals("仁愛鄉 64家", towns[0].toString());  // most stores first
        assertEquals("埔里鎮 42家", towns[2].toString());
        // Town index 2, 埔里鎮, gives `town=puli`.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        pick(activity.thirdButton, 1);
        pick(activity.fourthButton, 2);
        activity.fifthButton.performClick();
        Intent intent = next();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // Category item 1 gave `tp=2` and price item 2 gave `p=3`.
        assertEquals("https://shop.example/d.php?city=nantou&town=puli&tp=2&p=3", intent.getStringExtra("url"));

        // "All categories" and "any price" drop tp and p.
        activity.thirdButton.performClick();
        // The positive button in the category and price dialogs chooses "all". The URL then loses
        // `tp` and `p`.
        press(DialogInterface.BUTTON_POSITIVE);
        activity.fourthButton.performClick();
        press(DialogInterface.BUTTON_POSITIVE);
        activity.fifthButton.performClick();
        assertEquals("https://shop.example/d.php?city=nantou&town=puli", next().getStringExtra("url"));

        // A new city drops the previous city's town.
        pick(activity.firstButton, 0);
        activity.fifthButton.performClick();
        assertEquals("https://shop.example/d.php?city=taipei", next().getStringExtra("url"));  // 臺北市
    }

    @Test
    public void locationIsFollowedAgainAfterAPause() {
        controller.pause().resume(); // e.g. the permission dialog
        // Cleared so that the new fix must write it again.
        StoreActivity.latitude = null;
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(23.9);
        fix.setLongitude(120.9);
        // A fix arriving after the pause must still reach `StoreActivity`, which shows that resume
        // asks for updates again.
        shadowOf(activity.getSystemService(LocationManager.class)).simulateLocation(fix);
        shadowOf(getMainLooper()).idle();
        assertEquals("23.9", StoreActivity.latitude);
    }

    @Test
    public void destinationAndBookingOpenTheirPages() {
        // Destination item 8 is 埔里. It opens the same URL as choosing Nantou and Puli by hand.
        pick(activity.findViewById(R.id.images), 8);  // 埔里
        assertEquals("https://shop.example/d.php?city=nantou&town=puli", next().getStringExtra("url"));
        activity.findViewById(R.id.open_menu).performClick();
        // Item 1 in the open_menu dialog is booking. Its page is opened through the same url
        // extra.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("https://www.examplestay.example/booking.php?area=1", next().getStringExtra("url"));
    }

    @Test
    public void barMenuAndExit() {
        // Bar buttons are keyed by view id: 0 is "index", 1 "favorite", 4 "more" opens the popup menu.
        // This screen's own button, "index", is drawn white on black; the others are not.
        Button own = activity.findViewById(0);
        assertEquals(Color.WHITE, own.getCurrentTextColor());
        assertEquals(Color.BLACK, ((ColorDrawable) own.getBackground()).getColor());
        assertTrue(((Button) activity.findViewById(1)).getCurrentTextColor() != Color.WHITE);
        activity.findViewById(0).performClick();
        assertEquals(NaIndex.class.getName(), next().getComponent().getClassName());
        activity.findViewById(1).performClick();
        assertEquals(favorite_list.class.getName(), next().getComponent().getClassName());

        activity.findViewById(4).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        Menu menu = popup.getMenu();
        // Popup item 3 is the old home page (舊版首頁), which opens `MainActivity`.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(menu.getItem(3));  // 舊版首頁
        assertEquals(MainActivity.class.getName(), next().getComponent().getClassName());

        // Back asks first; "否" stays, "是" leaves.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        press(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(!activity.isFinishing());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }
}

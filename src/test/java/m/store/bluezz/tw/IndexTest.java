/*
 * Robolectric tests for the `index` start screen. Each run picks at random between an interstitial
 * ad and a nearby-search path. Every path must open `NaIndex` exactly once and then finish,
 * whether through the ad callback, the start button or a 5-second fallback. A second test checks
 * that location updates are requested only when fine-location permission is granted. A GPS fix is
 * written into the static `StoreActivity` fields as strings, and updates stop on pause.
 */
package m.store.bluezz.tw;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLocationManager;

import unnamed.StoreActivity;

@RunWith(RobolectricTestRunner.class)
public class IndexTest {

    /**
     * Advances the clock 6 s, one second past the fallback delay, so that a pending fallback
     * fires. The null check on the second started activity proves that a button press followed by
     * the fallback does not open `NaIndex` twice.
     */
    private static void assertOpensNaIndexOnce(index activity) {
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(6));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(NaIndex.class.getName(), next.getComponent().getClassName());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }

    /** onStart picks the interstitial or the nearby path at random: each ends in NaIndex, once. */
    @Test
    public void everyPathOpensNaIndexOnce() {
        int ad = 0, button = 0, fallback = 0;
        // The path is random, so the loop runs up to 60 activities and stops early once all three
        // outcomes have been seen.
        for (int i = 0; i < 60 && (ad == 0 || button == 0 || fallback == 0); i++) {
            index activity = Robolectric.setupActivity(index.class);
            if (activity.interstitialRequested) {
                // The ad stand-in fails to load; the callback goes on (already, during start).
                ad++;
                activity.findViewById(R.id.startbutton).performClick();
            } else if (button == 0) {
                // Nothing may open before start is pressed.
                assertNull(shadowOf(activity).getNextStartedActivity());
                activity.findViewById(R.id.startbutton).performClick();
                assertEquals(NaIndex.class.getName(),
                        shadowOf(activity).peekNextStartedActivity().getComponent().getClassName());
                button++;
            } else {
                // Nobody presses start: the 5 s fallback goes on.
                assertNull(shadowOf(activity).getNextStartedActivity());
                fallback++;
            }
            assertOpensNaIndexOnce(activity);
        }
        assertTrue(ad > 0 && button > 0 && fallback > 0);
    }

    @Test
    public void locationFixLandsInStoreActivityOnlyWithPermission() {
        Context app = RuntimeEnvironment.getApplication();
        ShadowLocationManager locations = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true);

        // No permission has been granted yet, so no listener may be registered.
        Robolectric.setupActivity(index.class);
        assertTrue(locations.getLocationUpdateListeners().isEmpty());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ActivityController<index> controller = Robolectric.buildActivity(index.class).setup();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(23.865);
        fix.setLongitude(120.916);
        // Latitude 23.865 must come back as the string "23.865", and the provider name must be
        // kept.
        locations.simulateLocation(fix);
        shadowOf(getMainLooper()).idle();
        assertEquals("23.865", StoreActivity.latitude);
        assertEquals("120.916", StoreActivity.longitude);
        assertEquals(LocationManager.GPS_PROVIDER, StoreActivity.locationMethod);

        // Pausing the screen ends the updates.
        controller.pause();
        // Pausing removes the listener, so the list is empty again.
        assertTrue(locations.getLocationUpdateListeners().isEmpty());
    }
}

/*
 * Robolectric tests for the favourites list screen, `favorite_list`. `openWith` writes the given
 * rows straight into the favourites table and then opens the screen, so each test sees only its
 * own data. The tests check three things: the row order, that a tap opens `MainActivity` with the
 * row's url, and that a row is deleted only after the delete is confirmed. They also check that
 * the list is read again when the screen restarts and that the bottom bar buttons open their
 * screens.
 */
package m.store.bluezz.tw;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import unnamed.FavoriteDbHelper;
import unnamed.StoreActivity;

/** Favourites screen: the saved rows, newest first, open and can be removed. */
@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {
	/**
	 * Kept so that a test can drive the screen through pause, stop, restart and resume after
	 * `openWith` returns.
	 */
	private ActivityController<favorite_list> controller;

	/**
	 * Takes the varargs in flat triples of subject, date and url. An argument count that is not a
	 * multiple of three throws out of bounds at `i + 2`.
	 */
	private favorite_list openWith(String... subjectDateUrl) {
		SQLiteDatabase db = new FavoriteDbHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
		for (int i = 0; i < subjectDateUrl.length; i += 3) {
			ContentValues v = new ContentValues();
			v.put("subject", subjectDateUrl[i]);
			v.put("sys_date", subjectDateUrl[i + 1]);
			v.put("url", subjectDateUrl[i + 2]);
			// The memo is made from the triple's start index: the second triple starts at `i = 3`,
			// so its memo is "memo 3".
			v.put("flag1", "memo " + i);
			db.insert("favorite", null, v);
		}
		db.close();
		// Cleared so that a flag left set by another test does not make the screen quit.
		StoreActivity.isQuitting = false;
		controller = Robolectric.buildActivity(favorite_list.class).setup();
		return controller.get();
	}

	@Test
	public void savedRowsShowNewestFirstAndOpenTheirPage() {
		favorite_list list = openWith("Old", "2024-01-01 10:00:00", "https://shop.example/c.php?id=1",
				"New", "2025-06-01 10:00:00", "https://shop.example/c.php?id=3");
		ListView lv = list.getListView();
		// "New" is dated 2025 and "Old" 2024, so "New" comes first even though it was inserted
		// second.
		assertEquals(2, lv.getAdapter().getCount());
		assertEquals("New", ((TextView) lv.getChildAt(0).findViewById(R.id.text1)).getText().toString());
		assertEquals("memo 3", ((TextView) lv.getChildAt(0).findViewById(R.id.text2)).getText().toString());

		shadowOf(lv).performItemClick(0);
		Intent next = shadowOf(list).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("https://shop.example/c.php?id=3", next.getStringExtra("url"));

		// Back from that page, where one more was saved: the list reads its rows again and opens them.
		controller.pause().stop();
		// Inserted behind the screen's back while it is stopped. The count of 3 below only passes
		// if the restart queries the table again.
		SQLiteDatabase db = new FavoriteDbHelper(list).getWritableDatabase();
		db.execSQL("insert into favorite (subject, sys_date, url) values ('Newer', '2026-01-01 10:00:00', 'https://shop.example/c.php?id=5')");
		db.close();
		controller.restart().resume();
		lv = list.getListView();
		// Lays out the new adapter's rows so that `getChildAt(2)` exists. "Old" is oldest and so
		// falls to index 2.
		shadowOf(lv).populateItems();
		assertEquals(3, lv.getAdapter().getCount());
		assertEquals("Old", ((TextView) lv.getChildAt(2).findViewById(R.id.text1)).getText().toString());
		shadowOf(lv).performItemClick(2);
		assertEquals("https://shop.example/c.php?id=1", shadowOf(list).getNextStartedActivity().getStringExtra("url"));
	}

	@Test
	public void longClickRemovesTheRowOnlyAfterConfirming() {
		favorite_list list = openWith("Keep", "2024-01-01 10:00:00", "https://shop.example/c.php?id=1",
				"Drop", "2025-06-01 10:00:00", "https://shop.example/c.php?id=3");
		ListView lv = list.getListView();
		// The listener is called directly, as if row 0 ("Drop", the newest row) had been
		// long-pressed.
		lv.getOnItemLongClickListener().onItemLongClick(lv, lv.getChildAt(0), 0, 0);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		// Cancelling the dialog must leave both rows in place.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// Runs the queued main-thread work before the adapter is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, list.getListView().getAdapter().getCount());

		lv.getOnItemLongClickListener().onItemLongClick(lv, lv.getChildAt(0), 0, 0);
		dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		ListView shown = list.getListView();
		assertEquals(1, shown.getAdapter().getCount());
		// The row left is read from the adapter's cursor. Column 1 holds the subject here.
		assertEquals("Keep", ((android.database.Cursor) shown.getAdapter().getItem(0)).getString(1));
	}

	@Test
	public void closeFinishesAndBarButtonsNavigate() {
		favorite_list list = openWith();
		// The maps button is found by its tag, not by position, so the test does not depend on the
		// bar's order.
		int mapIndex = java.util.Arrays.asList(list.buttonTags).indexOf("maps");
		list.buttonContainer.findViewById(list.buttonIds[mapIndex]).performClick();
		assertEquals(map_view_v3.class.getName(),
				shadowOf(list).getNextStartedActivity().getComponent().getClassName());
		// This screen's own button, "favorite", is drawn white on black; 首頁 is not.
		Button own = list.buttonContainer.findViewById(list.buttonIds[java.util.Arrays.asList(list.buttonTags).indexOf("favorite")]);
		assertEquals(Color.WHITE, own.getCurrentTextColor());
		assertEquals(Color.BLACK, ((ColorDrawable) own.getBackground()).getColor());
		// Button 0 is the home button (首頁). It must not get the white text used for the current
		// screen.
		assertNotEquals(Color.WHITE, ((Button) list.buttonContainer.findViewById(list.buttonIds[0])).getCurrentTextColor());
		list.buttonContainer.findViewById(list.buttonIds[0]).performClick(); // 首頁
		assertEquals(NaIndex.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());

		// The close button only has to finish the activity.
		list.findViewById(R.id.btnClose).performClick();
		assertTrue(list.isFinishing());
	}
}

/*
 * Drives MainActivity's search panel through its buttons and checks the intents it starts and the
 * rows it writes to search_log. openPanel builds a fresh activity before each test, showPanel
 * opens the panel, and log reads the table directly through SearchLogDbHelper. assertSearchOpened
 * consumes the next started intent, so each launch is matched by one check, or cleared with
 * clearNextStartedActivities.
 */
package m.store.bluezz.tw;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import unnamed.SearchLogDbHelper;
import unnamed.StoreActivity;

/** Search panel opened from the web screen's search button: searching, logging, recent searches. */
@RunWith(RobolectricTestRunner.class)
public class SearchPanelTest {
	MainActivity main;

	@Before
	public void openPanel() {
		// The static flag is set to false before each build, so every test starts from the same
		// value whatever ran earlier.
		StoreActivity.isQuitting = false;
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	private void showPanel() {
		main.findViewById(R.id.goto_search).performClick();
		// Idling the main looper runs the work the click posted, so the panel's views exist before
		// the tests look them up.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void search(String text) {
		((TextView) main.findViewById(R.id.autoCompleteTextView)).setText(text);
		main.findViewById(R.id.mbtnSearch).performClick();
	}

	private Cursor log() {
		// Rows come back in insertion order by _id, with the term in column 0 and its count in
		// column 1.
		return new SearchLogDbHelper(main).getReadableDatabase()
				.rawQuery("select cname, counter from search_log order by _id", null);
	}

	private void assertSearchOpened(String k) {
		// getNextStartedActivity removes the intent it returns, so consecutive calls see
		// consecutive launches.
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("search", next.getStringExtra("pType"));
		assertEquals(k, next.getStringExtra("k"));
	}

	@Test
	public void searchingTwiceLogsOneRowCountedTwice() {
		showPanel();
		showPanel(); // a second press replaces the panel: the new one's buttons work
		search("花蓮");
		assertSearchOpened("花蓮");
		search("花蓮");
		assertSearchOpened("花蓮");
		Cursor c = log();
		assertEquals(1, c.getCount());
		c.moveToFirst();
		assertEquals("花蓮", c.getString(0));
		// The repeated term stays a single row whose counter has gone from 1 to 2.
		assertEquals(2, c.getInt(1));
	}

	@Test
	public void blankQueryOpensSearchWithoutLogging() {
		showPanel();
		search("");
		// A blank query still opens the search screen with an empty k, but writes nothing to the
		// log.
		assertSearchOpened("");
		assertEquals(0, log().getCount());
	}

	@Test
	public void recentSearchesRunAgainAndLongClickRemovesOne() {
		SQLiteDatabase db = new SearchLogDbHelper(main).getWritableDatabase();
		// The second row carries the later sys_date. The assertions below expect it first, so
		// recent searches are listed newest first.
		String[][] rows = { { "宜蘭", "2024-01-01 10:00:00" }, { "台東", "2025-01-01 10:00:00" } };
		for (String[] r : rows) {
			ContentValues v = new ContentValues();
			v.put("cname", r[0]);
			v.put("counter", 1);
			v.put("sys_date", r[1]);
			db.insert("search_log", null, v);
		}
		db.close();
		showPanel();
		ListView recent = main.findViewById(R.id.favlv);
		assertEquals(2, recent.getAdapter().getCount());
		assertEquals("台東", recent.getAdapter().getItem(0));

		// Position 1 is the older term, 宜蘭. Running it again also raises its counter from 1 to 2,
		// which the final log check reads.
		shadowOf(recent).performItemClick(1);
		assertSearchOpened("宜蘭");

		// A long press on position 0, the newer term, asks for confirmation. The positive button
		// then deletes that row from both the adapter and the table.
		recent.getOnItemLongClickListener().onItemLongClick(recent, recent.getChildAt(0), 0, 0);
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, recent.getAdapter().getCount());
		Cursor c = log();
		assertEquals(1, c.getCount());
		c.moveToFirst();
		assertEquals("宜蘭", c.getString(0));
		assertEquals(2, c.getInt(1));
	}

	@Test
	public void historyButtonOffersLoggedTermsAndSuggestionsMatchTyping() {
		showPanel();
		search("台北車站");
		search("台中");
		// Drops the two launches from the searches above, so the next check sees only the launch
		// made from the history dialog.
		shadowOf(main).clearNextStartedActivities();
		main.findViewById(R.id.mbtnHistory).performClick();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals(2, dialog.getListView().getAdapter().getCount());
		// Item 1 is the term logged first, because the dialog lists newer terms first.
		shadowOf(dialog).clickOnItem(1);
		assertSearchOpened("台北車站");

		android.widget.AutoCompleteTextView box = main.findViewById(R.id.autoCompleteTextView);
		box.clearFocus();
		box.requestFocus();
		box.setText("北");
		// Filtering runs off the main thread, so the loop sleeps and idles up to 100 times, about
		// a second, until one suggestion is posted.
		for (int i = 0; i < 100 && box.getAdapter().getCount() != 1; i++) {
			try { Thread.sleep(10); } catch (InterruptedException e) { }
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(1, box.getAdapter().getCount());
		// Of the two logged terms, only 台北車站 contains 北.
		assertEquals("台北車站", box.getAdapter().getItem(0));
	}

	@Test
	public void voiceResultSearchesAndMissingRecognizerShowsToast() {
		showPanel();
		main.findViewById(R.id.mbtnMic).performClick();
		org.robolectric.shadows.ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(android.speech.RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.intent.getAction());
		// The activity must handle this request code when the recognizer result comes back.
		assertEquals(1235, asked.requestCode);
		Intent data = new Intent().putStringArrayListExtra(android.speech.RecognizerIntent.EXTRA_RESULTS,
				new java.util.ArrayList<>(java.util.Arrays.asList("台南", "臺南")));
		shadowOf(main).receiveResult(asked.intent, android.app.Activity.RESULT_OK, data);
		// Of several recognition results, only the first is searched.
		assertSearchOpened("台南");

		// With checkActivities on, intents for activities that aren't registered don't resolve, so
		// the recognizer looks missing and the mic button shows a toast instead.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		main.findViewById(R.id.mbtnMic).performClick();
		assertEquals("您的手機可能不支援語音查詢功能", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
	}
}

/*
 * Positive-click handler for a favorite dialog: it reads the store, search and picture URLs from
 * the owner's MainActivity and adds or refreshes a row in the favorite table, keyed by url. A new
 * url gets a row with subject, url, pic, sys_date and the typed text as flag1; an existing one is
 * updated instead, and a toast reports which branch ran.
 */
package m.store.bluezz.tw;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import unnamed.FavoriteDbHelper;
import unnamed.StoreActivity;

public final class FavoriteListener implements DialogInterface.OnClickListener {
    public final JsObject owner;
    public final EditText input;

    public FavoriteListener(JsObject owner, EditText input) {
        this.owner = owner;
        this.input = input;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Values are read when the button is clicked, not when the listener is built.
        MainActivity mainActivity = this.owner.mMainActivity;
        String storeId = mainActivity.storeUrl;
        String url = mainActivity.searchUrl;
        String pic = mainActivity.picUrl;
        String commentText = this.input.getText().toString();
        // Must run before either branch reads StoreActivity.currentDateTime as sys_date.
        mainActivity.app.updateCurrentTime();
        if (!mainActivity.isFavorite(url)) {
            if (mainActivity.dbHelper == null) {
                mainActivity.dbHelper = new FavoriteDbHelper(mainActivity);
            }
            mainActivity.readDb = mainActivity.dbHelper.getReadableDatabase();
            ContentValues values = new ContentValues();
            values.put("subject", storeId);
            values.put("url", url);
            values.put("pic", pic);
            values.put("sys_date", StoreActivity.currentDateTime);
            if (commentText != null) {
                values.put("flag1", commentText);
            }
            mainActivity.readDb.insert("favorite", null, values);
            Toast.makeText(mainActivity, "加入收藏成功", Toast.LENGTH_LONG).show();
            return;
        }
        // The update changes only subject, pic (when given) and sys_date; an existing flag1 comment
        // is kept. It
        // relies on mainActivity.readDb already being open.
        ContentValues updateValues = new ContentValues();
        // String.valueOf stores a null storeId as the text "null"; likewise a null url matches
        // rows whose url is "null".
        updateValues.put("subject", String.valueOf(storeId));
        if (pic != null) {
            updateValues.put("pic", pic);
        }
        updateValues.put("sys_date", String.valueOf(StoreActivity.currentDateTime));
        mainActivity.readDb.update("favorite", updateValues, "url=?", new String[]{String.valueOf(url)});
        Toast.makeText(mainActivity, "已加入過", Toast.LENGTH_LONG).show();
    }
}

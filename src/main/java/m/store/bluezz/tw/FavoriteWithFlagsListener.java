/*
 * Positive-click handler like the plain favorite dialog's, with two extra values fixed at
 * construction: category goes to flag3 and memo to flag6, beside the typed text in flag1. When the
 * search url has no favorite row, a row is inserted with subject, url, sys_date and each non-null
 * optional column; otherwise the matching rows get subject, sys_date and each non-null optional
 * column overwritten, so here the comment is replaced too. A toast reports which branch ran.
 */
package m.store.bluezz.tw;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import unnamed.FavoriteDbHelper;
import unnamed.StoreActivity;

public final class FavoriteWithFlagsListener implements DialogInterface.OnClickListener {
    public final JsObject owner;
    public final EditText input;
    /**
     * Null leaves flag3 unset on insert and unchanged on update; the same holds for memo and
     * flag6.
     */
    public final String category;
    public final String memo;

    public FavoriteWithFlagsListener(JsObject owner, EditText input, String category, String memo) {
        this.owner = owner;
        this.input = input;
        this.category = category;
        this.memo = memo;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MainActivity mainActivity = this.owner.mMainActivity;
        String storeId = mainActivity.storeUrl;
        String url = mainActivity.searchUrl;
        String pic = mainActivity.picUrl;
        String commentText = this.input.getText().toString();
        mainActivity.app.updateCurrentTime();
        // Decided once, by url, before the database is opened in the insert branch.
        boolean favorite = mainActivity.isFavorite(url);
        String category = this.category;
        String memo = this.memo;
        if (!favorite) {
            if (mainActivity.dbHelper == null) {
                mainActivity.dbHelper = new FavoriteDbHelper(mainActivity);
            }
            mainActivity.readDb = mainActivity.dbHelper.getReadableDatabase();
            ContentValues values = new ContentValues();
            values.put("subject", storeId);
            values.put("url", url);
            values.put("sys_date", StoreActivity.currentDateTime);
            if (pic != null) {
                values.put("pic", pic);
            }
            if (commentText != null) {
                values.put("flag1", commentText);
            }
            if (category != null) {
                values.put("flag3", category);
            }
            if (memo != null) {
                values.put("flag6", memo);
            }
            mainActivity.readDb.insert("favorite", null, values);
            Toast.makeText(mainActivity, "加入收藏成功", Toast.LENGTH_LONG).show();
            return;
        }
        ContentValues updateValues = new ContentValues();
        // A null storeId is written as the text "null" by String.valueOf.
        updateValues.put("subject", String.valueOf(storeId));
        if (pic != null) {
            updateValues.put("pic", pic);
        }
        updateValues.put("sys_date", String.valueOf(StoreActivity.currentDateTime));
        if (commentText != null) {
            updateValues.put("flag1", commentText);
        }
        if (category != null) {
            updateValues.put("flag3", category);
        }
        if (memo != null) {
            updateValues.put("flag6", memo);
        }
        // Relies on readDb already being open; this method opens it only in the insert branch.
        mainActivity.readDb.update("favorite", updateValues, "url=?", new String[]{String.valueOf(url)});
        Toast.makeText(mainActivity, "已加入過", Toast.LENGTH_LONG).show();
    }
}

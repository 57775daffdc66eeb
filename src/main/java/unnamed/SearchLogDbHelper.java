package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the search log database, creating table search_log(_id, cname, counter, sys_date) on
 * first use.
 */
public final class SearchLogDbHelper extends SQLiteOpenHelper {

	public SearchLogDbHelper(Context context) {
		super(context, "search_log.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("create table search_log (_id INTEGER PRIMARY KEY AUTOINCREMENT,cname varchar(255),counter INTEGER,sys_date varchar(255))");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Only version 1 exists.
	}
}

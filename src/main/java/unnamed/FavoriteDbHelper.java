package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the app's favourites database "favorite.db", or the database file given, creating the
 * favorite table in a new one.
 */
public final class FavoriteDbHelper extends SQLiteOpenHelper {

	public FavoriteDbHelper(Context context) {
		super(context, "favorite.db", null, 1);
	}

	public FavoriteDbHelper(Context context, String path, SQLiteDatabase.CursorFactory factory, int version) {
		super(context, path, factory, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(StoreActivity.CREATE_FAVORITE_TABLE_SQL);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}

package unnamed;

import android.app.Activity;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Gives the path of the city/town database. On first use it is built from the asset
 * city_town.txt: a line "#table col1 col2 ..." names a table and its columns, and the lines after
 * it are that table's rows, fields separated by tabs.
 */
public final class DbPathHelper {
	public final Activity activity;

	public DbPathHelper(Activity activity) {
		this.activity = activity;
	}

	public final String getDbPath() {
		File file = activity.getDatabasePath("city.db");
		if (!file.exists()) {
			file.getParentFile().mkdirs();
			SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
			db.beginTransaction();
			try {
				db.execSQL("create table city (_id INTEGER PRIMARY KEY, name varchar(255), cname varchar(255))");
				db.execSQL("create table town (city_name varchar(255), name varchar(255), cname varchar(255), num INTEGER)");
				BufferedReader reader = new BufferedReader(new InputStreamReader(activity.getAssets().open("city_town.txt"), "UTF-8"));
				String table = null;
				String[] columns = null;
				String line;
				while ((line = reader.readLine()) != null) {
					String[] fields = line.split("\t");
					if (fields[0].startsWith("#")) {
						table = fields[0].substring(1);
						columns = fields;
						continue;
					}
					ContentValues values = new ContentValues();
					for (int i = 0; i < fields.length; i++) {
						values.put(columns[i + 1], fields[i]);
					}
					db.insert(table, null, values);
				}
				reader.close();
				// The version FavoriteDbHelper opens it with, so it adds no table of its own.
				db.setVersion(1);
				db.setTransactionSuccessful();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				db.endTransaction();
				db.close();
			}
		}
		return file.getPath();
	}
}

package unnamed;

import android.content.Context;

/**
 * The database open helper made on the platform's own SQLite.
 */
public final class PlatformOpenHelper implements DatabaseOpenHelper
{
	public final Context context;
	public final String name;
	public final Object callback;
	public final boolean noBackupDirectory;

	public PlatformOpenHelper(Context context, String name, Object callback, boolean noBackupDirectory) {
		this.context = context;
		this.name = name;
		this.callback = callback;
		this.noBackupDirectory = noBackupDirectory;
	}
}

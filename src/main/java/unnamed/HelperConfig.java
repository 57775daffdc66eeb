/*
 * Bundles the context, the database name, a callback and a no-backup-directory flag that a
 * HelperFactory turns into a DatabaseOpenHelper; every field is fixed at construction.
 */
package unnamed;

import android.content.Context;

/**
 * What a database open helper is made from.
 */
public final class HelperConfig
{
	public final Context context;
	public final String name;
	public final Object callback;
	public final boolean noBackupDirectory;

	public HelperConfig(Context context, String name, Object callback, boolean noBackupDirectory) {
		this.context = context;
		this.name = name;
		this.callback = callback;
		this.noBackupDirectory = noBackupDirectory;
	}
}

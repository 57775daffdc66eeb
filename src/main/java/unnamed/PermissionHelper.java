/*
 * Thin wrappers over the platform's runtime permission calls.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Process;

/**
 * Runtime permission calls.
 */
public final class PermissionHelper {

	public static int checkSelfPermission(Context context, String permission) {
		// Asks about this app's own process id and user id, giving PERMISSION_GRANTED or
		// PERMISSION_DENIED.
		return context.checkPermission(permission, Process.myPid(), Process.myUid());
	}

	public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
		activity.requestPermissions(permissions, requestCode);
	}

	public static boolean shouldShowRationale(Activity activity, String permission) {
		return activity.shouldShowRequestPermissionRationale(permission);
	}
}

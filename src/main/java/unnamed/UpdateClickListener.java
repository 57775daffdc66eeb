package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * The about dialog's update button: opens the store page, as the googlePlay menu action does.
 */
public final class UpdateClickListener implements DialogInterface.OnClickListener {
	public final Activity activity;
	public final int action;

	public UpdateClickListener(Activity activity, int action) {
		this.activity = activity;
		this.action = action;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		new StoreActivity().handleMenuAction(activity, "googlePlay");
	}
}

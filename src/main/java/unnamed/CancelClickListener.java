package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import m.store.bluezz.tw.NaIndex;

/**
 * Closes a dialog. Code 17 is the "是" of the map's rating prompt: it records is_rank and opens
 * the store page for the activity kept in StoreActivity.appContext.
 */
public final class CancelClickListener implements DialogInterface.OnClickListener {
	public final int action;
	public NaIndex index;

	public CancelClickListener(int action) {
		this.action = action;
	}

	public CancelClickListener(NaIndex index) {
		this.action = 0;
		this.index = index;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		if (action == 17) {
			StoreActivity.appContext.getSharedPreferences("tw.bluezz.m_preferences", Context.MODE_PRIVATE).edit().putBoolean("is_rank", true).commit();
			new StoreActivity().handleMenuAction((Activity) StoreActivity.appContext, "googlePlay");
		}
	}
}

package unnamed;

import android.content.DialogInterface;

import m.store.bluezz.tw.NaIndex;

/**
 * The "是" button of NaIndex's exit dialog: leaves the app as the menu's quit does.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
	public final NaIndex index;
	public final int action;

	public DialogClickListener(NaIndex index, int action) {
		this.index = index;
		this.action = action;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		StoreActivity.isQuitting = true;
		index.finish();
	}
}

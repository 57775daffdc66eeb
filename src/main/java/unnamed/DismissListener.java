/*
 * Relays a popup window's dismissal to the owning PopupHelper through onPopupDismissed.
 */
package unnamed;

import android.widget.PopupWindow;

public final class DismissListener implements PopupWindow.OnDismissListener {

	public final PopupHelper owner;
	@Override
	public void onDismiss() {
		owner.onPopupDismissed();
	}

	public DismissListener(PopupHelper helper) {
		this.owner = helper;
	}
}

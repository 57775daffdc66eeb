package unnamed;

/**
 * Owns a popup and is told when it is dismissed.
 */
public interface PopupHelper
{
	void onPopupDismissed();
}

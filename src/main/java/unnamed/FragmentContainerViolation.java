/*
 * A fragment violation that names the container involved and builds its message from a type code.
 */
package unnamed;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public final class FragmentContainerViolation extends FragmentViolation {
	public final ViewGroup container;

	// Type 1 reports a container that is not a FragmentContainerView, any other type a <fragment> tag use.
	private static String violationMessage(Fragment fragment, ViewGroup container, int type) {
		String prefix;
		// Case 1 falls out of the switch into the message that says the container is not a
		// FragmentContainerView. Every other type returns the tag message. For example, type 0
		// gives "Attempting to use <fragment> tag to add fragment F to container C".
		switch (type) {
			default: {
				prefix = "Attempting to use <fragment> tag to add fragment ";
				return prefix + fragment + " to container " + container;
			}
			case 1:
		}
		prefix = "Attempting to add fragment ";
		return prefix + fragment + " to container " + container + " which is not a FragmentContainerView";
	}

	public FragmentContainerViolation(Fragment fragment, ViewGroup container, int type) {
		super(fragment, violationMessage(fragment, container, type));
		this.container = container;
	}
}

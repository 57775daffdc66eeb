package unnamed;

import androidx.fragment.app.Fragment;

/**
 * A misuse of the fragment API, reported with the fragment that caused it.
 */
public abstract class FragmentViolation extends RuntimeException
{
	public final Fragment fragment;

	public FragmentViolation(Fragment fragment, String message) {
		super(message);
		this.fragment = fragment;
	}
}

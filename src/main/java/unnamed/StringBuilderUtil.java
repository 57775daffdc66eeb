package unnamed;

/**
 * Starts a StringBuilder with two pieces of text.
 */
public final class StringBuilderUtil {

	public static StringBuilder builderOf(String text, String more) {
		return new StringBuilder(text).append(more);
	}
}

/*
 * All of these methods change the builder they are given.
 */
package unnamed;

/**
 * Appends parts to a StringBuilder; the AndBuild methods return the builder's text.
 */
public final class StringFormatter {

	/**
	 * For example, a builder holding "a" with "b" and "c" returns "abc", and the builder then
	 * holds "abc".
	 */
	public static String appendTwoAndBuild(StringBuilder builder, String first, String second) {
		builder.append(first);
		builder.append(second);
		return builder.toString();
	}

	public static String appendThreeAndBuild(StringBuilder builder, String first, String second, String third) {
		builder.append(first);
		builder.append(second);
		builder.append(third);
		return builder.toString();
	}

	/**
	 * Returns nothing, so the caller reads the text from the builder.
	 */
	public static void appendFour(StringBuilder builder, String first, String second, String third, String fourth) {
		builder.append(first);
		builder.append(second);
		builder.append(third);
		builder.append(fourth);
	}
}

package unnamed;

public abstract class ClassNames
extends StringsBase {
    /**
     * Simple name of the class, i.e. everything after the last '.' or the whole name if there's no '.' inside it.
     */
    public static String simpleName(String tag) {
        // Example: "a.b.C" gives "C". A trailing dot or an empty tag gives an empty string.
        int lastIndexOf = tag.lastIndexOf('.', tag.length() - 1);
        if (lastIndexOf == -1) return tag;
        return tag.substring(lastIndexOf+1, tag.length());
    }

}

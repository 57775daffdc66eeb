package unnamed;

import java.lang.reflect.Field;

/**
 * Holds a view field looked up by reflection.
 */
public abstract class ViewReflection
{
	/** Null until a caller sets it. */
	public static Field reflectedField;
}

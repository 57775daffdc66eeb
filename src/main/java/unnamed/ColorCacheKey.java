/*
 * Pairs a Resources with a theme so that the two together can key a hash map; keys are equal only
 * when both parts match.
 */
package unnamed;

import android.content.res.Resources;

/**
 * Keys the colour state list cache by resources and theme.
 */
public final class ColorCacheKey
{
	public final Resources resources;
	public final Resources.Theme theme;

	public ColorCacheKey(Resources resources, Resources.Theme theme) {
		this.resources = resources;
		this.theme = theme;
	}

	@Override
	public boolean equals(Object other) {
		if (!(other instanceof ColorCacheKey)) {
			return false;
		}
		ColorCacheKey key = (ColorCacheKey) other;
		// Resources must not be null here, since its equals is called; a null theme matches only
		// another null theme.
		return resources.equals(key.resources) && java.util.Objects.equals(theme, key.theme);
	}

	@Override
	public int hashCode() {
		return java.util.Objects.hash(resources, theme);
	}
}

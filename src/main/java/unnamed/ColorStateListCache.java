/*
 * Keeps cached ColorStateList entries grouped by cache key and then by resource id. All writes go
 * through one lock. A key's SparseArray is created on first use, and each entry records the value
 * together with the key's current resource configuration and the theme.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.util.SparseArray;

import java.util.WeakHashMap;

public abstract class ColorStateListCache
{

    public static final ThreadLocal sThreadLocalValue = new ThreadLocal();
    /**
     * Keys are weakly referenced, so a key's whole group of entries can be discarded once nothing
     * else holds that key.
     */
    public static final WeakHashMap sColorStateCaches = new WeakHashMap(0);
    public static final Object sColorStateCacheLock = new Object();

    public static void addColorStateList(ColorCacheKey key, int id, ColorStateList value, Resources.Theme theme)
    {
        synchronized (sColorStateCacheLock)
        {
            SparseArray entries = (SparseArray)sColorStateCaches.get(key);
            if (entries == null)
            {
                entries = new SparseArray();
                sColorStateCaches.put(key, entries);
            }
            // SparseArray.append replaces an existing entry when the same id is added again.
            entries.append(id, new ColorCacheEntry(value, key.resources.getConfiguration(), theme));
        }
    }
}

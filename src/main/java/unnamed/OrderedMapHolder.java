/*
 * Holds one insertion-ordered LinkedHashMap, created empty for each instance.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class OrderedMapHolder
extends BaseHolder {
    public final LinkedHashMap cache = new LinkedHashMap();

    public OrderedMapHolder() {
    }
}

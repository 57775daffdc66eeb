/*
 * Immutable pairing of a value with an int index.
 */
package unnamed;

public final class IndexedValue extends BaseEntry {
   public final Object value;
   public final int index;

   public IndexedValue(Object value, int index) {
      this.value = value;
      this.index = index;
   }
}

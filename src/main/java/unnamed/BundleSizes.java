/*
 * Stores a Size or SizeF in a Bundle under a key, throwing NullPointerException first if the
 * bundle or key is null.
 */
package unnamed;

import android.os.Bundle;
import android.util.Size;
import android.util.SizeF;

public abstract class BundleSizes {
   public static final void putSize(Bundle bundle, String key, Size size) {
      bundle.getClass();
      key.getClass();
      bundle.putSize(key, size);
   }

   public static final void putSizeF(Bundle bundle, String key, SizeF size) {
      bundle.getClass();
      key.getClass();
      bundle.putSizeF(key, size);
   }
}

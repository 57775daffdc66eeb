package unnamed;

import android.os.Bundle;
import android.util.Size;
import android.util.SizeF;

public abstract class BundleSizes {
   public static final void putSize(Bundle bundle, String key, Size swigValue) {
      // getClass() throws NullPointerException if bundle or key is null, before anything is
      // stored.
      bundle.getClass();
      key.getClass();
      bundle.putSize(key, swigValue);
   }

   public static final void putSizeF(Bundle bundle, String key, SizeF swigValue) {
      bundle.getClass();
      key.getClass();
      bundle.putSizeF(key, swigValue);
   }
}

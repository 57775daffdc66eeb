package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of one gallery grid item, kept in the item's tag.
 */
public final class ViewHolder {

    public ImageView imageView;
    public TextView textView;
}

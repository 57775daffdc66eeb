package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.GridView;
import android.widget.LinearLayout;

import java.util.ArrayList;

/**
 * The home gallery's state, shared by NaIndex, GalleryLoader, GalleryCallback and ImageAdapter:
 * the stores' pictures, titles and page urls, and the grid that shows them in container.
 */
public final class GalleryModel {

    public Bitmap[] images;
    public ArrayList titles;
    public ArrayList urls;
    public Bitmap placeholder;
    public GridView gridView;
    public LinearLayout container;
    public Runnable callback;
    public Context context;
    public WebViewSupport webViewSupport;
    public boolean loaded;
    public int position;
}

/*
 * Feeds a grid with a GalleryModel's bitmaps and titles. The constructor stores the context on the
 * model and decodes the placeholder bitmap from it, so both are set before getView runs. getView
 * reuses or inflates a grid_item view, shows the bitmap at that position or the placeholder, and
 * shows the title.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import m.store.bluezz.tw.R;

public final class ImageAdapter extends BaseAdapter {

    public final LayoutInflater inflater;
    public final GalleryModel model;

    /**
     * Reassigned on every getView call to the holder of the view being bound.
     */
    public ViewHolder holder;
    public String title;

    @Override
    public final int getCount() {
        // A null images array throws here and is counted as zero items.
        try {
            return this.model.images.length;
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public final Object getItem(int position) {
        return position;
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        GalleryModel model = this.model;
        // New views get a holder cached as their tag, so recycled views skip the findViewById
        // lookups.
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.grid_item, null);
            this.holder = new ViewHolder();
            this.holder.imageView = (ImageView) convertView.findViewById(R.id.image);
            this.holder.textView = (TextView) convertView.findViewById(R.id.title);
            convertView.setTag(this.holder);
        } else {
            this.holder = (ViewHolder) convertView.getTag();
        }
        // A null bitmap or an index past the images array both fall back to the placeholder.
        try {
            Bitmap image = model.images[position];
            if (image != null) {
                this.holder.imageView.setImageBitmap(image);
            } else {
                this.holder.imageView.setImageBitmap(model.placeholder);
            }
        } catch (Exception e) {
            e.printStackTrace();
            this.holder.imageView.setImageBitmap(model.placeholder);
        }

        // Titles longer than seven characters are cut
        ArrayList titles = model.titles;
        // For example, "Landscape" (9 characters) shows as "Landsca".
        if (((String) titles.get(position)).length() > 7) {
            this.title = ((String) titles.get(position)).substring(0, 7);
        } else {
            this.title = (String) titles.get(position);
        }
        this.holder.textView.setText(this.title);
        return convertView;
    }

    public ImageAdapter(GalleryModel model, Context context) {
        this.model = model;
        model.context = context;
        this.inflater = LayoutInflater.from(context);
        model.placeholder = BitmapFactory.decodeResource(model.context.getResources(), R.drawable.bg1);
    }
}

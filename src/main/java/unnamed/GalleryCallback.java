package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import m.store.bluezz.tw.MainActivity;

/**
 * Code 0, on the main thread: puts the model's grid, with an ImageAdapter, in place of the
 * spinner in the model's container. A click on an item opens that store's page in MainActivity.
 */
public final class GalleryCallback implements Runnable, AdapterView.OnItemClickListener {

    public final GalleryModel model;
    public final int code;

    public GalleryCallback(GalleryModel model, int code) {
        this.model = model;
        this.code = code;
    }

    @Override
    public final void run() {
        if (this.code == 0) {
            this.model.gridView.setAdapter(new ImageAdapter(this.model, this.model.context));
            this.model.gridView.setOnItemClickListener(this);
            this.model.container.removeAllViews();
            this.model.container.addView(this.model.gridView);
        }
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        intent.setClass(this.model.context, MainActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("url", (String) this.model.urls.get(position));
        intent.putExtras(bundle);
        this.model.context.startActivity(intent);
    }
}

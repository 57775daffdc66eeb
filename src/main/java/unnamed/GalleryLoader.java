package unnamed;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import m.store.bluezz.tw.R;

/**
 * Runs off the main thread. Mode 1 fetches the gallery's stores from the server and then each
 * store's picture into the model, and then posts the model's callback to the main thread; when
 * the list cannot be fetched the model keeps no images.
 */
public final class GalleryLoader implements Runnable {

    public final GalleryModel model;
    public int mode;

    public GalleryLoader(GalleryModel model) {
        this.model = model;
    }

    @Override
    public final void run() {
        if (this.mode != 1) {
            return;
        }
        GalleryModel model = this.model;
        try {
            String server = model.context.getString(R.string.stickerServer);
            JSONArray stores = new JSONArray(WebViewSupport.fetchText(server + "&p=gallery_ay"));
            model.titles = new ArrayList();
            model.urls = new ArrayList();
            Bitmap[] images = new Bitmap[stores.length()];
            for (model.position = 0; model.position < stores.length(); model.position++) {
                JSONObject store = stores.getJSONObject(model.position);
                model.titles.add(store.optString("name"));
                model.urls.add(store.optString("url"));
                images[model.position] = WebViewSupport.fetchBitmap(store.optString("picture"));
            }
            model.images = images;
            model.loaded = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        new Handler(Looper.getMainLooper()).post(model.callback);
    }
}

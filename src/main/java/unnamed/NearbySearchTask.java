package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import org.json.JSONArray;

import m.store.bluezz.tw.R;

/**
 * Asks the server off the main thread. Type 1 fetches the newest version name into
 * StoreActivity.latestVersion; the default type fetches up to count stores near longitude and
 * latitude and shows their names, nearest first, in textView.
 */
public final class NearbySearchTask implements Runnable {

    public Activity activity;
    public int type;
    public TextView textView;
    public int count;
    public String longitude;
    public String latitude;

    public NearbySearchTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        String server = this.activity.getString(R.string.stickerServer);
        if (this.type == 1) {
            StoreActivity.latestVersion = WebViewSupport.fetchText(server + "&p=version");
            return;
        }
        String text = WebViewSupport.fetchText(server + "&p=point_ay&x=" + this.longitude + "&y=" + this.latitude
                + "&n=" + this.count);
        try {
            JSONArray stores = new JSONArray(text);
            StringBuilder names = new StringBuilder();
            for (int i = 0; i < stores.length(); i++) {
                if (i > 0) names.append('\n');
                names.append(stores.getJSONObject(i).optString("name"));
            }
            final String shown = names.toString();
            this.activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    textView.setText(shown);
                    textView.setVisibility(View.VISIBLE);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

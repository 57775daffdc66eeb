/*
 * Exposes methods marked @JavascriptInterface that a page's script can call: alerts and toasts,
 * searches, external intents (location settings, maps, dialer, street view, share chooser),
 * map_view_v3 launches and favorite dialogs. Search and nearby calls build a URL from
 * StoreActivity's static latitude and longitude. They store it in StoreActivity.lastUrl and then
 * post the shared webview_load runnable to the handler, so the runnable sees the new value. The
 * favorite methods write storeUrl, searchUrl and picUrl onto the shared MainActivity before
 * showing a dialog whose listener acts later.
 */
package m.store.bluezz.tw;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.webkit.JavascriptInterface;
import android.widget.EditText;
import android.widget.Toast;

import unnamed.CancelClickListener;
import unnamed.StringFormatter;
import unnamed.StoreActivity;

public class JsObject {
    private static final String TAG = "JsObject";
    Context this_context;
    MainActivity mMainActivity;

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs this object, and
     * every post from the bridge methods runs on that thread.
     */
    private Handler handler = new Handler();

    public JsObject(Context context, MainActivity mainActivity) {
        this.this_context = context;
        this.mMainActivity = mainActivity;
    }

    @JavascriptInterface
    public String get_app_ver() {
        // Reads the static field at call time, so the page gets whatever StoreActivity holds at
        // that moment.
        return StoreActivity.versionName;
    }

    @JavascriptInterface
    public void callAlert(final String message) {

        AlertDialog.Builder mBuilder = new AlertDialog.Builder(this_context);

        mBuilder.setMessage(message).setPositiveButton("確認", new CancelClickListener(2));

        // If showing the dialog throws, the same message falls back to a long toast so the text
        // still reaches the user.
        try {
            mBuilder.show();
        } catch (Exception e) {
            Toast.makeText(this_context, message, Toast.LENGTH_LONG).show();
        }
    }

    @JavascriptInterface
    public void start_search(final String keyword) {

        // Only null is rejected with a toast; an empty keyword still builds and loads a search
        // URL.
        if (keyword != null) {
            // Both coordinates must be present to add y and x; if either is null, the URL carries
            // only load_xy and the keyword.
            if (StoreActivity.latitude != null && StoreActivity.longitude != null) {
                StoreActivity.lastUrl = StringFormatter.appendThreeAndBuild(new StringBuilder("https://shop.example/s.php?y=").append(StoreActivity.latitude).append("&x="), StoreActivity.longitude, "&load_xy=1&k=", keyword);
            } else {
                StoreActivity.lastUrl = "https://shop.example/s.php?&load_xy=1&k=" + keyword;
            }

            // The assignment to lastUrl above must come before this post, because the runnable is
            // posted with zero delay and runs later on the handler's thread.
            handler.postDelayed(webview_load, 0L);
        } else {
            Toast.makeText(this_context, "請輸入關鍵字", Toast.LENGTH_LONG).show();
        }
    }

    //開啟外部GPS定位指令
    @JavascriptInterface
    public void callGPS() {

        // Opens the system location settings screen.
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        this_context.startActivity(intent);

    }


    //開啟外部地圖指令
    @JavascriptInterface
    public void callMaps(String longitude, String latitude) {

        Intent my_intent = new Intent(Intent.ACTION_VIEW);
        String myAddr = null;

        // With a stored position, this builds a directions URL: saddr is the stored latitude and
        // longitude, and daddr is the latitude parameter followed by the longitude parameter.
        // Without a stored position, it opens a plain query for the destination only.
        if (StoreActivity.longitude != null && StoreActivity.latitude != null) {
            StringBuilder builder = new StringBuilder("https://maps.google.com/maps?f=d&saddr=");
            builder.append(StoreActivity.latitude);
            builder.append(",");
            StringFormatter.appendFour(builder, StoreActivity.longitude, "&daddr=", latitude, ",");
            myAddr = StringFormatter.appendTwoAndBuild(builder, longitude, "&hl=tw");
        } else {
            myAddr = "https://maps.google.com.tw/?q=" + latitude + "," + longitude;
        }

        my_intent.setData(Uri.parse(myAddr));
        try {
            // Targets the Google Maps activity explicitly; if starting it throws, for example
            // ActivityNotFoundException when that app is absent, a new implicit VIEW intent with
            // the same URI lets any handler open it.
            my_intent.setClassName(
                    "com.google.android.apps.maps",
                    "com.google.android.maps.MapsActivity");
            mMainActivity.startActivityForResult(my_intent, 0);
        } catch (Exception e) {
            my_intent = new Intent(Intent.ACTION_VIEW, Uri.parse(myAddr));
            mMainActivity.startActivityForResult(my_intent, 0);
        }

    }


    //開啟撥號功能
    @JavascriptInterface
    public void callTel(String phoneNumber) {

        Intent mIntent = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("tel:" + phoneNumber));
        // If the dialer fails to start, the exception leaves isQuitting unchanged.
        this_context.startActivity(mIntent);

        // The flag is static on StoreActivity, so the reset is seen everywhere, not only through
        // this object.
        StoreActivity.isQuitting = false;

    }

    //開啟google街景
    @JavascriptInterface
    public void goStreet(String longitude, String latitude, String placeName) {
        // The URI puts latitude first, the reverse of the parameter order, so callers pass
        // longitude then latitude.
        String streetViewUri = "google.streetview:cbll=" + latitude + "," + longitude;
        Toast.makeText(this_context, placeName + "街景", Toast.LENGTH_LONG).show();
        Intent streetViewIntent = new Intent("android.intent.action.VIEW", Uri.parse(streetViewUri));
        this_context.startActivity(streetViewIntent);
    }

    //設定最愛的店面
    @JavascriptInterface
    public void setFavorite(String webUrl, String webSearch, String webNear) {

        final EditText edittext = new EditText(this_context);
        // These shared fields are overwritten on every call, so a second call before the first
        // dialog is answered replaces the values that its listener will read.
        mMainActivity.storeUrl = webUrl;
        mMainActivity.searchUrl = webSearch;
        mMainActivity.picUrl = webNear;
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(this_context);
        mBuilder.setTitle("加入收藏");
        // The dialog shows storeUrl as its message; the EditText becomes the dialog view and also
        // goes to FavoriteListener, which can therefore read the typed text when the user
        // confirms.
        mBuilder.setMessage(mMainActivity.storeUrl).setPositiveButton("是", new FavoriteListener(this, edittext)).setNegativeButton("否", new CancelClickListener(1));
        mBuilder.setView(edittext);
        try {
            mBuilder.show();
        } catch (Exception e) {
            // A failure to show the dialog is only logged; unlike callAlert, no toast replaces it.
            e.printStackTrace();
        }

    }



    //設定最愛的店面
    //附帶category與memo兩個標籤
    @JavascriptInterface
    public void setFavorite_v2(String webUrl, String webSearch, String webNear, String category, String memo) {

        final EditText edittext = new EditText(this_context);
        mMainActivity.storeUrl = webUrl;
        mMainActivity.searchUrl = webSearch;
        mMainActivity.picUrl = webNear;
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(this_context);
        mBuilder.setTitle("加入收藏");
        // Same flow as setFavorite, except category and memo are handed unchanged to
        // FavoriteWithFlagsListener and the cancel listener gets 0.
        mBuilder.setMessage(mMainActivity.storeUrl).setPositiveButton("是", new FavoriteWithFlagsListener(this,edittext,category,memo)).setNegativeButton("否", new CancelClickListener(0));
        mBuilder.setView(edittext);
        try {
            mBuilder.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @JavascriptInterface
    public void callNear() {
        // The coordinates below are read right after the location task starts, so the URL uses
        // whatever values StoreActivity already holds.
        mMainActivity.startLocationTask(10000);

        // Fallback when no position is stored: the bare search page without y, x or load_xy.
        String load_url = "https://shop.example/s.php";

        if (StoreActivity.latitude != null && StoreActivity.longitude != null) {
            load_url = StringFormatter.appendTwoAndBuild(new StringBuilder("https://shop.example/s.php?y=").append(StoreActivity.latitude).append("&x="), StoreActivity.longitude, "&load_xy=1");
        }

        // Called on the script bridge thread: the load is posted to the handler's thread.
        StoreActivity.lastUrl = load_url;
        handler.postDelayed(webview_load, 0L);
    }


    @JavascriptInterface
    public void get_maps_near(String x, String y) {
        Intent mMapIntent = new Intent();
        mMapIntent.setClass(this_context, map_view_v3.class);
        Bundle data = new Bundle();
        data.putString("x", x);
        data.putString("y", y);
        // pType separates this launch from get_maps, which sends "c_id" with a c_id extra instead
        // of x and y.
        data.putString("pType", "near");
        mMapIntent.putExtras(data);
        this_context.startActivity(mMapIntent);
    }


    @JavascriptInterface
    public void get_maps(String cId) {
        Intent mMapIntent = new Intent();
        mMapIntent.setClass(this_context, map_view_v3.class);
        Bundle data = new Bundle();
        data.putString("pType", "c_id");
        data.putString("c_id", cId);
        mMapIntent.putExtras(data);
        this_context.startActivity(mMapIntent);
    }

    @JavascriptInterface
    public void getToast(String message) {
        Toast.makeText(this_context, message, Toast.LENGTH_LONG).show();
    }

    //加入分享功能
    @JavascriptInterface
    public void setShare(String title, String link) {

        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        // The shared text is the title, a space and the link; the chooser's title is the title
        // with a prefix.
        shareIntent.putExtra(Intent.EXTRA_TEXT, title + " " + link);
        shareIntent.setType("text/plain");
        this_context.startActivity(Intent.createChooser(shareIntent, "分享:" + title));

    }


    //開啟選項選單
    @JavascriptInterface
    public void getMore() {

        // Called on the script bridge thread: the panel is opened on the handler's thread.
        handler.post(() -> {
            try {
                mMainActivity.openOptionsMenu();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

    }

    /**
     * Created once during field initialization and reused for every search and nearby load. It
     * receives this object before the constructor body assigns this_context and mMainActivity.
     */
    private Runnable webview_load = new LoadUrlRunnable(this);
}

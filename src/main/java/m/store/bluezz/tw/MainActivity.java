/*
 * A single-screen store browser. onCreate picks a start URL from the "url" extra, a link's data
 * URI, a URL kept across a configuration change, or app.homeUrl, and loads it into a
 * JavaScript-enabled WebView. It then wires the menu buttons and an adaptive banner ad, and acts
 * on an optional "pType" extra for voice search, nearby stores or keyword search. Coordinates are
 * restored from the "user" preferences in onResume and saved back in onPause. startLocationTask
 * runs a LocationTask that a delayed runnable on the shared handler stops. The app object carries
 * state such as coordinates, lastUrl, openedFromLink and isQuitting, which the lifecycle methods
 * read in turn.
 */
package m.store.bluezz.tw;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.speech.RecognizerIntent;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

import unnamed.FavoriteDbHelper;
import unnamed.CancelClickListener;
import unnamed.SpeechItemClickListener;
import unnamed.MenuItemClickListener;
import unnamed.ButtonClickListener;
import unnamed.PageLoadClient;
import unnamed.RetainedState;
import unnamed.DelayedRunnable;
import unnamed.LocationTask;
import unnamed.StoreActivity;
import unnamed.NearbySearchTask;
import unnamed.PermissionHelper;

public class MainActivity extends Activity {

    /**
     * Set in onCreate from extras or the launch URI, and reset to null once loaded.
     */
    public String targetUrl = null;
    /**
     * Base for nearby and keyword searches; callers append "?q=" or "?y=...&x=...&load_xy=1".
     */
    public String nearUrl = "https://app.example/s.php";
    public String storeUrl;
    public String searchUrl;
    public String picUrl;
    public String[] arrayForMore;
    public String[] arrayTVForMore;
    public String pageType;
    public LocationTask locationTask = null;

    public StoreActivity app;
    public RetainedState state;
    public WebView webView;
    public LinearLayout containerLayout;
    public View rootView;
    public ProgressBar progressBar;
    /**
     * Created with the thread that builds the activity; it posts locationTaskStop, and onPause
     * removes any pending post.
     */
    public final Handler handler = new Handler();
    /**
     * Lets onActivityResult tell the speech recognizer's result apart from other results.
     */
    private static final int SPEECH_REQUEST_CODE = 1234;
    public FavoriteDbHelper dbHelper;
    /**
     * Opened by isFavorite and left open until onPause closes and nulls it together with dbHelper.
     */
    public SQLiteDatabase readDb;
    public MainActivity activity;
    public AdView adView;

    // Called when the activity is first created.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity=MainActivity.this;


        app = new StoreActivity();
        app.init(MainActivity.this.activity);





        if(state==null){
            state = new RetainedState();
        }

        targetUrl = "https://app.example";




        // This holds what onRetainNonConfigurationInstance returned before the activity was
        // recreated, so it replaces the fresh state. isQuitting is cleared so onResume does not
        // finish the new instance.
        if (getLastNonConfigurationInstance() != null) {
            state = (RetainedState) getLastNonConfigurationInstance();
            app.isQuitting=false;
        }



        try {
            // With no extras at all getExtras() is null, the exception is caught and targetUrl
            // keeps the value set above. With extras but no "url" key it becomes null, so the
            // saved or home URL is loaded instead.
            targetUrl =getIntent().getExtras().getString("url");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            pageType =getIntent().getExtras().getString("pType");
        } catch (Exception e) {
            e.printStackTrace();
        }


        try {
            Intent intent = getIntent();
            // getData() is null when the activity was not opened through a URI, and the exception
            // is caught. When a URI is present it wins over the "url" extra, and openedFromLink
            // makes onPause finish this activity.
            Uri data = intent.getData();
            String uriString = data.toString();
            if (uriString != null && !"".equals(uriString)) {
                app.openedFromLink = true;

                targetUrl = intent.getData().toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        LayoutInflater inflater = LayoutInflater.from(activity);


        // Chooses the portrait layout only when the height is strictly greater than the width;
        // equal sizes get the horizontal layout.
        if((app.screenHeight)>(app.screenWidth)){
            rootView = inflater.inflate(R.layout.main, null);
        }else{
            rootView = inflater.inflate(R.layout.horizontal, null);
        }

        setContentView(rootView);

        containerLayout = (LinearLayout) rootView.findViewById(R.id.containerLayout);
        webView = (WebView) findViewById(R.id.webView);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);


        headerText = (TextView)rootView.findViewById(R.id.headerText);
        // Hides the header while it shows no text.
        if(headerText.length()==0){headerText.setVisibility(View.GONE);}


        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);

        webView.getSettings().setSupportZoom(true);
        webView.setWebViewClient(new PageLoadClient(MainActivity.this, (new AlertDialog.Builder(MainActivity.this)).create(), 0));
        String ua = webView.getSettings().getUserAgentString();
        // Appends " store/<versionName> AndroidApp" to the WebView's default user agent.
        webView.getSettings().setUserAgentString(ua+" store/"+app.versionName+" AndroidApp") ;

        String urlGoTo;
        try {
            // A retained URL is used only if it is longer than 6 characters, and it is cleared so
            // later starts fall back to the home URL. A null savedUrl throws here, and the catch
            // loads homeUrl with "&ver=<versionName>" appended.
            if(state.savedUrl.length()>6){
                urlGoTo=state.savedUrl;
                state.savedUrl="";
            }else{
                urlGoTo = app.homeUrl;
            }
        } catch (Exception e) {
            urlGoTo = app.homeUrl+"&ver="+app.versionName;
        }


        // A URL from the intent takes priority over the retained or home URL.
        if(targetUrl!=null){
            webView.loadUrl(targetUrl);
            targetUrl=null;
        }else{
            webView.loadUrl(urlGoTo);
        }

        webView.addJavascriptInterface(
                new JsObject(this.activity, MainActivity.this), "web_tools");
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");


        optionLabels = getResources().getStringArray(R.array.splash_option);
        optionValues =  getResources().getStringArray(R.array.splash_option_values);

        // 主選單按鈕
        Button food_page = (Button)rootView.findViewById(R.id.food_page);
        // Each of the six buttons gets a ButtonClickListener with its own index from 0 to 5.
        Button zone_page = (Button)rootView.findViewById(R.id.zone_page);
        Button google_map = (Button)rootView.findViewById(R.id.google_map);
        Button goto_favorite = (Button)rootView.findViewById(R.id.goto_favorite);
        Button goto_near = (Button)rootView.findViewById(R.id.goto_near);
        Button goto_search = (Button)rootView.findViewById(R.id.goto_search);

        //For SEt size
        int btn_size = (int)(app.thumbSize*0.7);
        // btn_size is 70% of app.thumbSize, and the search button's height is 70% of that. For
        // example, thumbSize 200 gives btn_size 140 and a height of 98.
        ViewGroup.LayoutParams searchParams = goto_search.getLayoutParams();
        searchParams.height = (int) (btn_size * 0.7);
        goto_search.setLayoutParams(searchParams);



        View.OnClickListener gotoClickListener = new ButtonClickListener(activity, 0);
        food_page.setOnClickListener(gotoClickListener);
        goto_favorite.setOnClickListener(new ButtonClickListener(activity, 1));
        goto_search.setOnClickListener(new ButtonClickListener(activity, 2));
        google_map.setOnClickListener(new ButtonClickListener(activity, 3));
        goto_near.setOnClickListener(new ButtonClickListener(activity, 4));
        zone_page.setOnClickListener(new ButtonClickListener(activity, 5));

    //-------------底下這兒AD-start--------------------
        FrameLayout layoutAd = (FrameLayout) rootView.findViewById(R.id.layoutAd);

        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.ad_unit_id));

        layoutAd.addView(adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // The adaptive banner needs the width in dp, so pixels are divided by density; 1080 px at
        // density 3.0 gives 360.
        int adWidth = (int) (widthPixels / density);

        // Get Adaptive ad size and return for setting on the ad view.
        AdSize adSize =
                AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);

        // Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    //-------------底下這兒AD-end----------------------

        try {
            String url_ = getIntent().getExtras().getString("url");
            // Recording the launch URL in app.lastUrl lets onRetainNonConfigurationInstance carry
            // it into a recreated activity.
            app.lastUrl = url_;

            if (url_.contains("www.agoda.com")) {
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


        // pageType values other than "voice", "near" and "search" leave the page as loaded above.
        if(pageType != null){
            if(pageType.equals("voice")){
                PackageManager pm = getPackageManager();
                // Checks that some activity handles speech recognition before starting it;
                // otherwise a toast is shown.
                List<ResolveInfo> activities = pm.queryIntentActivities(new Intent(
                        RecognizerIntent.ACTION_RECOGNIZE_SPEECH), 0);
                if (activities.size() != 0) {
                    Intent voiceIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
                    voiceIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
                    voiceIntent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Speech recognition demo");
                    startActivityForResult(voiceIntent, SPEECH_REQUEST_CODE);
                } else {
                    Toast.makeText(activity, "您的手機可能不支援語音查詢功能",Toast.LENGTH_LONG).show();
                }
            }else if(pageType.equals("near")){
                loadNearbyStores();
            }else if(pageType.equals("search")) {
                String keyword = getIntent().getExtras().getString("k");
                // Coordinates are added only when both are non-null, and the keyword is
                // URL-encoded in either case.
                if (app.latitude == null || app.longitude == null) {
                    webView.loadUrl(nearUrl + "?q=" + Uri.encode(keyword));
                } else {
                    webView.loadUrl(nearUrl + "?y=" + app.latitude + "&x=" + app.longitude + "&load_xy=1" + "&q=" + Uri.encode(keyword));
                }
            }
        }



    }//onCreate - End

    @Override
    public void onPause() {
        // Saves longitude under "x" and latitude under "y", the names onResume reads back.
        SharedPreferences settings = activity.getSharedPreferences("user",
                MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("x", app.longitude);
        editor.putString("y", app.latitude);
        editor.commit();
        // Stops the running task and cancels its scheduled stop. Nulling it lets startLocationTask
        // in onResume create a new one.
        if (locationTask != null) {
            locationTask.stop();
        }
        locationTask = null;
        handler.removeCallbacks(locationTaskStop);
        try {
            if (dbHelper != null) {
                dbHelper.close();
                dbHelper = null;
            }
            if (readDb != null) {
                readDb.close();
                readDb = null;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // An activity started from a link is finished as soon as it leaves the foreground.
        if(app.openedFromLink == true){
            app.openedFromLink = false;
            this.finish();
        }

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();


        // When app.isQuitting is set, the activity finishes at once instead of refreshing.
        if(app.isQuitting==true){
            finish();
            return;
        }
        app.init(MainActivity.this.activity);

        SharedPreferences settings = activity.getSharedPreferences("user", MODE_PRIVATE);
        // Missing keys read as empty strings.
        app.longitude = settings.getString("x", "");
        app.latitude = settings.getString("y", "");

        // Starts a location task only if none is running, with a stop scheduled 5 seconds later.
        startLocationTask(5000);

        boolean isNearPage = false;
        try{
            // getUrl() can be null before any page loads; the exception is caught and isNearPage
            // stays false.
            String url = webView.getUrl().toString();
            if(url.contains("/s.php"))isNearPage = true;
        }catch(Exception e){
            e.printStackTrace();
        }

        // On the nearby page, a NearbySearchTask is run on a background thread with count 10 and
        // the restored coordinates, and is given headerText as its textView.
        if (isNearPage && (app.longitude != null || app.latitude != null)) {
            NearbySearchTask nearbySearchTask = new NearbySearchTask(this.activity);
            nearbySearchTask.textView = headerText;
            nearbySearchTask.count = 10;
            nearbySearchTask.longitude = app.longitude;
            nearbySearchTask.latitude = app.latitude;
            new Thread(nearbySearchTask).start();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back first steps through the WebView's history; only when there is none does the
            // activity handle it.
            if (webView.canGoBack()) {
                webView.goBack();
                return true;
            } else return super.onKeyDown(keyCode, event);
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Posted by startLocationTask and removed in onPause.
     */
    public final DelayedRunnable locationTaskStop = new DelayedRunnable(this, 13);

    public void startLocationTask(int stopDelayMillis) {
        // Does nothing while a task already exists. A delay of zero or less starts the task
        // without a scheduled stop.
        if (locationTask == null) {
            locationTask = new LocationTask(this);
            locationTask.start();
            if (stopDelayMillis > 0) {
                handler.postDelayed(locationTaskStop, stopDelayMillis);
            }
        }
    }

    @Override
    public Object onRetainNonConfigurationInstance() {
        // Stores lastUrl in the retained state, so the recreated activity's onCreate can reload
        // it.
        state.savedUrl = app.lastUrl;

        return state;
    }

    public void open_menu(View v) {
        // The popup is anchored to the view passed in and uses the same MenuItemClickListener
        // index, 0, as the options menu.
        PopupMenu popup = new PopupMenu(activity, v);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.menu, popup.getMenu());

        popup.setOnMenuItemClickListener(new MenuItemClickListener(activity, 0));
        popup.show();
    }

    // The same menu for openOptionsMenu (JsObject.getMore).
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Menu selections go to a new MenuItemClickListener with index 0, the same handling
        // open_menu uses.
        return new MenuItemClickListener(activity, 0).onMenuItemClick(item);
    }



    public String[] optionLabels;
    public String[] optionValues;
    public TextView headerText;

    public final boolean isFavorite(String shopInfoId) {
        // Creates dbHelper on first use. The readable database stays open until onPause closes it.
        if (dbHelper == null) {
            dbHelper = new FavoriteDbHelper(this);
        }
        readDb = dbHelper.getReadableDatabase();
        // Returns true when the favorite table has at least one row whose url column equals
        // shopInfoId.
        Cursor c = readDb.rawQuery("select * from favorite where url=?",
                new String[]{String.valueOf(shopInfoId)});
        c.moveToFirst();
        boolean isFavorite = c.getCount() > 0;
        c.close();
        return isFavorite;
    }



    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result for the speech request is handled here; every result is still
        // passed to super.
        if (requestCode == SPEECH_REQUEST_CODE && resultCode == RESULT_OK) {
            final ArrayList<String> results = data.getStringArrayListExtra(
                    RecognizerIntent.EXTRA_RESULTS);

            // Copies the recognized phrases into an array for AlertDialog.setItems.
            final String[] itemData = new String[results.size()];
            for(int i=0;i<results.size();i++){
                itemData[i] = results.get(i);
            }
            // Lists the recognized phrases; SpeechItemClickListener gets the same array to act on
            // the chosen one.
            AlertDialog alertDialog = new AlertDialog.Builder(activity)
                    .setTitle("請選擇關鍵字")
                    .setItems(itemData, new SpeechItemClickListener(this, itemData, 0))
                    .setNegativeButton("取消",new CancelClickListener(3))
                    .show();

        }
        super.onActivityResult(requestCode, resultCode, data);
    }



    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            // Request code 0 matches the requestPermissions call in loadNearbyStores.
            case 0:
                // If request is canceled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // permission was granted
                } else {
                    // Permission denied
                }
                break;
        }
    }
    public void loadNearbyStores() {

        int permissionCheck = PermissionHelper.checkSelfPermission(this,Manifest.permission.ACCESS_FINE_LOCATION);
        // Permission is requested only when it is not granted and no rationale is due. The request
        // does not block, so the location task and the page load below go ahead anyway.
        if (permissionCheck != PackageManager.PERMISSION_GRANTED
                && !PermissionHelper.shouldShowRationale(this,
                        Manifest.permission.ACCESS_FINE_LOCATION)) {
            PermissionHelper.requestPermissions(this,new String[] {Manifest.permission.ACCESS_FINE_LOCATION},0);
        }
        // Starts a location task only if none is running, stopped 20 seconds later.
        startLocationTask(20000);

        // Coordinates are sent only when both are non-null. For example, latitude "25.03" and
        // longitude "121.56" load nearUrl?y=25.03&x=121.56&load_xy=1.
        if (app.latitude == null || app.longitude == null) {
            webView.loadUrl(nearUrl);
        } else {
            webView.loadUrl(nearUrl + "?y=" + app.latitude + "&x="
                    + app.longitude + "&load_xy=1");
        }
    }


}

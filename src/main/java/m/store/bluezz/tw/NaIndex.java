/*
 * Start screen: onCreate reads the city list from SQLite, inflates naindex_horizontal when the
 * screen is taller than wide and naindex_vertical otherwise, builds navigation buttons from
 * resource arrays, sizes header and filter buttons from the metrics in settings, loads an adaptive
 * banner and starts a gallery load on a background thread. Database use follows open, query, close
 * through openDatabases and closeDatabases, which share dbPathHelper, databaseHelper and database.
 * A LocationTask starts in onStart or onResume with locationTaskStop posted 10 s later, and
 * onPause stops and clears it. Back opens an exit dialog instead of leaving.
 */
package m.store.bluezz.tw;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;

import unnamed.FavoriteDbHelper;
import unnamed.CancelClickListener;
import unnamed.GalleryCallback;
import unnamed.WebViewSupport;
import unnamed.DialogClickListener;
import unnamed.MenuItemClickListener;
import unnamed.IndexClickListener;
import unnamed.GalleryLoader;
import unnamed.GalleryModel;
import unnamed.DelayedRunnable;
import unnamed.LocationTask;
import unnamed.StoreActivity;
import unnamed.PermissionHelper;
import unnamed.DbPathHelper;

public class NaIndex extends Activity {
    public String price;
    /**
     * Self-reference set first in onCreate; passed as the Context to helpers, listeners and
     * dialogs.
     */
    public NaIndex activity;
    /**
     * Source of screen metrics, sizes and the isQuitting flag; created and initialised at the
     * start of onCreate, before anything reads it.
     */
    public StoreActivity settings;

    public String dbPath;
    public DbPathHelper dbPathHelper;
    public FavoriteDbHelper databaseHelper;
    public SQLiteDatabase database;
    /**
     * Parallel arrays share indexes: cityNames, cityChineseNames and cityIds; townNamesList and
     * townLabels; buttonIds, buttonKeys and buttonTitles.
     */
    public String[] cityNames,cityChineseNames,townNames,regionNames,tabTitles,buttonKeys,buttonTitles,townNamesList,townLabels,categoryLabels,categoryValues,priceValues,priceLabels;
    public int[] buttonIds,cityIds;

    public ScrollView verticalScroll;
    public HorizontalScrollView horizontalScroll;
    public LinearLayout contentContainer,bottomBar,toolbar;
    public Button firstButton,secondButton,thirdButton,fourthButton,fifthButton;
    public String cityName, townName, category;
    public String[] arrayForMore, arrayTVForMore;
    public AdView adView;

    /**
     * Set to 70% of settings.thumbSize in onCreate; the height of the menu and filter buttons.
     */
    public int buttonSize;

    /**
     * Null means no task is running; onStart and onResume start one only then.
     */
    public LocationTask locationTask=null;

    public View rootView;



    /**
     * Created with the activity on the main thread, so locationTaskStop runs there.
     */
    public final Handler handler=new Handler();
    /**
     * Posted 10 000 ms after each task start and removed in onPause.
     */
    public final DelayedRunnable locationTaskStop=new DelayedRunnable(this,14);


    /**
     * Closes the database before its helper, then drops the path helper; each field is nulled so
     * the next openDatabases builds it again. Exceptions are printed, not thrown.
     */
    public final void closeDatabases(){
        try {
            if (database != null) {
                database.close();
                database = null;
            }
            if (databaseHelper != null) {
                databaseHelper.close();
                databaseHelper = null;
            }
            if(dbPathHelper != null){
                dbPathHelper = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Creates only what is null, so a second call without closeDatabases reuses the open database.
     * dbPath is recomputed only with a new path helper, which follows every closeDatabases. On an
     * exception database can stay null; the callers' queries then throw inside their own try
     * blocks.
     */
    public final void openDatabases(){
        try {
            if(dbPathHelper == null){
                dbPathHelper = new DbPathHelper(activity);
                dbPath = dbPathHelper.getDbPath();
            }
            if (databaseHelper == null) {
                // Version 1, no cursor factory, on the file at dbPath.
                databaseHelper = new FavoriteDbHelper(activity, dbPath, null, 1);
            }

            if (database == null) {
                database = databaseHelper.getReadableDatabase();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills townNamesList and townLabels for cityName, with the most stores first. A null cityName
     * leaves both arrays as they were. The cursor is closed once read, the database always.
     */
    public final void loadTowns() {
        if (cityName!=null) {
            openDatabases();
            try {
                Cursor cursor = database.rawQuery("select * from town where city_name=? order by num desc", new String[]{cityName});
                // With no matching towns moveToFirst fails, the loop is skipped and both arrays
                // are empty.
                cursor.moveToFirst();
                townNamesList = new String[cursor.getCount()];
                townLabels = new String[cursor.getCount()];
                for (int i = 0; i < cursor.getCount(); i++) {
                    townNamesList[i] = cursor.getString(cursor.getColumnIndex("name"));
                    // Example: a row with cname "A" and num 12 gives the label "A 12家".
                    townLabels[i] = cursor.getString(cursor.getColumnIndex("cname")) + " " + cursor.getString(cursor.getColumnIndex("num")) + "家";
                    cursor.moveToNext();
                }
                cursor.close();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                closeDatabases();
            }
        }
    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // activity must be set before openDatabases, which hands it to the helpers.
        activity=this;
        settings=new StoreActivity();
        settings.init(activity);
        openDatabases();
        Cursor cursor = null;
        try {
            // Cities in _id order; cityIds come from position, not from _id, so the third row gets
            // 102.
            cursor = database.rawQuery("select * from city order by _id", null);
            cursor.moveToFirst();
            cityNames = new String[cursor.getCount()];
            cityChineseNames = new String[cursor.getCount()];
            cityIds = new int[cursor.getCount()];

            for (int i = 0; i < cursor.getCount(); i++) {
                cityNames[i] = cursor.getString(cursor.getColumnIndex("name"));
                cityChineseNames[i] = cursor.getString(cursor.getColumnIndex("cname"));
                cityIds[i] = 100 + i;
                cursor.moveToNext();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closed here even when reading failed; the database is then closed below, so any
            // later query must reopen it.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        closeDatabases();

        LayoutInflater inflater = LayoutInflater.from(activity);
        // Only the scroll view of the inflated layout is looked up; the other scroll field stays
        // null.
        if (settings.screenHeight>settings.screenWidth) {
            rootView = inflater.inflate(R.layout.naindex_horizontal, null);
            horizontalScroll = rootView.findViewById(R.id.horizontalScrollView);
        }else{
            rootView = inflater.inflate(R.layout.naindex_vertical, null);
            verticalScroll = rootView.findViewById(R.id.verticalScrollView2);
        }

        setContentView(rootView);
        contentContainer = rootView.findViewById(R.id.hscrollContainer);
        bottomBar=rootView.findViewById(R.id.bottom_bar);
        toolbar=rootView.findViewById(R.id.setting);
        Button openMenuButton=rootView.findViewById(R.id.open_menu);
        Button closeButton=rootView.findViewById(R.id.close);
        Button removeAdsButton=rootView.findViewById(R.id.remove_ads);
        LinearLayout headerBanner=rootView.findViewById(R.id.header_banner);

        TextView appName=rootView.findViewById(R.id.app_name);
        appName.setText("bluezz民宿筆記本 V"+settings.versionName);
        // Example: thumbSize 200 gives buttonSize 140 and a header 350 high.
        buttonSize = (int) (settings.thumbSize * 0.7);
        ViewGroup.LayoutParams params = openMenuButton.getLayoutParams();
        params.height = buttonSize;
        openMenuButton.setLayoutParams(params);

        ViewGroup.LayoutParams headerParams = headerBanner.getLayoutParams();
        headerParams.height = (int) (buttonSize * 2.5);
        headerBanner.setLayoutParams(headerParams);

        openMenuButton.setOnClickListener(new IndexClickListener(activity,5));

        ViewGroup.LayoutParams scrollParams=contentContainer.getLayoutParams();
        // The container is cleared before the scroll view is added with explicit sizes; in
        // landscape its height is bottomOffset minus half a thumb, e.g. 1000 minus 100 = 900 for
        // thumbSize 200.
        contentContainer.removeAllViews();
        if (settings.screenHeight>settings.screenWidth) {
            scrollParams.height=(int)settings.thumbSize;
            scrollParams.width=settings.matchParent;
            contentContainer.addView(horizontalScroll,settings.bottomOffset,settings.matchParent);
        }else{
            scrollParams.height=settings.matchParent;
            scrollParams.width= (int) settings.cellSize;
            contentContainer.addView(verticalScroll,settings.matchParent,settings.bottomOffset-(int)(settings.thumbSize*0.5));
        }
        contentContainer.setLayoutParams(scrollParams);

        // One listener, mode 7, serves every generated button.
        IndexClickListener listener = new IndexClickListener(
                this,7);
        buttonIds = getResources().getIntArray(R.array.buttonIds);
        buttonKeys = getResources().getStringArray(R.array.buttonKeys);
        buttonTitles = getResources().getStringArray(R.array.buttonTitles);
        tabTitles = getResources().getStringArray(R.array.tabTitles);

        // Index i picks id, icon, title and key together from buttonIds, settings.buttonIconIds,
        // buttonTitles and buttonKeys, so all four need at least as many entries as buttonIds. The
        // key "more" fills the scroll container; all others go to bottomBar, sized by orientation.
        for (int i = 0; i < buttonIds.length; i++) {
            Button button = new Button(activity);
            button.setId(buttonIds[i]);
            button.setOnClickListener(listener);
            button.setBackgroundResource(settings.buttonIconIds[i]);
            button.setText(buttonTitles[i]);
            if(buttonKeys[i].equals("more")){
                contentContainer.addView(button,settings.matchParent,settings.matchParent);
            }else {
                if (settings.screenHeight>settings.screenWidth){
                bottomBar.addView(button,(int)(settings.cellSize*0.9),(int)(settings.thumbSize));}
                else{bottomBar.addView(button,settings.matchParent,(int)(settings.cellSize*0.8));

                }
            }
            // The "index" button gets white text on black, replacing its icon background.
            if (buttonKeys[i].equals("index")) {
                button.setTextColor(Color.WHITE);
                button.setBackgroundColor(Color.BLACK);
            }
        }

        firstButton = rootView.findViewById(R.id.firstButton);
        secondButton = rootView.findViewById(R.id.secondButton);
        thirdButton = rootView.findViewById(R.id.thirdButton);
        fourthButton = rootView.findViewById(R.id.fourthButton);
        fifthButton = rootView.findViewById(R.id.fifthButton);
        // The first four buttons share this one LayoutParams object, 2 × buttonSize wide, e.g. 280
        // × 140; the fifth gets its own, 90% of screen width.
        ViewGroup.LayoutParams p=firstButton.getLayoutParams();
        p.height=buttonSize;
        p.width=2*buttonSize;
        firstButton.setLayoutParams(p);
        secondButton.setLayoutParams(p);
        thirdButton.setLayoutParams(p);
        fourthButton.setLayoutParams(p);
        ViewGroup.LayoutParams q=fifthButton.getLayoutParams();
        q.height=buttonSize;
        q.width=(int)(settings.screenWidth*0.9);
        fifthButton.setLayoutParams(q);

        categoryValues=getResources().getStringArray(R.array.tabIcons);
        categoryLabels=getResources().getStringArray(R.array.tabDescriptions);
        priceValues=getResources().getStringArray(R.array.tabSubtitles);
        priceLabels=getResources().getStringArray(R.array.tabColors);

        // Modes 0 to 4 go to the five filter buttons; 5 is the menu button, 6 the images button, 7
        // the generated buttons.
        firstButton.setOnClickListener(new IndexClickListener(activity,0));
        secondButton.setOnClickListener(new IndexClickListener(activity,1));

        thirdButton.setOnClickListener(new IndexClickListener(activity,2));

        fourthButton.setOnClickListener(new IndexClickListener(activity,3));
        fifthButton.setOnClickListener(new IndexClickListener(activity,4));

        FrameLayout adContainer = rootView.findViewById(R.id.ad_container);
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.bnview));
        adContainer.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // Determine the screen width to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // The adaptive size takes width in dp, so pixels are divided by density, e.g. 1080 px at
        // 3.0 gives 360.
        int adWidth = (int) (widthPixels / density);

        // Adaptive banner size for the current orientation.
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
        adView.setAdSize(adSize);
        adView.loadAd(adRequest);

        regionNames = getResources().getStringArray(R.array.regionNames);

        Button images=rootView.findViewById(R.id.images);
        images.setOnClickListener(new IndexClickListener(activity,6));
        LinearLayout target = rootView.findViewById(R.id.target2);
        // The spinner is added to target before the load starts.
        ProgressBar progressBar=new ProgressBar(activity);
        target.addView(progressBar);
        // Every model field is set before Thread.start, which makes those writes visible to the
        // loader thread; the loader runs with mode 1.
        GalleryModel gallery = new GalleryModel();
        gallery.callback = new GalleryCallback(gallery, 0);
        gallery.context = activity;
        gallery.webViewSupport = new WebViewSupport(28);
        gallery.loaded = false;
        gallery.position = 0;
        gallery.gridView = new GridView(gallery.context);
        gallery.container = target;
        // Three columns with 3 px between cells.
        gallery.gridView.setNumColumns(3);
        gallery.gridView.setVerticalSpacing(3);
        gallery.gridView.setHorizontalSpacing(3);
        GalleryLoader galleryLoader = new GalleryLoader(gallery);
        galleryLoader.mode = 1;
        new Thread(galleryLoader).start();


        // Called for its effect of creating the analytics instance; the result isn't kept.
        FirebaseAnalytics.getInstance(this);
    }
    @Override
    public final void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always returns true here, so the activity stays open unless the positive button's
        // listener (mode 9) leaves; the negative button uses CancelClickListener.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
            alertDialogBuilder.setMessage("確定要離開嗎?").setPositiveButton(
                    "是",
                    new DialogClickListener(this, 9)).setNegativeButton("否", new CancelClickListener(this));

            // The banner's children are removed, then a separate medium-rectangle ad is loaded
            // into the dialog; a failing load is printed and the dialog still shows.
            adView.removeAllViews();
            AdView ad= new AdView(this);
            ad.setAdUnitId(this.getString(R.string.mview));
            ad.setAdSize(AdSize.MEDIUM_RECTANGLE);
            AdRequest adRequest = new AdRequest.Builder().build();
            try {
                ad.loadAd(adRequest);
            } catch (Exception e) {
                e.printStackTrace();
            }
            alertDialogBuilder.setView(ad);
            try{
                // No dialog is shown while the activity is finishing; other show errors are
                // printed.
                if(!activity.isFinishing()) {
                    alertDialogBuilder.show();
                }
            }catch(Exception e){
                e.printStackTrace();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    @Override
    public final void onPause() {
        if (adView != null) {
            adView.pause();
        }
        // The task and its pending stop are cleared so that the next onResume() starts a fresh one.
        if(locationTask!=null){
            locationTask.stop();
        }
        locationTask = null;
        // Drops a pending locationTaskStop so it can't run after the task has already been stopped
        // here.
        handler.removeCallbacks(locationTaskStop);
        super.onPause();
    }
    @Override
    public final void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
        // As in onStart: a task for 10 s, once onPause has stopped the last one.
        if (locationTask == null) {
            locationTask = new LocationTask(this);
            locationTask.start();
            handler.postDelayed(locationTaskStop,10000);
        }
        // Once settings.isQuitting is set, returning to this screen closes it.
        if(settings.isQuitting){
            // The task started above is stopped again by onPause, which finish() triggers.
            this.finish();
        }
    }
    @Override
    public final void onStart() {
        super.onStart();
        // Request code 1236; the request is asynchronous, so the task below starts whether or not
        // permission is granted yet.
        if (PermissionHelper.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)!= PackageManager.PERMISSION_GRANTED) {
            PermissionHelper.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},1236);
        }
            // Starts the task only when none is running, and runs locationTaskStop 10 000 ms (10 s)
            // later.
            if (locationTask == null) {
                locationTask = new LocationTask(this);
                locationTask.start();
                handler.postDelayed(locationTaskStop,10000);
            }
    }
    /**
     * Public void method taking a View, the signature an android:onClick attribute requires; shows
     * the main menu at the clicked view with MenuItemClickListener mode 1.
     */
    public void open_menu(View v) {
        PopupMenu popupMenu = new PopupMenu(activity, v);
        popupMenu.getMenuInflater().inflate(R.menu.main, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new MenuItemClickListener(activity,1));
        popupMenu.show();
    }
}

/*
 * Shows a Google map whose markers come from a source chosen by the launching intent's pType
 * extra: saved favorites read from a local SQLite table, a server request for a category or for
 * points near given coordinates, or one given point. onCreate picks a portrait or landscape
 * layout, wires the buttons and asks for the map; everything that needs the map happens in
 * onMapReady. onMapReady first marks the phone position (or a fallback position from resources),
 * then reads the extras, loads the chosen source and finally enables the map controls. Every
 * marker added here gets an entry in markerUrls and markerDetails keyed by its marker id, and each
 * details list holds three slots in the order url, picture, description. Server requests run as
 * FetchTask objects on new threads, and the latest one is kept in mapState.current.
 */
package m.store.bluezz.tw;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Dot;
import com.google.android.gms.maps.model.Gap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PatternItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import unnamed.FavoriteDbHelper;
import unnamed.CancelClickListener;
import unnamed.WebViewSupport;
import unnamed.MenuItemClickListener;
import unnamed.ViewClickListener;
import unnamed.MarkerClickListener;
import unnamed.FetchTask;
import unnamed.StoreActivity;
import unnamed.MapOverlay;
import unnamed.MapState;
import unnamed.SpinnerSelectListener;

/**
 * Implements OnMapReadyCallback so that the map fragment hands over its GoogleMap; until then map
 * is null and addMarker adds nothing.
 */
public class map_view_v3 extends FragmentActivity implements OnMapReadyCallback {
    /**
     * A repeating stroke pattern of a 20-pixel gap followed by a dot, in the PatternItem form that
     * Maps shapes take as a stroke pattern.
     */
    public static final List DOT_PATTERN = Arrays.asList(new PatternItem[]{new Gap(20.0f), new Dot()});
    public String categoryId;

    public SQLiteDatabase database;
    public StoreActivity appState;
    public ImageView imageView;
    public TextView titleView;
    public TextView subtitleView;
    public GoogleMap map;
    public RelativeLayout overlayLayout;
    public String pageType;
    public LinearLayout topLayout;
    public LinearLayout bottomLayout;

    public FavoriteDbHelper dbHelper;
    /**
     * Maps a marker id to its url. The placeholder, phone and fallback markers store null here.
     */
    public HashMap markerUrls;
    /**
     * Maps a marker id to a three-element list of url, picture and description, filled in that
     * order by addMarker and by onMapReady.
     */
    public HashMap markerDetails;
    /**
     * Filled in onCreate from two resource arrays, map_menu_names and map_menu_values.
     */
    public String[] categoryNames;
    public String[] categoryIds;
    /**
     * Raw strings from the intent extras "y" and "x". lngText is passed as the longitude argument
     * and latText as the latitude argument.
     */
    public String latText = null;
    public String lngText = null;

    /**
     * Set from the "title" and "url" extras, and used only for the "point" page type.
     */
    public String title = null;
    public String url = null;

    public map_view_v3 activity;
    public String webType;
    /**
     * Holds the current FetchTask, or null before any request has been started.
     */
    public MapState mapState;
    public String[] arrayForMore;
    public String[] arrayTVForMore;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps a reference to this screen for the listeners, dialogs and toasts that need a
        // context.
        this.activity = this;
        this.appState = new StoreActivity();
        // Called before any of StoreActivity's static screen fields are read below.
        StoreActivity.init(this.activity);
        // A screen taller than it is wide gets the portrait layout, and any other shape gets the
        // landscape one.
        if (StoreActivity.screenHeight > StoreActivity.screenWidth) {
            setContentView(R.layout.activity_map_view_v3_v);
        } else {
            setContentView(R.layout.activity_map_view_v3_h);
        }
        ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(this);
        this.mapState = new MapState();
        this.mapState.current = null;
        this.mapState.overlay = new MapOverlay();
        this.mapState.webViewSupport = new WebViewSupport(28);
        this.markerUrls = new HashMap();
        this.markerDetails = new HashMap();
        this.topLayout = (LinearLayout) findViewById(R.id.menu);
        this.bottomLayout = (LinearLayout) findViewById(R.id.more);
        Button button = (Button) findViewById(R.id.back_btn);
        this.overlayLayout = (RelativeLayout) findViewById(R.id.infomation);
        this.imageView = (ImageView) findViewById(R.id.infomation_img);
        this.titleView = (TextView) findViewById(R.id.infomation_t);
        this.subtitleView = (TextView) findViewById(R.id.infomation_s);
        ViewGroup.LayoutParams layoutParams = this.topLayout.getLayoutParams();
        // In portrait the menu strip is gridUnit tall. In landscape it spans the full height and
        // is cellSize wide, with the float cellSize truncated to int.
        if (StoreActivity.screenHeight > StoreActivity.screenWidth) {
            layoutParams.height = StoreActivity.gridUnit;
        } else {
            layoutParams.height = StoreActivity.matchParent;
            layoutParams.width = (int) StoreActivity.cellSize;
        }
        // Each ViewClickListener receives this activity and an integer code: 0 for the back button
        // and 1 to 3 for the more, locate and last buttons.
        button.setOnClickListener(new ViewClickListener(this, 0));
        this.topLayout.setLayoutParams(layoutParams);
        this.categoryNames = getResources().getStringArray(R.array.map_menu_names);
        this.categoryIds = getResources().getStringArray(R.array.map_menu_values);
        Button moreMenuButton = (Button) findViewById(R.id.map_more_menu);
        Button locateButton = (Button) findViewById(R.id.map_locate);
        Button lastButton = (Button) findViewById(R.id.map_last_bt);
        moreMenuButton.setOnClickListener(new ViewClickListener(this, 1));
        locateButton.setOnClickListener(new ViewClickListener(this, 2));
        lastButton.setOnClickListener(new ViewClickListener(this, 3));
    }

    @Override
    public final void onMapReady(GoogleMap googleMap) {
        this.map = googleMap;
        // Adds a titled placeholder marker at latitude -34, longitude 151. It still gets map
        // entries with null values so that every marker has both entries.
        LatLng latLng = new LatLng(-34.0d, 151.0d);
        Marker placeholder = this.map.addMarker(new MarkerOptions().position(latLng).title("Marker in Sydney"));
        this.markerUrls.put(placeholder.getId(), null);
        this.markerDetails.put(placeholder.getId(), new ArrayList(Arrays.asList(null, null, null)));
        this.map.moveCamera(CameraUpdateFactory.newLatLng(latLng));
        // Zero means the camera zoom level has not been set yet, so it is loaded from a
        // resource. A non-integer resource throws here, outside any try.
        if (StoreActivity.mapZoom == 0) {
            StoreActivity.mapZoom = Integer.parseInt(getString(R.string.location_map_hisugi));
        }
        if (this.map == null && this.map != null) {
            setupMapControls();
        }
        try {
            // The phone position comes from StoreActivity's string fields. A null or non-numeric
            // value throws and sends control to the fallback branch below.
            double longitude = Double.parseDouble(StoreActivity.longitude);
            LatLng phonePosition = new LatLng(Double.parseDouble(StoreActivity.latitude), longitude);
            String longitudeText = "\u7d93\u5ea6:" + StoreActivity.longitude;
            // The snippet puts the longitude on the first line and the latitude on the second.
            Marker marker = this.map.addMarker(new MarkerOptions().position(phonePosition).title("\u624b\u6a5f\u76ee\u524d\u4f4d\u7f6e").icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_pin)).snippet((longitudeText + "\n\u7def\u5ea6:") + StoreActivity.latitude));
            // Centres the map on the phone position at the stored zoom level, replacing the
            // placeholder camera position.
            this.map.moveCamera(CameraUpdateFactory.newLatLngZoom(phonePosition, StoreActivity.mapZoom));
            this.markerUrls.put(marker.getId(), null);
            ArrayList details = new ArrayList();
            details.add(null);
            details.add(null);
            details.add(null);
            this.markerDetails.put(marker.getId(), details);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this.activity, "\u7121\u6cd5\u53d6\u5f97\u60a8\u76ee\u524d\u4f4d\u7f6e", Toast.LENGTH_LONG).show();
            double defaultLongitude = Double.parseDouble(getString(R.string.location_hisugi_x));
            LatLng defaultPosition = new LatLng(Double.parseDouble(getString(R.string.location_hisugi_y)), defaultLongitude);
            String snippet = "\u7d93\u5ea6:" + StoreActivity.longitude + "\n\u7def\u5ea6:" + StoreActivity.latitude;
            try {
                Marker defaultMarker = this.map.addMarker(new MarkerOptions().position(defaultPosition).title("\u65e5\u6708\u6f6d").icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_pin)).snippet(snippet));
                this.map.moveCamera(CameraUpdateFactory.newLatLngZoom(defaultPosition, StoreActivity.mapZoom));
                this.markerUrls.put(defaultMarker.getId(), null);
                ArrayList defaultDetails = new ArrayList();
                // The three details follow the url, picture, description order that addMarker
                // uses.
                defaultDetails.add("https://travel.example/c.php?id=20520");
                defaultDetails.add("20520_21263.jpg");
                defaultDetails.add("日月潭景色優美，「雙潭秋月」為臺灣八景之一。日月潭也是臺灣原住民邵族的居住地，生活在潭水四周的族人稱其為「水社海」。由於過去平埔族稱居住於山裡的原住民為「沙連」，而內山以日月潭一區為最大的積水盆地，故日月潭舊稱又為水沙連，此外，尚有「水社大湖」、「龍湖」、「珠潭」、「雙潭」等名稱。");
                this.markerDetails.put(defaultMarker.getId(), defaultDetails);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        Intent intent = getIntent();
        // getExtras returns null when the intent has no extras. Each read below then throws inside
        // its own try, so the fields stay at their defaults and pageType stays null.
        Bundle extras = intent.getExtras();
        try {
            this.pageType = extras.getString("pType");
        } catch (Exception ignored) {
        }
        try {
            // The strings are stored before they are parsed, so a value that fails to parse is
            // still kept. The parse results are discarded, and their exceptions are swallowed.
            this.lngText = extras.getString("x");
            this.latText = extras.getString("y");
            Double.parseDouble(this.lngText);
            Double.parseDouble(this.latText);
        } catch (Exception ignored) {
        }
        try {
            // Bundle.getString returns null for a missing key without throwing. The catch branches
            // here and below therefore run only when extras itself is null.
            this.categoryId = extras.getString("c_id");
        } catch (Exception e3) {
            this.categoryId = null;
            e3.printStackTrace();
        }
        try {
            this.webType = extras.getString("web_type");
        } catch (Exception e4) {
            this.webType = "bluezz";
            e4.printStackTrace();
        }
        try {
            this.title = extras.getString("title");
        } catch (Exception ignored) {
        }
        try {
            this.url = extras.getString("url");
        } catch (Exception ignored) {
        }
        Spinner spinner = (Spinner) findViewById(R.id.spinner);
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.map_search_list, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        // Item selections go to SpinnerSelectListener with this activity and code 2.
        spinner.setOnItemSelectedListener(new SpinnerSelectListener(this, 2));
        // With no pType extra, no markers beyond the position marker are added, and only the map
        // controls are set up.
        if (this.pageType != null && !this.pageType.isEmpty()) {
            if (this.pageType.equals("favorite")) {
                try {
                    this.dbHelper = new FavoriteDbHelper(this);
                    this.database = this.dbHelper.getReadableDatabase();
                } catch (Exception ignored) {
                }
                // Reads at most 150 favorites that have non-empty flag3 and flag6, newest _id
                // first. flag3 is passed as the longitude and flag6 as the latitude.
                Cursor cursor = this.database.rawQuery("select * from favorite where flag3<>'' and flag6<>'' order by _id desc limit 0,150", null);
                cursor.moveToFirst();
                for (int i = 0; i < cursor.getCount(); i++) {
                    String lngValue = cursor.getString(cursor.getColumnIndex("flag3"));
                    String latValue = cursor.getString(cursor.getColumnIndex("flag6"));
                    addMarker(Double.parseDouble(lngValue), Double.parseDouble(latValue), cursor.getString(cursor.getColumnIndex("subject")), cursor.getString(cursor.getColumnIndex("url")), cursor.getString(cursor.getColumnIndex("flag1")), cursor.getString(cursor.getColumnIndex("pic")), null);
                    // Only the first row, which is the newest favorite, moves the camera.
                    if (i == 0) {
                        try {
                            double lng = Double.parseDouble(lngValue);
                            double lat = Double.parseDouble(latValue);
                            LatLng firstPosition = new LatLng(lat, lng);
                            this.map.moveCamera(CameraUpdateFactory.newLatLngZoom(firstPosition, StoreActivity.mapZoom));
                        } catch (Exception e5) {
                            e5.printStackTrace();
                        }
                    }
                    cursor.moveToNext();
                }
                // The cursor, database and helper are closed only after every row has been turned
                // into a marker.
                if (!cursor.isClosed()) {
                    cursor.close();
                }
                try {
                    if (this.database != null) {
                        this.database.close();
                    }
                    if (this.dbHelper != null) {
                        this.dbHelper.close();
                    }
                } catch (Exception ignored) {
                }
            }
            if (this.pageType.equals("c_id")) {
                String id = this.categoryId;
                String server = getString(R.string.stickerServer);
                StringBuilder builder = new StringBuilder();
                builder.append(server);
                builder.append("&p=c_id_ay");
                // The request URL is the stickerServer string followed by "&p=c_id_ay&id=" and the
                // category id; for id 12 that gives server + "&p=c_id_ay&id=12".
                String defaultUrl = builder.toString() + "&id=" + id;
                String requestUrl;
                if (this.webType == null || "".equals(this.webType) || !this.webType.equals("store")) {
                    requestUrl = defaultUrl;
                } else {
                    String storeServer = getString(R.string.stickerServer);
                    StringBuilder storeBuilder = new StringBuilder();
                    storeBuilder.append(storeServer);
                    storeBuilder.append("&p=c_id_ay");
                    requestUrl = storeBuilder.toString() + "&id=" + id;
                }
                FetchTask task = new FetchTask(this);
                task.url = requestUrl;
                task.requestType = 1;
                // The task is stored before its thread starts, so mapState.current always points
                // to the latest request.
                this.mapState.current = task;
                new Thread(task).start();
            }
            if (this.pageType.equals("near")) {
                // Sends the raw x and y extra strings to the server request in searchPoint.
                searchPoint(this.lngText, this.latText);
            }
            if (this.pageType.equals("point")) {
                // Adds a single marker from the extras with an empty snippet and no picture. For x
                // "120.9" and y "23.8" it sits at LatLng(23.8, 120.9).
                addMarker(Double.parseDouble(this.lngText), Double.parseDouble(this.latText), this.title, this.url, "", null, null);
                LatLng pointPosition = new LatLng(Double.parseDouble(this.latText), Double.parseDouble(this.lngText));
                // Animates to the point while keeping the camera's current zoom rather than
                // mapZoom.
                this.map.animateCamera(CameraUpdateFactory.newLatLngZoom(pointPosition, this.map.getCameraPosition().zoom));
                Toast.makeText(this, this.title, Toast.LENGTH_LONG).show();
            }
        }
        // Runs last, with map already set, so every marker added above is covered by the click
        // listeners.
        setupMapControls();
    }

    @Override
    public final void onPause() {
        // Drops the info image's bitmap while the screen is not visible.
        if (this.imageView != null) {
            this.imageView.setImageBitmap(null);
            this.imageView.destroyDrawingCache();
        }
        super.onPause();
    }

    @Override
    public final void onDestroy() {
        // Removes every marker, including the phone position.
        if (this.map != null) {
            this.map.clear();
        }
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // When isQuitting is set, this screen closes on every resume. An empty versionName
        // also sends the user back to index.
        if (StoreActivity.isQuitting) {
            finish();
        }
        if (this.map == null && this.map != null) {
            setupMapControls();
        }
        if (StoreActivity.versionName.isEmpty()) {
            Intent intent = new Intent();
            intent.setClass(this.activity, index.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        StoreActivity.appContext = this.activity;
        // Each start adds one to user_count. commit writes the new count synchronously before the
        // check below.
        SharedPreferences sharedPreferences = this.activity.getSharedPreferences("tw.bluezz.m_preferences", MODE_PRIVATE);
        this.appState.visitCount = sharedPreferences.getInt("user_count", 0) + 1;
        this.appState.isRanked = sharedPreferences.getBoolean("is_rank", false);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putInt("user_count", this.appState.visitCount);
        edit.commit();
        // The rating dialog appears from the 51st start onward until is_rank becomes true. Its
        // three buttons use CancelClickListener with codes 17, 16 and 15.
        if (this.appState.visitCount > 50 && !this.appState.isRanked) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
            builder.setTitle("\u8a55\u50f9bluezz\u6c11\u5bbf\u7b46\u8a18\u672c");
            builder.setMessage("\u82e5\u89ba\u5f97\u672c\u8edf\u9ad4\u597d\u7528\uff0c\u503c\u5f97\u7d66\u4e88\u6211\u50115\u9846\u661f\u7684\u8a55\u50f9\u55ce?").setPositiveButton("\u662f", new CancelClickListener(17)).setNeutralButton("\u4e0b\u6b21", new CancelClickListener(16)).setNegativeButton("\u5426", new CancelClickListener(15));
            try {
                builder.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows a popup anchored at the given view, inflated from map_menu, with item clicks going to
     * MenuItemClickListener with code 3.
     */
    public void open_menu(View view) {
        PopupMenu popupMenu = new PopupMenu(this.activity, view);
        popupMenu.getMenuInflater().inflate(R.menu.map_menu, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new MenuItemClickListener(this, 3));
        popupMenu.show();
    }

    /**
     * The arguments are longitude first while LatLng takes latitude first, so the call
     * addMarker(120.9, 23.8, ...) places the marker at LatLng(23.8, 120.9). The map entries are
     * written only when the marker was actually added.
     */
    public final void addMarker(double longitude, double latitude, String title, String url, String snippet, String picture, String description) {
        LatLng latLng = new LatLng(latitude, longitude);
        if (this.map != null) {
            Marker marker = this.map.addMarker(new MarkerOptions().position(latLng).title(title).snippet(snippet));
            this.markerUrls.put(marker.getId(), url);
            ArrayList details = new ArrayList();
            details.add(url);
            details.add(picture);
            details.add(description);
            this.markerDetails.put(marker.getId(), details);
        }
    }

    public final void searchPoint(String x, String y) {
        // Appends x and y to the server string as given; x "120.9" and y "23.8" give server +
        // "&p=point_ay&x=120.9&y=23.8".
        String requestUrl = getString(R.string.stickerServer) + "&p=point_ay&x=" + x + "&y=" + y;
        FetchTask task = new FetchTask(this);
        task.url = requestUrl;
        task.requestType = 1;
        this.mapState.current = task;
        // Each call starts a new thread, and a previous task is no longer referenced from
        // mapState.
        new Thread(task).start();
    }

    public final void setupMapControls() {
        try {
            // Without location permission this throws a SecurityException. The toast reports it,
            // and the remaining settings still apply.
            this.map.setMyLocationEnabled(true);
        } catch (SecurityException ignored) {
            Toast.makeText(this, "\u7121\u6cd5\u986f\u793a\u624b\u6a5f\u76ee\u524d\u4f4d\u7f6e", Toast.LENGTH_LONG).show();
        }
        this.map.setTrafficEnabled(true);
        UiSettings uiSettings = this.map.getUiSettings();
        uiSettings.setZoomControlsEnabled(true);
        uiSettings.setCompassEnabled(true);
        // One listener object handles both marker taps and info-window taps, and it receives this
        // activity.
        MarkerClickListener markerClickListener = new MarkerClickListener(this);
        this.map.setOnMarkerClickListener(markerClickListener);
        this.map.setOnInfoWindowClickListener(markerClickListener);
    }
}

/*
 * Holds app-wide state in static fields and routes between the app's screens. init stores the
 * context, app name and version, then calls computeScreenMetrics, which fills the size fields from
 * the display; until that runs those fields stay 0. navigate and handleMenuAction each map a
 * string key to an Intent for another activity, and both read the static longitude and latitude
 * for the map screen. navigate can instead build a web page in place inside a given LinearLayout,
 * and updateCurrentTime writes a zero-padded timestamp into currentDateTime.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.format.Time;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import m.store.bluezz.tw.MainActivity;
import m.store.bluezz.tw.NaIndex;
import m.store.bluezz.tw.R;
import m.store.bluezz.tw.favorite_list;
import m.store.bluezz.tw.map_view_v3;

public final class StoreActivity extends Activity
{

  /**
   * Set by updateCurrentTime as year-month-day hour:minute:second; null until that method first
   * runs.
   */
  public static String currentDateTime;
  public static int matchParent;
  public static String currentScreen = "";
  public static int gridUnit;
  /**
   * Smaller of the display's width and height, set by computeScreenMetrics.
   */
  public static int shortSide;
  public static String locationMethod;
  public static String latitude;
  public static String versionName;
  public static Context appContext;
  public static String screenSizeType = "";
  public static String lastUrl;
  public static double thumbSize;
  /**
   * Compared with versionName in the about dialog to decide whether an update button is offered.
   */
  public static String latestVersion;
  public static int screenHeight;
  public static int bottomOffset;
  public static int longSide;
  public static String packageLabel;
  public static String aboutMessage;
  public static boolean isQuitting;
  public static int mapZoom;
  public static String homeUrl;
  public static int screenWidth;
  public static double cellSize;
  public static int spacing;
  public static String longitude;
  public static boolean openedFromLink;



  /**
   * Instance field, unlike the static state above; it only appears as the count line of the about
   * message.
   */
  public int visitCount;
  public boolean isRanked;
  /**
   * SQL for a favorite table with an auto-increment _id, varchar(255) text columns, flag2 and
   * flag4 as INTEGER and flag5 as text.
   */
  public static final String CREATE_FAVORITE_TABLE_SQL = "create table " + "favorite" + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,subject " + "varchar" + "(255),url " + "varchar" + "(255),pic " + "varchar" + "(255),sys_date " + "varchar" + "(255),flag1 " + "varchar" + "(255),flag2 " + "INTEGER" + ",flag3 " + "varchar" + "(255),flag4 " + "INTEGER" + ",flag5 " + "text" + ",flag6 " + "varchar" + "(255))";

  /**
   * Icon ids in button order: home, favorite, near, maps, more.
   */
  public final int[] buttonIconIds = {R.drawable.btn_home, R.drawable.btn_favorite, R.drawable.btn_near, R.drawable.btn_maps, R.drawable.btn_more};

  /**
   * Each entry is a city=...&town=... query fragment naming one town.
   */
  public final String[] townQueries = {
      "city=newtaipei&town=rueifang",
      "city=newtaipei&town=danshuei",
      "city=taoyuan&town=fusing",
      "city=miaoli&town=sanyi",
      "city=miaoli&town=nanjhuang",
      "city=taichung&town=sinshe",
      "city=nantou&town=renai",
      "city=nantou&town=jiji",
      "city=nantou&town=puli",
      "city=nantou&town=yuchih",
      "city=yunlin&town=gukeng",
      "city=chiayi&town=alishan",
      "city=pingtung&town=hengchun",
      "city=yilan&town=jiaosi",
      "city=hualien&town=hualien",
      "city=taitung&town=lyudao"
  };

  /**
   * Compares pageType against fixed keys; an unknown key does nothing and a null pageType throws
   * NullPointerException from equals. container is touched only by the "other" branch.
   */
  public static void navigate(final Activity srcActivity, final String pageType, final LinearLayout container)
  {
    if (pageType.equals("index"))
    {
      srcActivity.startActivity(new Intent(srcActivity, NaIndex.class));
    }
    else if (pageType.equals("favorite"))
    {
      final Intent favIntent = new Intent();
      favIntent.setClass(srcActivity, favorite_list.class);
      srcActivity.startActivity(favIntent);
    }
    else if (pageType.equals("near"))
    {
      final Intent nearIntent = new Intent();
      nearIntent.setClass(srcActivity, MainActivity.class);
      final Bundle nearBundle = new Bundle();
      nearBundle.putString("pType", "near");
      nearIntent.putExtras(nearBundle);
      srcActivity.startActivity(nearIntent);
    }
    else if (pageType.equals("maps"))
    {
      final Intent mapsIntent = new Intent();
      mapsIntent.setClass(srcActivity, map_view_v3.class);
      final Bundle mapsBundle = new Bundle();
      // The map screen receives longitude as x and latitude as y, as strings that stay null if
      // nothing has set them.
      mapsBundle.putString("x", longitude);
      mapsBundle.putString("y", latitude);
      mapsBundle.putString("pType", "near");
      mapsIntent.putExtras(mapsBundle);
      srcActivity.startActivity(mapsIntent);
    }
    else if (pageType.equals("other"))
    {
      final WebViewHolder viewHolder = new WebViewHolder(0);
      viewHolder.activity = srcActivity;

      final RelativeLayout webContainer = new RelativeLayout(srcActivity);
      final ProgressBar progressBar = new ProgressBar(srcActivity);
      final WebView webView = new WebView(srcActivity);
      viewHolder.webView = webView;

      webView.getSettings().setJavaScriptEnabled(true);
      webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

      webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
      webView.getSettings().setSupportZoom(true);

      // The dialog is created but not shown here; it is handed to PageLoadClient together with the
      // holder.
      final AlertDialog dialog = new AlertDialog.Builder(srcActivity).create();
      webView.setWebViewClient(new PageLoadClient(viewHolder, dialog, 1));

      // Appends " store/" plus versionName and " AndroidApp" to the default user agent; if the
      // version lookup in init failed, the text reads store/null.
      final String userAgent = webView.getSettings().getUserAgentString() + " store/" + versionName + " AndroidApp";
      webView.getSettings().setUserAgentString(userAgent);
      webView.loadUrl("https://examplestay.example/other.php");

      // The progress bar is added first, so the web view is drawn above it in the RelativeLayout;
      // the container's earlier children are removed before the new page is attached.
      webContainer.addView(progressBar);
      webContainer.addView(webView);
      container.removeAllViews();
      container.addView(webContainer);
    }
  }

  /**
   * Keeps the passed context in a static field for later use by the menu and about dialog; run
   * this before reading versionName or any screen-size field.
   */
  public static void init(final Context context)
  {
    appContext = context;
    homeUrl = context.getString(R.string.app_name);

    packageLabel = context.getString(R.string.google_play);

    // If the package lookup throws, versionName keeps its previous value, which is null on the
    // first call.
    try
    {
      versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
    }
    catch (final Exception ex)
    {
      // ignore version lookup failure
    }

    computeScreenMetrics(context);
  }

  /**
   * Worked example for a 1080x1920 portrait display: shortSide 1080, longSide 1920, gridUnit 160,
   * cellSize (1080-50)/4 = 257.5, thumbSize 193.125 on a normal screen, bottomOffset 1080-96 =
   * 984.
   */
  public static void computeScreenMetrics(final Context context)
  {
    final DisplayMetrics metrics = context.getResources().getDisplayMetrics();

    screenWidth = metrics.widthPixels;

    screenHeight = metrics.heightPixels;

    // Equal width and height fall into the else branch, which yields the same short and long
    // sides.
    if (screenHeight > screenWidth)
    {
      shortSide = screenWidth;
      longSide = screenHeight;
    }
    else
    {
      shortSide = screenHeight;
      longSide = screenWidth;
    }

    // Integer division truncates, so a long side of 1280 gives 106.
    gridUnit = longSide / 12;
    screenSizeType = context.getResources().getString(R.string.screenSize);
    // The size that makes a view fill its parent, for the bars and scroll views.
    matchParent = ViewGroup.LayoutParams.MATCH_PARENT;

    spacing = 50;
    // shortSide - spacing is computed as an int and then divided by 4.0, so cellSize keeps its
    // fraction.
    cellSize = (shortSide - spacing) / 4.0;

    // on normal screens the thumbnail follows the cell size, elsewhere a fixed dimension
    if (screenSizeType.equals("normal"))
    {
      thumbSize = (cellSize / 4.0) * 3.0;
    }
    else
    {
      thumbSize = context.getResources().getDimension(R.dimen.navigation_image_width);
    }

    // The cast truncates half the thumbnail size before it is subtracted, so 96.5625 becomes 96.
    bottomOffset = shortSide - (int) (thumbSize / 2.0);
  }

  /**
   * Builds the local time by hand, padding month, day, hour, minute and second to two digits; 5
   * March at 9:07:03 gives year-03-05 09:07:03, with the year unpadded.
   */
  public static void updateCurrentTime()
  {
    final Time now = new Time();
    now.setToNow();

    String monthStr;
    int monthAdj = now.month;

    // Time.month is zero-based
    if (monthAdj > 8)
    {
      monthAdj += 1;
      monthStr = monthAdj + "";
    }
    else
    {
      monthAdj += 1;
      monthStr = "0" + monthAdj;
    }

    String dayStr;
    final int day = now.monthDay;
    if (day > 9)
    {
      dayStr = day + "";
    }
    else
    {
      dayStr = "0" + day;
    }

    String hourStr;
    final int hour = now.hour;
    if (hour > 9)
    {
      hourStr = hour + "";
    }
    else
    {
      hourStr = "0" + hour;
    }

    String timeStr = hourStr + ":";

    if (now.minute > 9)
    {
      timeStr = timeStr + now.minute;
    }
    else
    {
      timeStr = timeStr + "0" + now.minute;
    }

    if (now.second > 9)
    {
      timeStr = timeStr + ":" + now.second;
    }
    else
    {
      timeStr = timeStr + ":0" + now.second;
    }

    currentDateTime = now.year + "-" + monthStr + "-" + dayStr + " " + timeStr;
  }

  /**
   * Overwrites the static appContext with this activity before dispatching, so later reads of
   * appContext, including the about text, get this activity. An unknown action does nothing.
   */
  public final void handleMenuAction(final Activity activity, final String action)
  {
    appContext = activity;

    if (action.equals("favorite"))
    {
      final Intent menuIntent = new Intent();
      menuIntent.setClass(activity, favorite_list.class);
      activity.startActivity(menuIntent);
    }
    else if (action.equals("other"))
    {
      final Intent linkIntent = new Intent();
      linkIntent.setClass(activity, MainActivity.class);
      final Bundle linkBundle = new Bundle();
      linkBundle.putString("url", "https://examplestay.example/other.php");
      linkIntent.putExtras(linkBundle);
      activity.startActivity(linkIntent);
    }
    else if (action.equals("maps"))
    {
      final Intent mapsIntent = new Intent();
      mapsIntent.setClass(activity, map_view_v3.class);
      final Bundle mapsBundle = new Bundle();

      mapsBundle.putString("x", longitude);
      mapsBundle.putString("y", latitude);
      mapsBundle.putString("pType", "near");
      mapsIntent.putExtras(mapsBundle);
      activity.startActivity(mapsIntent);
    }
    else if (action.equals("oldIndex"))
    {
      final Intent oldIntent = new Intent();
      oldIntent.setClass(activity, MainActivity.class);
      activity.startActivity(oldIntent);
    }
    else if (action.equals("about"))
    {
      // Rebuilt from the static fields on every call; any field not yet set shows as null in the
      // text.
      aboutMessage = "軟體版本:" + versionName;

      aboutMessage = aboutMessage + "\n最新版本:" + latestVersion;
      aboutMessage = aboutMessage + "\n官網:https://www.examplestay.example";
      aboutMessage = aboutMessage + "\nservice@examplestay.example";
      aboutMessage = aboutMessage + "\n程式設計:JANE DOE";
      aboutMessage = aboutMessage + "\n";
      aboutMessage = aboutMessage + "\n定位方式:" + locationMethod;
      aboutMessage = aboutMessage + "\n經度:" + longitude;
      aboutMessage = aboutMessage + "\n緯度:" + latitude;
      aboutMessage = aboutMessage + "\nurl:" + lastUrl;
      aboutMessage = aboutMessage + "\nscreen:" + appContext.getResources().getString(R.string.screenSize);
      aboutMessage = aboutMessage + "\ncount:" + visitCount;
      aboutMessage = aboutMessage + "\n" + screenHeight + " " + screenWidth;

      final AlertDialog.Builder alertBuilder = new AlertDialog.Builder(activity);
      alertBuilder.setTitle("examplestay民宿筆記本");
      alertBuilder.setMessage(aboutMessage);

      try
      {
        // A null versionName makes equals throw NullPointerException, which the catch swallows, so
        // the dialog then appears without the update button.
        if (!versionName.equals(latestVersion))
        {
          alertBuilder.setPositiveButton("前往更新", new UpdateClickListener(activity, 1));
        }
      }
      catch (final Exception ex)
      {
        // ignore version comparison failure
      }
      alertBuilder.setNegativeButton("確定", new CancelClickListener(14));

      // Any exception from show is ignored, and in that case no dialog appears.
      try
      {
        alertBuilder.show();
      }
      catch (final Exception ex)
      {
        // ignore dialog display failure
      }
    }
    else if (action.equals("googlePlay"))
    {
      // Tries the app-store URI first; if startActivity throws, the web address from resources is
      // opened instead, and a failure there propagates to the caller.
      try
      {
        final String gpUrl = appContext.getString(R.string.google_play_app);
        activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(gpUrl)));
      }
      catch (final Exception ex)
      {
        final String fallbackUrl = appContext.getString(R.string.google_play_web);
        activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(fallbackUrl)));
      }
    }
    else if (action.equals("mobileSetup"))
    {
      final Intent settingsIntent = new Intent();
      // Opens the system app-details screen for the package given to Uri.fromParts; if no activity
      // handles it, a short toast reports the failure.
      settingsIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
      settingsIntent.setData(Uri.fromParts("package", "m.store.bluezz.tw", null));

      try
      {
        activity.startActivity(settingsIntent);
      }
      catch (final Exception ex)
      {
        ex.printStackTrace();
        Toast.makeText(activity, "內部設定失敗", Toast.LENGTH_SHORT).show();
      }

    }
    else if (action.equals("adremove"))
    {
      try
      {
        // always fails and reports it
        throw new NullPointerException();
      }
      catch (final Exception ex)
      {
        ex.printStackTrace();
        Toast.makeText(activity, "關閉失敗!", Toast.LENGTH_SHORT).show();
      }
    }
    else if (action.equals("facebook"))
    {
      try
      {
        // getPackageInfo throws when that package is not installed, sending control to the catch,
        // which opens the web link instead; otherwise the page id from resources is prefixed with
        // the page scheme. The fallback startActivity is not guarded.
        activity.getPackageManager().getPackageInfo("com.facebook.katana", 0);

        String fbUri = activity.getString(R.string.facebook_uri);
        fbUri = "fb://page/" + fbUri;
        activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(fbUri)));
      }
      catch (final Exception ex)
      {
        activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(activity.getString(R.string.facebook_link))));
        ex.printStackTrace();
      }

    }
  }
}

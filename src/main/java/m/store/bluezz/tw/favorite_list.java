/*
 * Shows the rows of the favorite table as a newest-first list and builds the screen around it: a
 * layout chosen by orientation, a close button, a row of navigation buttons from resource arrays,
 * a popup menu and an adaptive banner ad. onCreate sizes everything from the StoreActivity static
 * metrics and then calls loadFavorites. loadFavorites opens the database and binds one cursor to
 * the adapter and to the click and long-click listeners. onStop closes that cursor and the
 * database, and onRestart calls loadFavorites again, so the list is read anew each time the screen
 * returns. Voice-recognition results that arrive with request code 1234 are offered in a choice
 * dialog.
 */
package m.store.bluezz.tw;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.ScrollView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

import unnamed.FavoriteItemLongClickListener;
import unnamed.FavoriteDbHelper;
import unnamed.CancelClickListener;
import unnamed.SpeechItemClickListener;
import unnamed.MenuItemClickListener;
import unnamed.StoreActivity;
import unnamed.FavoriteButtonClickListener;
import unnamed.FavoriteItemClickListener;

public class favorite_list extends ListActivity
{
	/**
	 * Each loadFavorites call replaces these two, so onStop and onDestroy close only the latest
	 * pair; they stay null until onCreate reaches loadFavorites.
	 */
	public FavoriteDbHelper dbHelper;
	public SQLiteDatabase database;
	public ListView listView;
	public StoreActivity utils;
	/**
	 * Points at this same activity and is set first in onCreate; onActivityResult, onPause and
	 * open_menu read it, so they rely on onCreate having run.
	 */
	public favorite_list context;

    public View rootView;
    
    /**
     * Only one of the two scroll views is looked up in onCreate, chosen by orientation; the other
     * stays null and is used only in the matching branch.
     */
    public HorizontalScrollView horizontalScroll;
    public ScrollView verticalScroll;
    public LinearLayout buttonContainer;
    public LinearLayout menuLayout;
    
    /**
     * buttonTags, buttonIds and buttonLabels are parallel arrays filled from resources in
     * onCreate, where index i in each describes the same button.
     */
    public String[] buttonTags;
    public int[] buttonIds;
    public String[] buttonLabels;
    public String[] buttonTypes;
    public String[] arrayForMore;
    public String[] arrayTVForMore;
    
    /* Title bar */
    public LinearLayout toolbar;
    
	public AdView adView; 
	
	/* 列出資料庫內容 */
    public final void loadFavorites()
	{
        // Column i of result_columns is shown in view i of result_view, so subject goes to text1
        // and flag1 to text2.
        String[] result_columns = new String[] { "subject", "flag1" };
		int[] result_view = new int[] { R.id.text1, R.id.text2 };
		
		// A new helper and database are made on every call and overwrite the fields.
		dbHelper = new FavoriteDbHelper(this);
		database = dbHelper.getReadableDatabase();
		
		/* Execute SELECT statement. */
		String sql = "select * from favorite order by sys_date desc,_id desc";
	
		// select * keeps the _id column that SimpleCursorAdapter requires; rows come newest
		// sys_date first, and rows with equal sys_date come by higher _id first.
		Cursor cursor = database.rawQuery(sql, null);
		SimpleCursorAdapter adapter = new SimpleCursorAdapter(this, R.layout.favorite_row, cursor, result_columns, result_view);
	    setListAdapter(adapter);
		
	    /* 設定ListView的事件處理函式  */
		listView = getListView();
		// The adapter and both listeners share this cursor, so it must stay open while the list is
		// shown. onStop closes it.
		listView.setOnItemClickListener(new FavoriteItemClickListener(this, cursor));
		
		/* 長按事件 */
		listView.setOnItemLongClickListener(new FavoriteItemLongClickListener(this, cursor));
	}
	
	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		 
        // Only request 1234 that finished with RESULT_OK is handled; the recognizer's candidate
        // strings are copied into an array in the order received.
        if (requestCode == 1234 && resultCode == RESULT_OK) {
        ArrayList<String> results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
        String[] choices = new String[results.size()];
        for(int i = 0 ;i < results.size();i++){
        	choices[i] = results.get(i);
        }
            // The dialog is built on the context field, and the choices array goes to
            // SpeechItemClickListener together with the value 1.
            new AlertDialog.Builder(context)
                .setTitle("請選擇關鍵字")
                .setItems(choices, new SpeechItemClickListener(this,choices,1))
                .setNegativeButton("取消", new CancelClickListener(12))
                .show();
        }
        // The superclass call runs for every request code, handled here or not.
        super.onActivityResult(requestCode, resultCode, data);
    }
	
    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);  
        
        context = this;
        utils = new StoreActivity();
        
        StoreActivity.currentScreen = "favorite_list";
        
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        
        // The orientation tests below compare these static values, so portrait means height
        // strictly greater than width; a square screen takes the landscape branch.
        StoreActivity.screenWidth = metrics.widthPixels;
        StoreActivity.screenHeight = metrics.heightPixels;
        
        utils.computeScreenMetrics(context);
        
        LayoutInflater inflater = LayoutInflater.from(context);
        
        /* Base layout XML */
        if( StoreActivity.screenHeight > StoreActivity.screenWidth )
        {
            // Portrait uses favorite_list_v with a HorizontalScrollView; landscape uses
            // favorite_list_h with a ScrollView.
            rootView = inflater.inflate(R.layout.favorite_list_v, null);
            
        	horizontalScroll = (HorizontalScrollView)rootView.findViewById(R.id.horizontal_scrollview);
        	   
        }
        else
        {
              
            rootView = inflater.inflate(R.layout.favorite_list_h, null);
            
        	verticalScroll = (ScrollView)rootView.findViewById(R.id.vertical_scrollview);
            
        }
        
        setContentView(rootView);
        
        menuLayout = (LinearLayout)rootView.findViewById(R.id.menu_layout);
        
        buttonContainer = (LinearLayout)rootView.findViewById(R.id.linearLayout_icon);
        
        toolbar = (LinearLayout)rootView.findViewById(R.id.linearLayout_toolbar);
       
	    Button btnClose = (Button)rootView.findViewById(R.id.btnClose);

	    TextView gpsButton = (TextView)rootView.findViewById(R.id.gpsbtn);
	    gpsButton.setVisibility(View.GONE); /* 預設不顯示GPS參考點按鈕 */
	    
	    ViewGroup.LayoutParams params = btnClose.getLayoutParams();
	    
	    // The close button's height is thumbSize truncated to an int, e.g. 96.7 becomes 96.
	    params.height = (int)StoreActivity.thumbSize;
	    btnClose.setLayoutParams(params);
	    

	    btnClose.setOnClickListener(new FavoriteButtonClickListener(this, 0));
	    
	    // The container is emptied before the loop below fills it, so it holds only the buttons
	    // built there.
	    buttonContainer.removeAllViews();
	    loadFavorites();
	    
	    ViewGroup.LayoutParams params_menu = menuLayout.getLayoutParams();
	
	    // After being emptied, the menu receives the scroll view found above and, from the loop,
	    // the "more" button.
	    menuLayout.removeAllViews();
	    
	    if( StoreActivity.screenHeight > StoreActivity.screenWidth )
	    {
	    	params_menu.height  = (int)StoreActivity.thumbSize;
	    	// In portrait the menu is thumbSize tall and matchParent wide. In landscape
	    	// matchParent becomes the height and cellSize the width.
	    	params_menu.width  = StoreActivity.matchParent;
	    	// In portrait the scroll view is added bottomOffset wide and matchParent tall.
	    	menuLayout.addView(horizontalScroll,StoreActivity.bottomOffset,StoreActivity.matchParent);
	    }
	    else
	    {
	    	params_menu.height  = StoreActivity.matchParent;
	    	params_menu.width  = (int)StoreActivity.cellSize;
       	    // In landscape the scroll view's height is bottomOffset less half of thumbSize, e.g.
       	    // 400 − (int)(120 × 0.5) = 340.
       	    menuLayout.addView(verticalScroll,StoreActivity.matchParent,StoreActivity.bottomOffset-(int)(StoreActivity.thumbSize*0.5));
	    }
	    
	    menuLayout.setLayoutParams(params_menu);
        
	    // One listener instance serves every generated button, and each button carries its own id
	    // from buttonIds.
	    FavoriteButtonClickListener mButtonClickListener = new FavoriteButtonClickListener(this, 1);
	    
	    //宣告後去拿資源
	    buttonIds = getResources().getIntArray(R.array.buttonIds);
	    buttonTags = getResources().getStringArray(R.array.buttonKeys);
	    buttonLabels = getResources().getStringArray(R.array.buttonTitles);
	    buttonTypes = getResources().getStringArray(R.array.tabTitles);
	    
	    // The loop runs over buttonIds, so buttonTags, buttonLabels and utils.buttonIconIds must
	    // have at least as many entries.
	    for(int i=0; i<buttonIds.length ;i++)
	    {
			Button button = new Button(context);
		    
			button.setId(buttonIds[i]);
			button.setOnClickListener(mButtonClickListener);
			button.setBackgroundResource(utils.buttonIconIds[i]);
			button.setText(buttonLabels[i]);
		 
	           
		    // The "more" button fills the menu layout. Every other button goes to buttonContainer,
		    // sized by orientation: in portrait (int)(cellSize × 0.9) wide and thumbSize tall
		    // (cellSize 200 gives 180), in landscape full width and (int)(cellSize × 0.8) tall.
		    if( buttonTags[i].equals("more") )
		    	menuLayout.addView(button,StoreActivity.matchParent,StoreActivity.matchParent);
		    else
		    {
		    	if( StoreActivity.screenHeight > StoreActivity.screenWidth )
		    		buttonContainer.addView(button, (int)(StoreActivity.cellSize*0.9), (int)StoreActivity.thumbSize);
		    	else
		    		buttonContainer.addView(button, StoreActivity.matchParent, (int)(StoreActivity.cellSize*0.8));
		    }
	         		        
		    // Highlights this screen's own button, whose key is "favorite".
		    if( buttonTags[i].equals("favorite") )
		    {
		    	// This runs after setBackgroundResource, so the solid black background replaces
		    	// the icon drawable.
		    	button.setTextColor(Color.WHITE);
		        button.setBackgroundColor(Color.BLACK);
		    }
	    }
	    
		/* 廣告 */        
	    FrameLayout adFrameLayout =
	            (FrameLayout) rootView.findViewById(R.id.ad_frame);

	        // The AdView is created in code, given the favorite_ad_unit_id unit and placed in the
	        // ad_frame container.
	        adView = new AdView(this);
	        adView.setAdUnitId(getString(R.string.favorite_ad_unit_id));
	        
	        adFrameLayout.addView(adView);

	        AdRequest adRequest = new AdRequest.Builder().build();
	        Display display = getWindowManager().getDefaultDisplay();
	        DisplayMetrics outMetrics = new DisplayMetrics();
	        display.getMetrics(outMetrics);

	        float widthPixels = outMetrics.widthPixels;
	        float density = outMetrics.density;

	        // The adaptive banner width is in dp: pixels divided by density, e.g. 1080 px at
	        // density 3.0 gives 360.
	        int adWidth = (int) (widthPixels / density);

	        // Dynamically calculate the ad size.
	        AdSize adSize =
	                AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);

	        // Set the adaptive ad size on the ad view.
	        adView.setAdSize(adSize);
	        
	        // The request is sent only after setAdSize, because an AdView needs its size before
	        // loadAd.
	        adView.loadAd(adRequest);
    }


    /** Called when leaving the activity */
    @Override
    public final void onPause()
    {  
        if (adView != null) {
            adView.pause();
        }
    	
        /* 儲存目前的 x、y 座標 */
        SharedPreferences.Editor editor = context.getSharedPreferences("user", MODE_PRIVATE).edit();
        editor.putString("x", StoreActivity.longitude);
        editor.putString("y", StoreActivity.latitude);
        editor.commit();
        
        super.onPause();
    }

    /** Called when returning to the activity */
    @Override
    public final void onResume()
    {
        super.onResume();
        
        if (adView != null) {
            adView.resume();
        }

        // When StoreActivity.isQuitting is set, this screen closes itself on return; index clears
        // the flag in its onStart.
        if( StoreActivity.isQuitting )
        	finish();
        
    }

    /** Called before the activity is destroyed */
    @Override
    public final void onDestroy()
    {
      if (adView != null) {
        adView.destroy();
      }
      
      // Errors from closing are swallowed so that super.onDestroy still runs; onStop may already
      // have closed both objects.
      try
      {
        if (database != null) {
				database.close();
			}
			if (dbHelper != null) {
				dbHelper.close();
			}
      }
		catch (Exception e) {
			
		}
      
      super.onDestroy();
    }
    
    /* This method is called once the menu is selected */
	public void open_menu(View v)
	{
		// The popup is anchored to the view passed in and filled from favorite_menu, and item
		// clicks go to MenuItemClickListener with the value 2.
		PopupMenu popup = new PopupMenu(context, v);
		/** Adding menu items to the popumenu */
		MenuInflater inflater = popup.getMenuInflater();
		inflater.inflate(R.menu.favorite_menu, popup.getMenu());
		
		 popup.setOnMenuItemClickListener(new MenuItemClickListener(this,2));

		
		/** Showing the popup menu */
		popup.show();
	}
 
    @Override
	public final void onStop()
	{
		// The list's cursor and the database are closed whenever the screen stops, and onRestart
		// reads the list again. onDestroy repeats the database closes.
		super.onStop();
		
		try
		{
        // Casts the list adapter back to the SimpleCursorAdapter set in loadFavorites to reach the
        // shared cursor.
        if (getListAdapter() != null) {
				((SimpleCursorAdapter) getListAdapter()).getCursor().close();
			}
        if (database != null) {
				database.close();
			}
			if (dbHelper != null) {
				dbHelper.close();
			}
		}
		catch (Exception e) {
			
		}
		
	}
    
	@Override
	public final void onRestart()
	{
		super.onRestart();
		// onStop closed the list's cursor and its database: the list is read again.
		loadFavorites();
	}

	    @Override
	    public final void openOptionsMenu() {
	      Configuration config = getResources().getConfiguration();
	      // Only screens whose size bits exceed SCREENLAYOUT_SIZE_LARGE, that is extra-large ones,
	      // take the first branch.
	      if((config.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) > Configuration.SCREENLAYOUT_SIZE_LARGE) {
	        /* Temporarily report a large screen layout so the super class creates the menu,
	           then restore the original value. */
	        int originalScreenLayout = config.screenLayout;
	        config.screenLayout = Configuration.SCREENLAYOUT_SIZE_LARGE;
	        super.openOptionsMenu();
	        config.screenLayout = originalScreenLayout;
	      } else {
	        /* Normal menu creation */
	        super.openOptionsMenu();
	      }
	    }
}

/*
 * Shows the start screen and decides how to leave it. onCreate reads the interstitial unit id and
 * initialises the mobile ads SDK. When fine-location permission is missing and a rationale should
 * be shown, it also starts a LocationTask and schedules permissionRunnable two seconds later. Each
 * onStart either requests an interstitial ad, with a 50 percent chance, or starts a
 * NearbySearchTask thread and schedules fallbackRunnable five seconds later, and then resets
 * shared StoreActivity state. launchNextScreen opens NaIndex and finishes this activity, guarded
 * by navigated so it acts only once.
 */
package m.store.bluezz.tw;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import unnamed.StartClickListener;
import unnamed.IndexRunnable;
import unnamed.InterstitialLoadCallback;
import unnamed.LocationTask;
import unnamed.StoreActivity;
import unnamed.NearbySearchTask;
import unnamed.PermissionHelper;

public class index extends Activity
{
  public index thisActivity;	
	
  /* 廣告用 */
  public static String adUnitId;
  final public int adChancePercent = 50; // 每次進入index.java頁面顯示廣告的機率
  public AdManagerInterstitialAd interstitialAd;
  
  /**
   * navigated stays false until launchNextScreen first runs; onCreate and onStart reset it to
   * false.
   */
  public boolean navigated;
  
  final public Handler handler = new Handler();
  
  /**
   * locationPrompt is non-null only while a LocationTask is running; onPause stops and clears it,
   * and onResume starts a new one.
   */
  public LocationTask locationPrompt = null;
  
  /**
   * Built once with this activity: value 0 is posted as the five-second step in onStart, and value
   * 1 as the two-second step after the permission check in onCreate.
   */
  final public IndexRunnable fallbackRunnable = new IndexRunnable(this, 0);
  
  public index currentActivity;
  
  final public IndexRunnable permissionRunnable = new IndexRunnable(this, 1);
  
  public boolean interstitialRequested ;
  
  public final void launchNextScreen() {
      // Calls after the first do nothing until navigated is reset, so NaIndex is started and this
      // activity finished only once.
      if (!navigated) {
          navigated = true;

	  	  Intent intent = new Intent();
	      
	      intent.setClass(currentActivity,NaIndex.class);
		  
		  Bundle bundle1 = new Bundle();
		      
		  intent.putExtras(bundle1);
		  startActivity(intent);
		  finish();
		  
      }
  }
  
	/** Called when the activity is first created. */
	@Override
	public final void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.index_start);
		
		currentActivity = this;
			
		thisActivity = this;
	    
		interstitialRequested = false;
		navigated = false;
		
		// Kept in a static field; onStart, which follows onCreate, passes it to the interstitial
		// load.
		adUnitId = getString(R.string.interstitial_ad_unit_id); 
		
		// The completion callback is empty, and onStart does not wait for initialisation before
		// loading an ad.
		MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
		
	    // The task and the delayed runnable start only when permission is missing, a rationale
	    // should be shown, and no prompt exists yet.
	    if( PermissionHelper.checkSelfPermission(this,Manifest.permission.ACCESS_FINE_LOCATION)!=PackageManager.PERMISSION_GRANTED )
	    {
	        if( PermissionHelper.shouldShowRationale(this, Manifest.permission.ACCESS_FINE_LOCATION) )
	        {
            	if(locationPrompt==null)
            	{
	                locationPrompt = new LocationTask(this);
	                locationPrompt.start();
	                 
	                handler.postDelayed(permissionRunnable, 2000);
            	}
	        }
	    }
	}

	@Override
	public final void onPause()
	{
	    if(locationPrompt!=null)
    		locationPrompt.stop();	  
	    
	    locationPrompt=null;
	    
		super.onPause();
	}
	
	@Override
	public final void onResume()
	{
		super.onResume();
		
    	// onResume follows onCreate, so a prompt already started there is kept rather than
    	// duplicated.
    	if(locationPrompt==null) {
            locationPrompt = new LocationTask(this);
            locationPrompt.start(); 
        }
	}
	
	@Override
	public final void onStart()
	{
   	    super.onStart();

   	 	// Math.random() lies in [0,1), so this yields 1 to 100, and values up to adChancePercent
   	 	// (50) choose the ad: 37 loads an interstitial, while 73 runs the nearby search.
   	 	int randomNo = (int)((Math.random() * 100) + 1); //1~100
   	 	
	   	if(randomNo <= adChancePercent)
	   	{	
	   		 AdManagerAdRequest adRequest = new AdManagerAdRequest.Builder().build();
	   		 
		     AdManagerInterstitialAd.load(this,adUnitId, adRequest,new InterstitialLoadCallback(this));

		     interstitialRequested = true;
	   	}
	   	else
	   	{
		    // The nearby search runs on a new thread with type 1, and fallbackRunnable is posted
		    // five seconds later on the main-thread handler.
		    NearbySearchTask nearbySearchTask = new NearbySearchTask(currentActivity);
			
			nearbySearchTask.activity = thisActivity;
			nearbySearchTask.type = 1;
			
			new Thread(nearbySearchTask).start(); 
	        
	        interstitialRequested = false;
	        
			handler.postDelayed(fallbackRunnable, 5000); // 5秒後執行
	   	}
	   	
   	    StoreActivity storeUtils = new StoreActivity(); 
   	    
	    storeUtils.init(currentActivity); 

   	    navigated = false;

		StoreActivity.currentScreen = "index";
		
		// Clearing isQuitting lets screens such as favorite_list stay open on resume instead of
		// finishing.
		StoreActivity.isQuitting = false;

	    Button button_start = (Button)findViewById(R.id.startbutton);
	    
		button_start.setOnClickListener(new StartClickListener(this,1)); 
	}
}

/*
 * Runs a search fragment with a suggestion text box, history, voice and search buttons, and a list
 * of the three most recent searches read from the search_log table. Once the activity is created,
 * onActivityCreated finds the views through the activity, sizes the search button, attaches the
 * listeners and calls loadRecentSearches. submitSearch records currentQuery in search_log, raising
 * its counter or inserting a new row, and then starts MainActivity with the query. Voice results
 * that arrive with request code 1235 take the first candidate as the query and submit it at once.
 */
package m.store.bluezz.tw;

import android.app.Activity;
import android.app.Fragment;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ListView;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.SearchButtonClickListener;
import unnamed.HistoryItemLongClickListener;
import unnamed.SearchSuggestionAdapter;
import unnamed.StoreActivity;
import unnamed.SearchFocusChangeListener;
import unnamed.SearchLogDbHelper;
import unnamed.SearchItemClickListener;

public class fragment_search extends Fragment
{   
	public Activity activity;
	public StoreActivity utils;
	public Button voiceButton, historyButton, searchButton;
	public AutoCompleteTextView searchInput;
	public ListView historyList;
	/**
	 * Maps a list position (Integer 0–2) to the _id string of that search_log row;
	 * loadRecentSearches rebuilds it on each call.
	 */
	public HashMap historyIds;
	public FirebaseAnalytics analytics;
	public String[] recentSearches;
	/**
	 * currentQuery is the text that submitSearch logs and sends on; when it is null, nothing is
	 * logged.
	 */
	public String currentQuery;
	public String pendingQuery;

	final public String tag = this.getClass().getSimpleName();
	
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup layout, Bundle savedInstanceState)
	{
		// Inflated with attachToRoot false because the fragment framework attaches the returned
		// view itself.
		View rootView =  inflater.inflate(R.layout.fragment_search, layout, false);
		
		activity= getActivity();
		
		utils = new StoreActivity();
		utils.init(activity);

		analytics = FirebaseAnalytics.getInstance(activity);
		
		return rootView;
	}
	
	@Override
    public final void onActivityCreated(Bundle savedInstanceState) 
    {
        // Views are found through the activity rather than the inflated view, which works because
        // by onActivityCreated the fragment's view is in the activity's hierarchy.
        super.onActivityCreated(savedInstanceState);
        
        int height;
        
		/* 必建元件 */
		searchButton = (Button) activity.findViewById(R.id.mbtnSearch); // 搜尋按鈕
		historyButton = (Button) activity.findViewById(R.id.mbtnHistory);
		voiceButton = (Button) activity.findViewById(R.id.mbtnMic);
		searchInput = (AutoCompleteTextView) activity.findViewById(R.id.autoCompleteTextView);

		// Suggestions start after one typed character, from an adapter whose suggestion list
		// begins empty.
		searchInput.setThreshold(1);

		SearchSuggestionAdapter suggestionAdapter = new SearchSuggestionAdapter(activity, R.layout.search_suggestion_row);
		suggestionAdapter.suggestions = new ArrayList<>();
		searchInput.setAdapter(suggestionAdapter);

		/* 設定AutoCompleteTextView的事件處理函式 */
		searchInput.setOnFocusChangeListener(new SearchFocusChangeListener(this,1));
        
		// The button's height ends at 0.7 × 0.7 = 0.49 of thumbSize, truncated twice: thumbSize
		// 100 gives 70, then 49. Its width is scaled by 0.7 from its current layout value, e.g.
		// 200 becomes 140.
		height = (int)(StoreActivity.thumbSize*0.7);
		
		ViewGroup.LayoutParams params;
      
		params = searchButton.getLayoutParams();
      
      	params.height = (int)(height*0.7);
      	params.width = (int)(params.width*0.7);

      	searchButton.setLayoutParams(params);

		/* 設定Button處理函式 */
		historyButton.setOnClickListener(new SearchButtonClickListener(this,0));
		// The three buttons share SearchButtonClickListener and differ only by the value passed: 0
		// for history, 1 for voice, 2 for search.
		voiceButton.setOnClickListener(new SearchButtonClickListener(this,1));
		searchButton.setOnClickListener(new SearchButtonClickListener(this,2));
		
		loadRecentSearches();
    }
	
	/* 取得最近幾次搜尋的數據 */
	public final void loadRecentSearches()
	{
		// A new map replaces the old one, so entries from an earlier call never remain.
		historyIds = new HashMap();
		
		int rowCount = 0;
		
		String[] searchTerm = new String[3]; /* 預設記錄三筆資料 */
		SQLiteDatabase database;
		
		/* 建立dbHelper物件 */
		SearchLogDbHelper dbHelper = new SearchLogDbHelper(activity);
		
		/* 開啟資料庫，若不存在，建立新的資料庫檔案 */
		database = dbHelper.getReadableDatabase();
		
		Cursor cursor = null;
		
		/* 使用SELECT語法讀取記錄，以rawQuery()查詢資料 */
		try
		{
			// Newest first by sys_date, then by higher _id.
			String sql = "select * from search_log order by sys_date desc,_id desc";  /* 搜尋記錄 */
			cursor = database.rawQuery(sql, null); /* 執行並回傳Cursor */
			
			/* 移到第一筆查詢結果 */
			cursor.moveToFirst();
			
			/* 逐筆讀取資料 */
			for(int i=0;i<cursor.getCount() && rowCount < 3 ;i++ ) /* 只列出三筆資料 */
			{
				// The loop stops at the row count or at three rows, whichever is smaller. Because
				// i and rowCount grow together, searchTerm's three slots are never exceeded.
				searchTerm[i] = cursor.getString(cursor.getColumnIndex("cname"));
				historyIds.put(i, cursor.getString(cursor.getColumnIndex("_id")));
				
				cursor.moveToNext(); /* 移到下一筆 */
				
				rowCount++;
				
			}
			
		}
		catch (Exception e)
		{ // 若查詢發生錯誤
			e.printStackTrace();
		}
		finally
		{
			if (cursor != null && !cursor.isClosed())
			{
				/* 關閉Cursor物件 */
				cursor.close();
				
				/* 關閉資料庫物件 */
				database.close();
			}
		}
		
		// With no rows, no adapter or listeners are set and recentSearches keeps its previous
		// value.
		if( rowCount > 0)
		{
			// Only the filled slots are copied, e.g. two rows give a two-element array.
			recentSearches = new String[rowCount];
			
			for(int i=0 ;i<rowCount ;i++)
				recentSearches[i] = searchTerm[i];
			
			historyList = (ListView)activity.findViewById(R.id.favlv);

			ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, R.layout.search_history_row, recentSearches);
			 
		    historyList.setAdapter(adapter);
		    
		    // Taps use the itemClickListener field; long presses get a new
		    // HistoryItemLongClickListener on each load.
		    historyList.setOnItemClickListener(itemClickListener);
		    
		    historyList.setOnItemLongClickListener(new HistoryItemLongClickListener(this));
		}
	}
	    
	  /**
	   * Built in the field initializer, before any lifecycle method runs, so loadRecentSearches
	   * can attach it.
	   */
	  final public SearchItemClickListener itemClickListener = new SearchItemClickListener(this, 1);
	  
	  public final void submitSearch()
		{
	        // Refreshes StoreActivity.currentDateTime, which the update or insert below writes
	        // into sys_date.
	        StoreActivity.updateCurrentTime();
	        
		    String searchString = currentQuery;
		    int attempts = 0;

		    // A null or empty query skips the log entirely but still starts MainActivity below.
		    if (searchString != null && !"".equals(searchString))
		    {
		        searchString = searchString.trim();

		        SQLiteDatabase database;
		        Cursor cursor = null;
				
				SearchLogDbHelper dbHelper = new SearchLogDbHelper(activity);

				database = dbHelper.getReadableDatabase();
					
				try
				{   
					String sql = "select * from search_log where cname=? order by sys_date desc";
					cursor = database.rawQuery(sql, new String[] { searchString });
					cursor.moveToFirst();
					 
					// Reads the counter of at most the first matching row. With no match, the
					// empty cursor makes getInt throw; the catch prints it and attempts stays 0,
					// so the insert branch runs.
					for( int i=0 ; i< 1;i++) /* 只取一筆 */
					{
						attempts = cursor.getInt(cursor.getColumnIndex("counter"));
							
						cursor.moveToNext();
					}
					 
				}
				catch (Exception e)
				{ 
					e.printStackTrace();
				}
				
		        // A known query gets its counter raised by one (3 becomes 4) and its sys_date
		        // renewed, which moves it to the top of the recent list; an unknown query is
		        // inserted with counter 1.
		        if( attempts > 0 )
		        {	 
	        		ContentValues newAttempts = new ContentValues();
	        		newAttempts.put("counter", attempts+1);
	        		newAttempts.put("sys_date", StoreActivity.currentDateTime);
	        		
	        		/* 根據指定條件修改記錄的資料 */
	        		database.update("search_log", newAttempts, "cname=?", new String[] { searchString });
				}
		        else
		        {
	        		ContentValues searchLog = new ContentValues();
	        		
	        		searchLog.put("cname", searchString);
	        		searchLog.put("counter", 1);
	        		searchLog.put("sys_date", StoreActivity.currentDateTime);
	        		
	        		database.insert("search_log", null, searchLog);
				}
		        if (cursor != null) {
		        	cursor.close();
		        }
		        dbHelper.close();
		    }
	        
		    // The intent carries currentQuery as it was set, not the trimmed copy used for the
		    // log.
		    Intent intent = new Intent();
			intent.setClass(activity,MainActivity.class);

			Bundle bundle_1 = new Bundle();
			
			bundle_1.putString("pType", "search");
			bundle_1.putString("k", currentQuery);
			
			intent.putExtras(bundle_1);

			activity.startActivity(intent);
			
		}
	  
		@Override
		public final void onActivityResult(int requestCode, int resultCode, Intent data)
		{ 
	        // Only request 1235 with RESULT_OK is handled, and the recognizer's first candidate
	        // becomes the query.
	        if (requestCode == 1235 && resultCode == Activity.RESULT_OK)
	        {
	        	ArrayList<String> results = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS); /* 取得語音結果 */
                
	        	String[] choices = new String[results.size()];
	        	
	        	for(int i = 0 ;i < results.size();i++)
	        		choices[i] = results.get(i);
	        	
	        	String spokenQuery = choices[0];

	            if (spokenQuery != null && !"".equals(spokenQuery)) 
				{
					// The spoken query is shown in the text box and submitted at once, with no
					// further input.
					searchInput.setText(spokenQuery);
					currentQuery = spokenQuery;
					
					submitSearch();
				}
	        }
	        
	        super.onActivityResult(requestCode, resultCode, data);
	    }
}

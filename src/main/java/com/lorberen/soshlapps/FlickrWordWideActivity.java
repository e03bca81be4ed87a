/*
 * Shows a list of Flickr items fetched from a remote service, and falls back to a locally stored
 * copy when the fetch gives nothing usable. onCreate sets up the swipe-to-refresh layout and calls
 * getFlickr. The callback of getFlickr parses the response, shows it through DisplayFlickrView and
 * replaces the stored rows tagged "false". A swipe runs the same fetch five seconds later. Tapping
 * a row opens FlickrDetailActivity. Back navigation goes to SearchActivity or MainActivity
 * depending on the shared search flag in ApplicationContainer.GlobalContainer, and this activity
 * finishes in every case.
 */
package com.lorberen.soshlapps;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;

import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;
import com.lorberen.adapter.FlickrAdapter;
import com.lorberen.database.DatabaseHelper;
import com.lorberen.datamodel.ApplicationContainer;
import com.lorberen.datamodel.Flickr;
import com.lorberen.parser.FlickrListParser;
import com.lorberen.services.CallBackListener;
import com.lorberen.services.ServiceForStandartConnection;
import com.lorberen.tools.FontType;

import java.util.List;

public class FlickrWordWideActivity extends Activity implements View.OnClickListener{
	/**
	 * Holds the delayed refresh posted by a swipe; onDestroy clears anything still pending on it.
	 */
	Handler refreshHandler = new Handler();

	
	SwipeRefreshLayout mSwipeRefreshLayout;
	String URL;
	FlickrAdapter flickrAdapter;
	ListView listView;
	
	FontType fType = new FontType(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_flickr_wordwide);
		
		// Sets the screen name parameter (&cd) so the app-view hit sent next counts against this
		// screen; one hit is sent per creation.
		Tracker t = GoogleAnalytics.getInstance(this).getTracker("UA-XXXXXXXX-X");
		t.set("&cd","Lorberen flickr wordwide list activity");
		t.send(MapBuilder.createAppView().build());
		
		System.gc();
		Runtime.getRuntime().gc();
		
		// setUI must come first because getFlickr calls setRefreshing on mSwipeRefreshLayout,
		// which stays null until setUI looks it up.
		setUI();
		getFlickr("");
	}

	public void setUI()
	{
		mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.activity_main_swipe_refresh_layout);
		mSwipeRefreshLayout.setColorScheme(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
		// 0 is SwipeRefreshLayout.LARGE, the bigger spinner size.
		mSwipeRefreshLayout.setSize(0);
        mSwipeRefreshLayout.setOnRefreshListener(
        		new SwipeRefreshLayout.OnRefreshListener() {
                    @Override public void onRefresh() {                    	
                    	System.gc();
                		Runtime.getRuntime().gc();
                        // The spinner stays on through the 5000 ms wait and the fetch that
                        // follows; only the end of the getFlickr callback turns it off.
                        mSwipeRefreshLayout.setRefreshing(true);
                        refreshHandler.postDelayed( new Runnable()
                        {
                            @Override
                        	public void run()
                            {
                            	flickrAdapter = null;
                            	getFlickr("Refresh");
                            }
                        },5000);
                    }
                }
            );
	}
	
	public void getFlickr(final String value)
	{
		// Every path through the callback below ends by turning this spinner off again.
		mSwipeRefreshLayout.setRefreshing(true);
				
		ServiceForStandartConnection serviceStandartConnection = new ServiceForStandartConnection(this);
		// The key is read on each call, so a changed shared key takes effect on the next refresh.
		URL = "https://service.example/Service.svc/GetFlickr/" + ApplicationContainer.GlobalContainer.getKey();
		
		serviceStandartConnection.setURL(URL);
		serviceStandartConnection.setListener(new CallBackListener() {
			@Override
			public void callback(String joResult) {
				// A null response means the request failed; it is the only case that also shows
				// the failure toast after falling back to stored rows.
				if(joResult != null){
					// A literal empty JSON array skips parsing and uses the stored rows, just as a
					// null or empty parse result does below.
					if(!joResult.equals("[]")){
						FlickrListParser parse = new FlickrListParser();
						List<Flickr> FlickrResult = parse.parseFlickrList(joResult);
						
						if(FlickrResult != null){
							if(FlickrResult.size() > 0){
								// Fresh items are shown first and then written to the database as
								// the new stored copy.
								DisplayFlickrView(FlickrResult);
								
								DatabaseHelper database = new DatabaseHelper(FlickrWordWideActivity.this);
								
								// Both branches add every parsed item; existing rows tagged
								// "false" are deleted first, so the stored copy is replaced rather
								// than appended to.
								if(database.getFlickrCount("false") > 0){
									database.deleteFlickr("false");
								
									for(int i = 0; i < FlickrResult.size(); i++){
										database.addFlickr(FlickrResult.get(i), "false");
									}
								}
							
								else{
									for(int i = 0; i < FlickrResult.size(); i++)
									{
										database.addFlickr(FlickrResult.get(i), "false");
									}
								}
								
								database.close();
								
							}
							
							else{
								// An empty parse result leaves the stored rows untouched; with no
								// stored rows the list keeps whatever adapter it already had.
								DatabaseHelper database = new DatabaseHelper(FlickrWordWideActivity.this);
								
								if(database.getFlickrCount("false") > 0){
									DisplayFlickrView(database.getAllFlickr("false"));
								}
								
								database.close();
							}
						}
							
						else{
							DatabaseHelper database = new DatabaseHelper(FlickrWordWideActivity.this);
		    				
							if(database.getFlickrCount("false") > 0)
		    				{
								DisplayFlickrView(database.getAllFlickr("false"));
		    				}
		    				
		    				database.close();
						}
					}
					 
					else{
						DatabaseHelper database = new DatabaseHelper(FlickrWordWideActivity.this);
	    				
	    				if(database.getFlickrCount("false") > 0)
	    				{
	    					DisplayFlickrView(database.getAllFlickr("false"));
	    				}
	    				
	    				database.close();
					}
				}
				
				else{
					DatabaseHelper database = new DatabaseHelper(FlickrWordWideActivity.this);
    				
    				if(database.getFlickrCount("false") > 0)
    				{
    					DisplayFlickrView(database.getAllFlickr("false"));
    				}
    				
    				database.close();
					
    				Toast.makeText(FlickrWordWideActivity.this, "Failed to refresh the page", Toast.LENGTH_SHORT).show();
				}
				
				// Reached on every path, including the fallbacks that find no stored rows.
				mSwipeRefreshLayout.setRefreshing(false);
			}
		});
		
		serviceStandartConnection.execute();
	}

	private void DisplayFlickrView(final List<Flickr> listFlickr) {
		
		// Each call builds a new adapter; the click listener captures the same final list, so a
		// tapped position maps to the item shown in that row.
		flickrAdapter = new FlickrAdapter(this,R.layout.activity_flickr_item, listFlickr);
		
		listView = (ListView) findViewById(R.id.listFlickrPopularPhotos);
		listView.setAdapter(flickrAdapter);
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
			
				Intent iFlickrDetailActivity = new Intent();
				iFlickrDetailActivity.setClass(FlickrWordWideActivity.this, FlickrDetailActivity.class);
				iFlickrDetailActivity.putExtra("PageType", "Detail");
				// Only the item's ID and PageType "Detail" are passed; this activity finishes, so
				// it is not left on the back stack under the detail screen.
				iFlickrDetailActivity.putExtra("Id", listFlickr.get(position).getID());
				iFlickrDetailActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(iFlickrDetailActivity);
				finish();
				
				System.gc();
		        Runtime.getRuntime().gc();
			}
		});
		
	}

	@Override
	public void onClick(View v) {
		// Only R.id.btnBack is handled; clicks from other views do nothing.
		switch(v.getId())
	   	{
	   		case R.id.btnBack:
	   			SwipeState();
	   			
	   			// When the shared search flag is set, the stored search text is sent back to
	   			// SearchActivity; otherwise CloseAndBack resets search state and opens
	   			// MainActivity.
	   			if(ApplicationContainer.GlobalContainer.getSearch() == true){
		    		Intent iSearchActivity = new Intent();
					iSearchActivity.setClass(this, SearchActivity.class);
					iSearchActivity.putExtra("SearchText",ApplicationContainer.GlobalContainer.getSearchText().toString());
					iSearchActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK); 
					startActivity(iSearchActivity);
					finish();
		    	}
		    	
		    	else{
		    		CloseAndBack();
		    	}
		    
	   			break;  
	   	}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
			
	    // Returning true consumes Back, so the default finish-on-back never runs and the
	    // navigation below replaces it. Other keys return false without going to super.
	    if (keyCode == KeyEvent.KEYCODE_BACK ) {
	    	
	    	if(ApplicationContainer.GlobalContainer.getSearch() == true){
	    		Intent iSearchActivity = new Intent();
				iSearchActivity.setClass(this, SearchActivity.class);
				iSearchActivity.putExtra("SearchText",ApplicationContainer.GlobalContainer.getSearchText().toString());
				iSearchActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK); 
				startActivity(iSearchActivity);
				finish();
	    	}
	    	
	    	else{
	    		CloseAndBack();
	    	}
	    	
	        return true;
	    }
	    
	    return false;
	   
	}

	public void CloseAndBack() {
		SwipeState();
		
		// Clearing both search fields means later Back presses on list screens route to
		// MainActivity instead of SearchActivity.
		ApplicationContainer.GlobalContainer.setSearch(false);
		ApplicationContainer.GlobalContainer.setSearchList(null);
		
		Intent iMainActivity = new Intent();
		iMainActivity.setClass(this, MainActivity.class);
		iMainActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK); 
		startActivity(iMainActivity);
		finish();
	}
	
	public void SwipeState(){
		// Stops the spinner only if it is running, so it is safe to call from any exit path.
		if (mSwipeRefreshLayout.isRefreshing()) {
			mSwipeRefreshLayout.setRefreshing(false);
        }
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops a delayed refresh that is still waiting, so getFlickr cannot run for a destroyed
		// activity up to 5000 ms after a swipe.
		refreshHandler.removeCallbacksAndMessages(null);
		
		SwipeState();
		System.gc();
		Runtime.getRuntime().gc();
	}
	
	@Override
	public void onStart()
	{
		super.onStart();
		// Paired with activityStop in onStop, so the analytics session covers the time the
		// activity is visible.
		EasyTracker.getInstance(this).activityStart(this);
	}
	
	@Override
	public void onStop()
	{
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}
}

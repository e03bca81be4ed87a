/*
 * Shows a list of Instagram items from a remote service, with a database copy as the fallback when
 * the response is missing, empty or unparsable. onCreate wires the back button, title font and
 * swipe layout, then calls getInstagram. Its callback shows fresh items through
 * DisplayInstagramView and overwrites the stored rows tagged "false". Otherwise it shows those
 * stored rows if any exist. A swipe repeats the fetch after five seconds. Row taps open
 * InstagramDetailActivity, and Back goes to SearchActivity or MainActivity depending on the search
 * flag shared through ApplicationContainer.GlobalContainer.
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
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;
import com.lorberen.adapter.InstagramAdapter;
import com.lorberen.database.DatabaseHelper;
import com.lorberen.datamodel.ApplicationContainer;
import com.lorberen.datamodel.Instagram;
import com.lorberen.parser.InstagramListParser;
import com.lorberen.services.CallBackListener;
import com.lorberen.services.ServiceForStandartConnection;
import com.lorberen.tools.FontType;

import java.util.List;

public class InstagramActivity extends Activity implements View.OnClickListener{
	/**
	 * Carries the five-second delayed refresh; onDestroy removes any pending post.
	 */
	Handler refreshHandler = new Handler();

	SwipeRefreshLayout mSwipeRefreshLayout;
	String URL;
	Button btnBack;
	TextView txtTitle1;
	
	InstagramAdapter instagramAdapter;
	ListView listView;
	
	/**
	 * Built from this activity as a field initializer; setUI uses it for the bold title typeface.
	 */
	FontType fType = new FontType(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_instagram);
		
		// The &cd parameter names the screen for the app-view hit sent on the next line, once per
		// onCreate.
		Tracker t = GoogleAnalytics.getInstance(this).getTracker("UA-XXXXXXXX-X");
		t.set("&cd","Lorberen instagram list activity");
		t.send(MapBuilder.createAppView().build());
		
		System.gc();
		Runtime.getRuntime().gc();
		
		// Must run before getInstagram, which needs mSwipeRefreshLayout already looked up.
		setUI();
		getInstagram("");
	}

	public void setUI()
	{
		btnBack = (Button) findViewById(R.id.btnBack);
		// Routes back-button taps to onClick, where R.id.btnBack is the only handled ID.
		btnBack.setOnClickListener(this);
		
		txtTitle1 = (TextView)findViewById(R.id.txtTitle1);
		txtTitle1.setTypeface(fType.getFontBold());
		
		mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.activity_main_swipe_refresh_layout);
		mSwipeRefreshLayout.setColorScheme(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
		// 0 equals SwipeRefreshLayout.LARGE.
		mSwipeRefreshLayout.setSize(0);
        mSwipeRefreshLayout.setOnRefreshListener(
        		new SwipeRefreshLayout.OnRefreshListener() {
                    @Override public void onRefresh() {                    	
                    	System.gc();
                		Runtime.getRuntime().gc();
                        // Keeps the spinner visible during the 5000 ms delay; the getInstagram
                        // callback is what hides it.
                        mSwipeRefreshLayout.setRefreshing(true);
                        refreshHandler.postDelayed( new Runnable()
                        {
                            @Override
                        	public void run()
                            {
                            	// Drops the old adapter before fetching; DisplayInstagramView
                            	// builds a new one only if there are items to show.
                            	instagramAdapter = null;
                            	getInstagram("Refresh");
                            }
                        },5000);
                    }
                }
            );
	}
	
	public void getInstagram(final String value)
	{
		// Turned off again at the end of the callback, whichever branch runs.
		mSwipeRefreshLayout.setRefreshing(true);
				
		ServiceForStandartConnection serviceStandartConnection = new ServiceForStandartConnection(this);
		// Uses the shared key at each call, so key changes apply from the next fetch.
		URL = "https://service.example/Service.svc/GetInstagram/" + ApplicationContainer.GlobalContainer.getKey();
		
		serviceStandartConnection.setURL(URL);
		serviceStandartConnection.setListener(new CallBackListener() {
			@Override
			public void callback(String joResult) {
				// Only a null response, treated as a failed request, adds the failure toast; the
				// other fallbacks show stored rows silently.
				if(joResult != null){
					// An empty JSON array "[]" skips the parser and goes straight to the stored
					// rows.
					if(!joResult.equals("[]")){
						InstagramListParser parse = new InstagramListParser();
						List<Instagram> InstagramResult = parse.parseInstagramList(joResult);
						
						if(InstagramResult != null){
							if(InstagramResult.size() > 0){
								// Shows the parsed list first, then saves it as the new stored
								// copy.
								DisplayInstagramView(InstagramResult);
								
								DatabaseHelper database = new DatabaseHelper(InstagramActivity.this);
								
								// When rows tagged "false" exist they are deleted before every
								// parsed item is added, so old and new lists never mix. When none
								// exist the items are just added.
								if(database.getInstagramCount("false") > 0){
									database.deleteInstagram("false");
								
									for(int i = 0; i < InstagramResult.size(); i++){
										database.addInstagram(InstagramResult.get(i), "false");
									}
								}
							
								else{
									for(int i = 0; i < InstagramResult.size(); i++)
									{
										database.addInstagram(InstagramResult.get(i), "false");
									}
								}
								
								database.close();
								
							}
							
							else{
								// With an empty parse result the stored rows are kept and shown.
								// If there are none, the list view is left as it was.
								DatabaseHelper database = new DatabaseHelper(InstagramActivity.this);
								
								if(database.getInstagramCount("false") > 0){
									DisplayInstagramView(database.getAllInstagram("false"));
								}
								
								database.close();
							}
						}
							
						else{
							DatabaseHelper database = new DatabaseHelper(InstagramActivity.this);
		    				
							if(database.getInstagramCount("false") > 0)
		    				{
								DisplayInstagramView(database.getAllInstagram("false"));
		    				}
		    				
		    				database.close();
						}
					}
					 
					else{
						DatabaseHelper database = new DatabaseHelper(InstagramActivity.this);
	    				
	    				if(database.getInstagramCount("false") > 0)
	    				{
	    					DisplayInstagramView(database.getAllInstagram("false"));
	    				}
	    				
	    				database.close();
					}
				}
				
				else{
					DatabaseHelper database = new DatabaseHelper(InstagramActivity.this);
    				
    				if(database.getInstagramCount("false") > 0)
    				{
    					DisplayInstagramView(database.getAllInstagram("false"));
    				}
    				
    				database.close();
					
    				Toast.makeText(InstagramActivity.this, "Failed to refresh the page", Toast.LENGTH_SHORT).show();
				}
				
				// Runs after every branch, so the spinner never stays on once the callback
				// returns.
				mSwipeRefreshLayout.setRefreshing(false);
			}
		});
		
		serviceStandartConnection.execute();
	}

	private void DisplayInstagramView(final List<Instagram> listInstagram) {
		
		// Each display replaces the adapter. The item listener keeps a reference to listInstagram,
		// so position n opens item n of the list shown.
		instagramAdapter = new InstagramAdapter(this,R.layout.activity_instagram_item, listInstagram);
		
		listView = (ListView) findViewById(R.id.listPopularPhotos);
		listView.setAdapter(instagramAdapter);
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
			
				Intent iInstagramDetailActivity = new Intent();
				iInstagramDetailActivity.setClass(InstagramActivity.this, InstagramDetailActivity.class);
				iInstagramDetailActivity.putExtra("PageType", "Detail");
				// The detail screen gets only the item's Instagram ID plus PageType "Detail".
				iInstagramDetailActivity.putExtra("Id", listInstagram.get(position).getInstagramID());
				iInstagramDetailActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(iInstagramDetailActivity);
				// Finishing here means the detail screen must navigate back itself; this activity
				// is not kept underneath it.
				finish();
				
				System.gc();
		        Runtime.getRuntime().gc();
			}
		});
		
	}

	@Override
	public void onClick(View v) {
		switch(v.getId())
	   	{
	   		case R.id.btnBack:
	   			// Hides the spinner before navigating away.
	   			SwipeState();
	   			
	   			// The search flag decides the target: SearchActivity gets the saved search text
	   			// back, and otherwise CloseAndBack clears search state and opens MainActivity.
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
			
	    // Back is consumed by returning true and handled the same way as btnBack, but without
	    // calling SwipeState first on the search path. Other keys return false and skip super.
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
		
		// Resetting the flag and list before leaving makes later Back presses go to MainActivity,
		// not SearchActivity.
		ApplicationContainer.GlobalContainer.setSearch(false);
		ApplicationContainer.GlobalContainer.setSearchList(null);
		
		Intent iMainActivity = new Intent();
		iMainActivity.setClass(this, MainActivity.class);
		iMainActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK); 
		startActivity(iMainActivity);
		finish();
	}
	
	public void SwipeState(){
		// Calls setRefreshing(false) only while the spinner is active.
		if (mSwipeRefreshLayout.isRefreshing()) {
			mSwipeRefreshLayout.setRefreshing(false);
        }
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels a refresh queued by a swipe less than 5000 ms ago, so getInstagram never runs
		// after destruction.
		refreshHandler.removeCallbacksAndMessages(null);
		
		SwipeState();
		System.gc();
		Runtime.getRuntime().gc();
	}
	
	@Override
	public void onStart()
	{
		super.onStart();
		// Matches activityStop in onStop, giving EasyTracker one start and one stop per visible
		// period.
		EasyTracker.getInstance(this).activityStart(this);
	}
	
	@Override
	public void onStop()
	{
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}
}

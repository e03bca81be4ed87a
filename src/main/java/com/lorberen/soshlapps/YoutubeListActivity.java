/*
 * Shows a pull-to-refresh list of videos from the web service. getYoutube turns the spinner on,
 * requests the list and parses it. A non-empty result is displayed and written to the database
 * cache tagged "false", replacing the rows stored there. When the reply is null, "[]", unparsable
 * or empty, the cached list is shown instead, and the spinner is turned off once any branch
 * finishes. A swipe reloads after a five-second delay. A tapped row opens the video screen, and
 * the back button and back key both return to the main screen.
 */
package com.lorberen.soshlapps;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;
import com.lorberen.adapter.YoutubeAdapter;
import com.lorberen.database.DatabaseHelper;
import com.lorberen.datamodel.ApplicationContainer;
import com.lorberen.datamodel.Youtube;
import com.lorberen.parser.YoutubeListParser;
import com.lorberen.services.CallBackListener;
import com.lorberen.services.ServiceForStandartConnection;

import java.util.List;

public class YoutubeListActivity extends Activity implements View.OnClickListener{
	/**
	 * Holds the delayed refresh; onDestroy removes its pending callbacks so a reload cannot run
	 * after the activity is gone.
	 */
	Handler refreshHandler = new Handler();
	
	ListView listView;
	YoutubeAdapter youtubeAdapter;
	Button btnBack;
	String URL;
	SwipeRefreshLayout mSwipeRefreshLayout;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_youtube_list);
		
		Tracker tracker = GoogleAnalytics.getInstance(this).getTracker("UA-XXXXXXXX-X");
		tracker.set("&cd", "Lorberen youtube list activity");
		
	    tracker.send(MapBuilder.createAppView().build());
	    
	    System.gc();
 		Runtime.getRuntime().gc();
		
		setUI();
		
		getYoutube("");
		
	}
	
	public void setUI(){
		
		btnBack=(Button)findViewById(R.id.btnBack);
		btnBack.setOnClickListener(this);
		
		mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.activity_main_swipe_refresh_layout);
		// The spinner cycles through these four colours while refreshing.
		mSwipeRefreshLayout.setColorScheme(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
			android.R.color.holo_orange_light, android.R.color.holo_red_light);
		mSwipeRefreshLayout.setSize(SwipeRefreshLayout.LARGE);

		mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
			
				System.gc();
		 		Runtime.getRuntime().gc();
		 		
		 		// The spinner shows at once, but the request starts 5000 ms later; a swipe at 0 s
		 		// begins loading at 5 s.
		 		mSwipeRefreshLayout.setRefreshing(true);
					
			 	refreshHandler.postDelayed(new Runnable() {
		            @Override public void run() {
		    				
			 	  		// Cleared here; DisplayYoutubeView creates a fresh adapter when new data
			 	  		// arrives.
			 	  		youtubeAdapter=null;
		    			  	
			 	  		getYoutube("Refresh");
		    			  		
		            	}
						
			 	  	}, 5000);
			  }
		});

		
	}
	
	public void getYoutube(String value){
		
		// Turned on for every load, including the first one from onCreate, and turned off at the
		// end of the callback.
		mSwipeRefreshLayout.setRefreshing(true);
		
		ServiceForStandartConnection serviceStandartConnection = new ServiceForStandartConnection(this);
 		URL="https://api.example/Service.svc/GetYoutube/"+ApplicationContainer.GlobalContainer.getKey();
 			
 		// the key is left out of the log
 		Log.e("URL ","https://api.example/Service.svc/GetYoutube/");
 		serviceStandartConnection.setURL(URL);
 		serviceStandartConnection.setListener(new CallBackListener() {
			
			@Override
			public void callback(String joResult) {
				
				if (joResult!=null) {
					
					if (!joResult.equals("[]")) {
						
						YoutubeListParser parse=new YoutubeListParser();
 						List<Youtube> youtubeResult = parse.parseYoutubeList(joResult);
 						
 						if(youtubeResult!=null){
 							
 							if (youtubeResult.size()>0) {
 								
 								// The list is displayed before the cache is updated, so the user
 								// sees fresh data even if writing to the cache is slow.
 								DisplayYoutubeView(youtubeResult);
 								
 								DatabaseHelper db = new DatabaseHelper(YoutubeListActivity.this);
 									
 								// Both branches store every item; when old rows exist they are
 								// deleted first, so a cache of 8 rows followed by a reply of 5
 								// ends with 5.
 								if (db.getYoutubeCount("false")>0) {
 										
 									db.deleteYoutube("false");
 										
 									for (int i = 0; i <youtubeResult.size(); i++) {

 										Youtube y=youtubeResult.get(i);
 										db.addYoutube(y,"false");

 									}
 											
 								}else{
 										
 									for (int i = 0; i <youtubeResult.size(); i++) {
 											
 										Youtube y=youtubeResult.get(i);
 										db.addYoutube(y,"false");

 									}
 									
 								}
 									
 								db.close();
								
 							}else{
 								
 								// An empty parsed list falls back to the cache, if it has rows.
 								DatabaseHelper database= new DatabaseHelper(YoutubeListActivity.this);
 						  		if (database.getYoutubeCount("false")>0) {
 									
 						  			DisplayYoutubeView(database.getAllYoutube("false"));
 									
 								}
 								
 								database.close();
								
 							}
 								
 						}else{
 								
 							DatabaseHelper database= new DatabaseHelper(YoutubeListActivity.this);
					  		if (database.getYoutubeCount("false")>0) {
								
					  			DisplayYoutubeView(database.getAllYoutube("false"));
								
							}
							
							database.close();
							
						}
						
					}else{
						
						DatabaseHelper database= new DatabaseHelper(YoutubeListActivity.this);
				  		if (database.getYoutubeCount("false")>0) {
							
				  			DisplayYoutubeView(database.getAllYoutube("false"));
							
						}
						
						database.close();
						
					}
					
				}else{
					
					// A null result means the request failed; cached rows are shown if present,
					// and a toast appears either way.
					DatabaseHelper database= new DatabaseHelper(YoutubeListActivity.this);
			  		if (database.getYoutubeCount("false")>0) {
						
			  			DisplayYoutubeView(database.getAllYoutube("false"));
						
					}
					
					database.close();
					
					Toast.makeText(YoutubeListActivity.this, "Failed to refresh the page", Toast.LENGTH_SHORT).show();
					
				}
				
				mSwipeRefreshLayout.setRefreshing(false);
				
			}
			
		});
		serviceStandartConnection.execute();
		
	}
	
//	Display
	
	private void DisplayYoutubeView(final List<Youtube> listYoutube ) {
		
		// Each call builds a new adapter and click listener over the given list, so row positions
		// index that same list.
		youtubeAdapter=new YoutubeAdapter(YoutubeListActivity.this,R.layout.activity_youtube_item,listYoutube);
 		listView=(ListView)findViewById(R.id.listPopularVideos);
 		listView.setAdapter(youtubeAdapter);
 		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				Log.i("testy", "I Clicked on Row " + position + " and it worked!");			    
			    
			    Youtube y = listYoutube.get(position);
			    
			    int len=y.getVideoURL().length();
			    // the embed part starts after the first 25 characters of the video URL
 			    String embed=y.getVideoURL().substring(25,len)
 			    		.replace("?version=3&f=standard&app=youtube_gdata", "");
 			    
 			   Intent iYoutubeVideoActivity = new Intent();
			   iYoutubeVideoActivity.setClass(YoutubeListActivity.this,YoutubeVideoActivity.class);
			   iYoutubeVideoActivity.putExtra("Embed",embed);
			   // "Back" tells the video screen that it was opened from this list; the name and
			   // full URL go along with the embed.
			   iYoutubeVideoActivity.putExtra("PageType","Back");
			   iYoutubeVideoActivity.putExtra("videoId", y.getVideoID());
			   iYoutubeVideoActivity.putExtra("getVideoName", y.getVideoName());
			   iYoutubeVideoActivity.putExtra("getVideoURL", y.getVideoURL());
			   iYoutubeVideoActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			   YoutubeListActivity.this.startActivity(iYoutubeVideoActivity);
			   // This list finishes as the video opens, so returning requires a new instance,
			   // which loads again.
			   finish();
			   
			   System.gc();
		 	   Runtime.getRuntime().gc();
					
			}	
					
		});
				
	}

	@Override
	public void onClick(View v) {
		
		Intent iMainActivity;
		
		switch(v.getId())
        {
        case R.id.btnBack:
        	
        		// Stops any running spinner before leaving.
        		SwipeState();
        	
        		iMainActivity=new Intent();
         		iMainActivity.setClass(YoutubeListActivity.this,MainActivity.class);
         		iMainActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        		YoutubeListActivity.this.startActivity(iMainActivity);
        		finish();

			break;
        
        }
		
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

	     if (keyCode == KeyEvent.KEYCODE_BACK) {
	    	 
	    	 // Unlike the back button, the back key also resets the global search state through
	    	 // CloseAndBack.
	    	 CloseAndBack();
	    	 
	         return true;
	     }
	     return false;
	}
	
public void CloseAndBack(){
	
	SwipeState();
	
  	ApplicationContainer.GlobalContainer.setSearch(false);
  	ApplicationContainer.GlobalContainer.setSearchList(null);
		
		Intent iMainActivity = new Intent();
		iMainActivity.setClass(YoutubeListActivity.this,MainActivity.class);
		iMainActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		YoutubeListActivity.this.startActivity(iMainActivity);
		finish();
		
	}
	
	/**
	 * Turns the refresh spinner off only when it is currently showing.
	 */
	public void SwipeState(){
		
		
		if ( mSwipeRefreshLayout.isRefreshing() ) {
			
			mSwipeRefreshLayout.setRefreshing(false);
			
		}  
		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops a refresh still waiting in its five-second delay.
		refreshHandler.removeCallbacksAndMessages(null);
		
		System.gc();
 	 	Runtime.getRuntime().gc();
		
	}
	
	@Override
	public void onStart() {
	  super.onStart();
	  EasyTracker.getInstance(this).activityStart(this);  
	}

	@Override
	public void onStop() {
	  super.onStop();
	  EasyTracker.getInstance(this).activityStop(this);  
	}

}

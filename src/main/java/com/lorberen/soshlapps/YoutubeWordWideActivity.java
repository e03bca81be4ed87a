/*
 * Shows a list of YouTube videos fetched from a web service, and falls back to a local database
 * cache when the fetch fails or comes back empty. onCreate builds the swipe-to-refresh UI and
 * starts getYoutube. The getYoutube callback parses the response, shows it through
 * DisplayYoutubeView and replaces the cached rows stored under the "false" flag. A pull to refresh
 * waits five seconds on refreshHandler before fetching again, and onDestroy clears that handler.
 * Tapping a row or pressing Back finishes this activity and starts another one with
 * FLAG_ACTIVITY_NEW_TASK.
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

public class YoutubeWordWideActivity extends Activity  {
	/**
	 * Bound to the looper of the thread that constructs the activity. onDestroy removes its
	 * pending callbacks, so a refresh queued before destruction never fires.
	 */
	Handler refreshHandler = new Handler();
	
	SwipeRefreshLayout mSwipeRefreshLayout;
	/**
	 * A new adapter is built on every DisplayYoutubeView call, and the refresh runnable sets this
	 * field to null before fetching again.
	 */
	YoutubeAdapter youtubeAdapter;
	ListView listView;	
	String URL;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_youtube_wordwide);
		
		// Get tracker.
	    Tracker t = GoogleAnalytics.getInstance(this).getTracker("UA-XXXXXXXX-X");				
	    // Set screen name.
	    t.set("&cd", "Socialapp youtube wordwide list activity");					
	    // Send a screen view.
	    t.send(MapBuilder.createAppView().build());
		
	    System.gc();
		Runtime.getRuntime().gc();

		// setUI must run before getYoutube, because getYoutube starts by calling setRefreshing on
		// mSwipeRefreshLayout, which only setUI assigns.
		setUI();
		getYoutube("");
	}
		
	public void setUI()
	{
		mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.activity_main_swipe_refresh_layout);
		mSwipeRefreshLayout.setColorScheme(android.R.color.holo_blue_bright,
				android.R.color.holo_green_light, 
				android.R.color.holo_orange_light, 
				android.R.color.holo_red_light);
		mSwipeRefreshLayout.setSize(0); 
		mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

			@Override
			public void onRefresh() {
				
				System.gc();
				Runtime.getRuntime().gc();						
				
				mSwipeRefreshLayout.setRefreshing(true);
				// The spinner shows at once, but the fetch is posted 5000 ms later. getYoutube
				// then sets the spinner again, and its callback is what hides it.
				refreshHandler.postDelayed(new Runnable() {

					@Override
					public void run() {					
						youtubeAdapter = null;
						getYoutube("Refresh");
					}
				}, 5000);
			}
		});
	}
	
	public void getYoutube(String value)
	{	
		mSwipeRefreshLayout.setRefreshing(true);
		
		ServiceForStandartConnection serviceStandartConnection = new ServiceForStandartConnection(YoutubeWordWideActivity.this);
		// The endpoint ends with the key held by ApplicationContainer.GlobalContainer, which is
		// read anew on each fetch.
		URL = "https://socialapp.example/Service.svc/GetYoutube/" + ApplicationContainer.GlobalContainer.getKey();
		Log.e("URL ", URL);
		serviceStandartConnection.setURL(URL);
		// A null result is treated as no connection, so cached rows are shown along with a toast.
		// A result of "[]", a null parse or an empty list also show cached rows, but without a
		// toast. Only a non-empty parsed list is displayed and written to the cache. Every branch
		// ends by stopping the spinner.
		serviceStandartConnection.setListener(new CallBackListener() {
			
			@Override
			public void callback(String joResult) {

				if (joResult != null) {
					
					if(!joResult.equals("[]"))
					{
						YoutubeListParser parse = new YoutubeListParser();
						List<Youtube> youtubeResult = parse.parseYoutubeList(joResult);
						
						if (youtubeResult != null) {
							
							if(youtubeResult.size() > 0)
							{
								DisplayYoutubeView(youtubeResult);
								
								DatabaseHelper database = new DatabaseHelper(YoutubeWordWideActivity.this);
								// Existing rows under the "false" flag are deleted only when some
								// exist. Either way, each fetched item is then added with that
								// same flag.
								int deleteLength = database.getYoutubeCount("false");
																
								if(deleteLength > 0)
								{
									database.deleteYoutube("false");
									
									for (int i = 0; i < youtubeResult.size(); i++) {
										database.addYoutube(youtubeResult.get(i), "false");
									}
								} 
								else
								{
									for (int i = 0; i < youtubeResult.size(); i++)
									{
										database.addYoutube(youtubeResult.get(i), "false");
									}
								}
								database.close();							
							}
							else
							{
								DatabaseHelper database = new DatabaseHelper(YoutubeWordWideActivity.this);
								int length = database.getYoutubeCount("false");

								if (length > 0) {
									DisplayYoutubeView(database.getAllYoutube("false"));
								}
								database.close();
							}
						}
						else
						{
							DatabaseHelper database = new DatabaseHelper(YoutubeWordWideActivity.this);
							int length = database.getYoutubeCount("false");

							if (length > 0) {
								DisplayYoutubeView(database.getAllYoutube("false"));
							}
							database.close();
						}						
					}
					else
					{
						DatabaseHelper database = new DatabaseHelper(YoutubeWordWideActivity.this);
						int length = database.getYoutubeCount("false");

						if (length > 0) {
							DisplayYoutubeView(database.getAllYoutube("false"));
						}
						database.close();
					}					
				} 
				else 
				{
					/** Data load from database when no connection */ 
					DatabaseHelper database = new DatabaseHelper(YoutubeWordWideActivity.this);
					int length = database.getYoutubeCount("false");

					if (length > 0) {
						DisplayYoutubeView(database.getAllYoutube("false"));
					}
					database.close();
					
					Toast.makeText(YoutubeWordWideActivity.this, "Failed to refresh the page", Toast.LENGTH_SHORT)
							.show();
				}
				mSwipeRefreshLayout.setRefreshing(false);
			}
		});
		
		serviceStandartConnection.execute();
	}
	
	private void DisplayYoutubeView(final List<Youtube> listYoutube) {
		// Each call creates a new adapter over listYoutube and registers the click listener again.
		// The listener reads from the same list the adapter shows, so a click position maps to the
		// row that was tapped.
		youtubeAdapter = new YoutubeAdapter(YoutubeWordWideActivity.this, R.layout.activity_youtube_item,
				listYoutube);
		listView = (ListView) findViewById(R.id.listPopularVideos);
		listView.setAdapter(youtubeAdapter);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
						Log.i("testy", "I Clicked on Row " + position
								+ " and it worked!");
						Youtube youtube = listYoutube.get(position);

						int len = youtube.getVideoURL().length();
						String embedURL = "";


						// Drops the first 25 characters of the video URL and then strips a fixed
						// query suffix, and the rest is passed as "Embed". The URL must be at
						// least 25 characters long, or substring throws.
						embedURL = youtube.getVideoURL().substring(25, len);
						embedURL = embedURL.replace("?version=3&f=standard&app=youtube_gdata", "");

						Intent iYoutubeVideoActivity = new Intent();
						iYoutubeVideoActivity.setClass(YoutubeWordWideActivity.this, YoutubeVideoActivity.class);
						iYoutubeVideoActivity.putExtra("Embed", embedURL);
						iYoutubeVideoActivity.putExtra("PageType", "Back");
						iYoutubeVideoActivity.putExtra("videoId", youtube.getVideoID());
						iYoutubeVideoActivity.putExtra("getVideoName", youtube.getVideoName());
						iYoutubeVideoActivity.putExtra("getVideoURL", youtube.getVideoURL());
						
						// finish() right after starting the video screen removes this list from
						// the back stack beneath it.
						iYoutubeVideoActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(iYoutubeVideoActivity);
						
						finish();													
						
						System.gc();
						Runtime.getRuntime().gc();	
						
					}
				});
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		// Back is consumed by returning true. If the global search flag is set, SearchActivity is
		// started with the stored search text; otherwise CloseAndBack goes to MainActivity. Any
		// other key returns false without calling super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			
            if(ApplicationContainer.GlobalContainer.getSearch())
            {
            	Intent iSearchActivity = new Intent();
    			iSearchActivity.setClass(YoutubeWordWideActivity.this, SearchActivity.class);
    			iSearchActivity.putExtra("SearchText", ApplicationContainer.GlobalContainer.getSearchText().toString());
    			iSearchActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    			startActivity(iSearchActivity);
    			finish();
            }
            else		    	
		    {
		    	CloseAndBack();		    	
		    }			
            
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Clears the global search flag and list first, so the Back handling that reads getSearch no
	 * longer routes to SearchActivity.
	 */
	public void CloseAndBack() {
		SwipeState();
		
		ApplicationContainer.GlobalContainer.setSearch(false);
		ApplicationContainer.GlobalContainer.setSearchList(null);
		
		Intent iMainActivity = new Intent();
	    iMainActivity.setClass(YoutubeWordWideActivity.this, MainActivity.class);
	   	iMainActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	   	startActivity(iMainActivity);
	   	finish();
	}
	
	/** Stops the pull-to-refresh indicator if it is running */	
	public void SwipeState() {
		if (mSwipeRefreshLayout.isRefreshing()) {
			mSwipeRefreshLayout.setRefreshing(false);
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		refreshHandler.removeCallbacksAndMessages(null);

		System.gc();
		Runtime.getRuntime().gc();
	}
	
	@Override
    public void onStart() {
      super.onStart();
      // activityStart here and activityStop in onStop form a pair, so EasyTracker sees each period
      // in which the activity is started.
      EasyTracker.getInstance(this).activityStart(this);
    }

    @Override
    public void onStop() {
      super.onStop();
      EasyTracker.getInstance(this).activityStop(this);
    }
}

/*
 * Lists Reddit posts from the service in a swipe-to-refresh list and keeps a copy in the local
 * database. getReddit fetches the posts, tags each post with empty self text as gifv or not, shows
 * the list with a new adapter, then replaces the stored "false" rows. When the response is null or
 * "[]", or parses to null or to an empty list, it shows the stored rows instead, but only if there
 * are any. The refresh spinner is switched on when a fetch starts and off at the end of its
 * callback. A swipe schedules a reload five seconds later through refreshHandler, whose pending
 * posts are removed in onDestroy.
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
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;
import com.lorberen.adapter.RedditAdapter;
import com.lorberen.database.DatabaseHelper;
import com.lorberen.datamodel.ApplicationContainer;
import com.lorberen.datamodel.Reddit;
import com.lorberen.parser.RedditListParser;
import com.lorberen.services.CallBackListener;
import com.lorberen.services.ServiceForStandartConnection;
import com.lorberen.tools.FontType;

import java.util.List;

public class RedditActivity extends Activity implements View.OnClickListener{
	/**
	 * Created with the activity on the UI thread, so runnables posted here run on that thread;
	 * onDestroy removes them so a delayed reload cannot fire after the screen is gone.
	 */
	Handler refreshHandler = new Handler();
	
	Button btnBack;
	ListView listView;	
	TextView txtTitle1;
	
	FontType fType = new FontType(this);	
	SwipeRefreshLayout mSwipeRefreshLayout;
	RedditAdapter redditAdapter;	
	/**
	 * Rebuilt on each getReddit call, with the key as its last path segment.
	 */
	String URL;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reddit);
		//Google analytics tracking
		Tracker easyTracker = GoogleAnalytics.getInstance(this).getTracker("UA-00000000-0");
		easyTracker.set("&cd", "Lorberen reddit list activity");
        easyTracker.send(MapBuilder.createAppView().build());


		System.gc();
    	Runtime.getRuntime().gc();
    	
		setUI();
		getReddit("");
	}
	
	public void setUI(){
		btnBack = (Button) findViewById(R.id.btnBack);
		btnBack.setOnClickListener(this);
		
		txtTitle1 = (TextView) findViewById(R.id.txtTitle1);
		txtTitle1.setTypeface(fType.getFontBold());
		
		mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.activity_main_swipe_refresh_layout);
		// The spinner cycles through these four colours while refreshing.
		mSwipeRefreshLayout.setColorScheme(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);		
		mSwipeRefreshLayout.setSize(SwipeRefreshLayout.LARGE);
		mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {				
				// The spinner stays visible through the five-second delay and the request that
				// follows.
				mSwipeRefreshLayout.setRefreshing(true);	
				System.gc();
		        Runtime.getRuntime().gc();
				// The Handler is created with the screen, so the reload also runs on the UI
				// thread. Clearing the adapter is harmless, since DisplayRedditView always builds
				// a new one.
				refreshHandler.postDelayed(new Runnable() {
				@Override public void run() {
					redditAdapter = null;
					getReddit("Refresh");
			        }
			     },5000);
			}

		});
	}	
	
	public void getReddit(String value){
		// Set here as well, so the first load from onCreate also shows the spinner, not only swipe
		// refreshes.
		mSwipeRefreshLayout.setRefreshing(true);
		
		ServiceForStandartConnection serviceStandartConnection = new ServiceForStandartConnection (this);
		URL = "https://api.example/SoshlApps.svc/GetReddit/" + ApplicationContainer.GlobalContainer.getKey();
		// logged without the trailing key
		Log.e("URL ", URL.substring(0, URL.lastIndexOf('/') + 1));
		serviceStandartConnection.setURL(URL);
		serviceStandartConnection.setListener(new CallBackListener() {
			@Override public void callback(String joResult) {
				if(joResult != null)
				{
					if(!joResult.equals("[]"))
					{
						RedditListParser parse = new RedditListParser();						
						List<Reddit> redditResult = parse.parseRedditList(joResult);
						if(redditResult != null)
						{
							if(redditResult.size() > 0)					
							{
								// Only posts with empty self text are tagged; a post with self
								// text keeps whatever gifv value the parser gave it.
								for(int i = 0; i < redditResult.size(); i++)
								{
									System.gc();
									Runtime.getRuntime().gc();
									// Written as "".equals(...), so a null self text counts as
									// non-empty and skips tagging instead of throwing.
									if("".equals(redditResult.get(i).getredditSelfText()))
									{
										boolean isJPG = redditResult.get(i).getredditUrl().contains(".jpg");
						                boolean isPNG = redditResult.get(i).getredditUrl().contains(".png");	
						                boolean isGIFV = redditResult.get(i).getredditUrl().contains(".gifv");	
						                boolean isYoutube = redditResult.get(i).getredditUrl().contains("youtube");
						                // Only a ".gifv" URL sets true, and the image checks come
						                // first: "x.jpg.gifv" matches ".jpg" and gets false, while
						                // "x.gifv" gets true.
						                if(isJPG || isPNG)
						                {
						                	redditResult.get(i).setGifv(false);
						                }
						                else if(isGIFV)
						                {
						                	redditResult.get(i).setGifv(true);
						                }
						                else if(isYoutube)
						                {
						                	redditResult.get(i).setGifv(false);
						                }
						                else
						                {
						                	redditResult.get(i).setGifv(false);
						                }									
									}
							    }

								// The list is shown first, then the stored rows are replaced with
								// the new result.
								DisplayRedditView(redditResult);	
								DatabaseHelper database = new DatabaseHelper(RedditActivity.this);									
								// Old rows are deleted first, so the cache holds exactly the
								// latest result; both branches then add every item in list order.
								if(database.getRedditCount("false") > 0)
								{
									database.deleteReddit("false");
									
									for(int i = 0; i < redditResult.size(); i++)
									{
										database.addReddit(redditResult.get(i), "false");
									}
								}									
								else
								{
									for(int i = 0; i < redditResult.size(); i++)
									{
										database.addReddit(redditResult.get(i), "false");
									}
								}
								database.close();
							}
							else
							{
								// With nothing stored, the list view keeps whatever adapter it
								// already had.
								DatabaseHelper database = new DatabaseHelper(RedditActivity.this);									
								if(database.getRedditCount("false") > 0)
								{
									DisplayRedditView(database.getAllReddit("false"));
								}
								database.close();									
							}
						}
						else
						{
							DatabaseHelper database = new DatabaseHelper(RedditActivity.this);									
							if(database.getRedditCount("false") > 0)
							{
								DisplayRedditView(database.getAllReddit("false"));
							}
							database.close();								
						}
					}
					else
					{
						DatabaseHelper database = new DatabaseHelper(RedditActivity.this);									
						if(database.getRedditCount("false") > 0)
						{
							DisplayRedditView(database.getAllReddit("false"));
						}
						database.close();							
					}
				}
				else
				{
					DatabaseHelper database = new DatabaseHelper(RedditActivity.this);									
					if(database.getRedditCount("false") > 0)
					{
						DisplayRedditView(database.getAllReddit("false"));
					}
					database.close();
					// The toast appears only for a null response; an empty or unparseable result
					// falls back without a message.
					Toast.makeText(RedditActivity.this, "Failed to refresh the page", Toast.LENGTH_SHORT).show();
				}
				// Reached on every path through the callback, so the spinner is always stopped
				// once a response arrives.
				mSwipeRefreshLayout.setRefreshing(false);
			}
		});
		serviceStandartConnection.execute();				
	}
	
	/**
	 * A new adapter is built on every call, and the list view is looked up again each time before
	 * the adapter is attached.
	 */
	private void DisplayRedditView(List<Reddit> listReddit) {
		redditAdapter = new RedditAdapter(this, R.layout.activity_reddit_item, listReddit);
		listView = (ListView) findViewById(R.id.listPopularReddit);
		listView.setAdapter(redditAdapter);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnBack:
			// Stops the spinner before leaving; the search branch needs this because it does not
			// go through CloseAndBack.
			SwipeState();
			if(ApplicationContainer.GlobalContainer.getSearch())
    		  {
    			  Intent iSearchActivity = new Intent();
    			  iSearchActivity.setClass(RedditActivity.this, SearchActivity.class);            
    			  iSearchActivity.putExtra("SearchText", ApplicationContainer.GlobalContainer.getSearchText().toString());
    			  iSearchActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    			  startActivity(iSearchActivity);
    			  finish();
    		 }
			else
			{
				CloseAndBack();
			}
			break;		
		default:
			break;
		}
	}

	    @Override
	    public boolean onKeyDown(int keyCode, KeyEvent event) {
	        // Only the back key is consumed and returns true; it uses the same routing as btnBack,
	        // but leaves the spinner to SwipeState in onDestroy or CloseAndBack.
	        boolean res = false;
	        switch (keyCode) {
	            case KeyEvent.KEYCODE_BACK:
	                res = true;
		            if(ApplicationContainer.GlobalContainer.getSearch())
	           			  {
	           				  Intent iSearchActivity = new Intent();
		           			  iSearchActivity.setClass(RedditActivity.this, SearchActivity.class);            
		           			  iSearchActivity.putExtra("SearchText", ApplicationContainer.GlobalContainer.getSearchText().toString());
		           			  iSearchActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		           			  startActivity(iSearchActivity);
		           			  finish();	    		
		           		  }
	           			  else
	           			  {
	           				CloseAndBack();
	           			  }	 
	                break;	        
	        }
	        return res;
	    }
	 
		/**
		 * Stops the spinner and clears the shared search flag and search list before returning to
		 * MainActivity.
		 */
		public void CloseAndBack() {
			SwipeState();
			ApplicationContainer.GlobalContainer.setSearch(false);
			ApplicationContainer.GlobalContainer.setSearchList(null);
			Intent iMainActivity = new Intent();
			iMainActivity.setClass(RedditActivity.this, MainActivity.class);
			iMainActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			RedditActivity.this.startActivity(iMainActivity);
			RedditActivity.this.finish();
		}
		
		@Override
		public void onDestroy()
		{
			super.onDestroy();
			// Passing null removes every pending post, including a scheduled refresh.
			refreshHandler.removeCallbacksAndMessages(null);
			SwipeState();
			System.gc();
			Runtime.getRuntime().gc();
		}

		/**
		 * Only changes the spinner when it is showing, so it can be called from any exit path.
		 */
		public void SwipeState()
		{
			if(mSwipeRefreshLayout.isRefreshing())
			{
				mSwipeRefreshLayout.setRefreshing(false);
			}
		}
		/**
		 * Paired with activityStop in onStop so the analytics library sees when this screen starts
		 * and stops.
		 */
		@Override
	    public void onStart() {
		  super.onStart();
		  //Google analytics tracking
		  EasyTracker.getInstance(this).activityStart(this);
		}

		@Override
		public void onStop() {
		  super.onStop();
		  //Google analytics tracking
		  EasyTracker.getInstance(this).activityStop(this);
		}
}

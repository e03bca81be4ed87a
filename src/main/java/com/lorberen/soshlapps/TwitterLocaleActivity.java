/*
 * Shows trending hashtags in the LOCAL tab of TwitterMainActivity: first a general list, then,
 * once the user picks a place in the spinner, the hashtags for that place. Each request goes
 * through ServiceForStandartConnection, and its callback parses the JSON text and shows the rows
 * through DisplayTwitterHashTagView. The same callback rewrites the rows cached under the "false"
 * flag in DatabaseHelper, and when a request yields nothing usable it shows those cached rows
 * instead. Both hashtag requests share the swipe indicator and the same cached rows, so the
 * callback that finishes last decides what is shown and stored.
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
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;
import com.lorberen.adapter.TwitterHashTagAdapter;
import com.lorberen.database.DatabaseHelper;
import com.lorberen.datamodel.ApplicationContainer;
import com.lorberen.datamodel.TwitterHashtag;
import com.lorberen.datamodel.YahooWoeid;
import com.lorberen.parser.TwitterHastagListParser;
import com.lorberen.parser.YahooWoeidListParser;
import com.lorberen.services.CallBackListener;
import com.lorberen.services.ServiceForStandartConnection;

import java.util.ArrayList;
import java.util.List;

public class TwitterLocaleActivity extends Activity implements View.OnClickListener {
	/**
	 * Delays the swipe-to-refresh reload; onDestroy empties its queue so a pending reload cannot
	 * run after the screen is gone.
	 */
	Handler refreshHandler = new Handler();

	/**
	 * Replaced by a new adapter on every DisplayTwitterHashTagView call.
	 */
	TwitterHashTagAdapter twitterHashtagAdapter;
	ListView listView;
	SwipeRefreshLayout mSwipeRefreshLayout;
	/**
	 * Holds the last request address built; each request method overwrites it before passing it to
	 * its own connection.
	 */
	String URL;
	int mvalue = 0;
	Spinner spinner;
	private ArrayAdapter<String> dataAdapterWoeid;
	/**
	 * Spinner rows in display order: the placeholder first, then every place except Global.
	 * Because dataAdapterWoeid lists the names in this same order, a spinner position indexes this
	 * list directly; for example, [Global, France, Japan] from the service gives [placeholder,
	 * France, Japan], and position 2 is Japan.
	 */
	List<YahooWoeid> yahooWoeidAll;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_twitter_locale);
		
		 // Reports one app view for this screen to the analytics tracker each time it is created.
		 Tracker t = GoogleAnalytics.getInstance(this).getTracker("UA-XXXXXXXX-X");
	     t.set("&cd", "Demoapp twitter hashtag local list activity");
	     t.send(MapBuilder.createAppView().build());
		 
	        // Only asks the runtime to collect garbage; the VM is free to ignore the request.
	        System.gc();
			Runtime.getRuntime().gc(); 
		
		// setUI must run first, because both requests below use the spinner and swipe layout that
		// it looks up.
		setUI();
		GetWoid();
		getTwitterHashTag("");
	}
	
	/**
	 * Fetches the place list for the spinner. The full parsed list is stored in
	 * ApplicationContainer as is, while only the spinner copy drops Global and gains the
	 * placeholder. A null or "[]" result, or an empty parse, leaves the spinner as it was.
	 */
	public void GetWoid() {

		ServiceForStandartConnection serviceStandartConnection = new ServiceForStandartConnection(TwitterLocaleActivity.this);
	    URL = "https://service.example/App.svc/GetYahooWoeid/" + ApplicationContainer.GlobalContainer.getKey();
		Log.e("URL ", URL);
		serviceStandartConnection.setURL(URL);
		serviceStandartConnection.setListener(new CallBackListener() 
		{
			public void callback(String joResult) 
			{	
				if (joResult != null && !joResult.equals("[]"))
				{
					YahooWoeidListParser parse = new YahooWoeidListParser();
				    List<YahooWoeid> yahooWoeidResult = parse.parseYahooWoeidList(joResult);
			
					if (yahooWoeidResult != null) {
						if(yahooWoeidResult.size() > 0) {

							ApplicationContainer.GlobalContainer.setYahooWoeid(yahooWoeidResult);
							
							YahooWoeid yahooWoeid = new YahooWoeid();
							yahooWoeid.Name = "Please select a country";

							yahooWoeidAll = new ArrayList<YahooWoeid>();
							
							yahooWoeidAll.add(yahooWoeid);
							
							for (int i = 0; i < yahooWoeidResult.size(); i++) 
							{
								// The match is exact and case-sensitive, so a name spelled any
								// other way than Global stays in the list.
								if (!yahooWoeidResult.get(i).getName().equals("Global"))
								{
									yahooWoeidAll.add(yahooWoeidResult.get(i));
								}
							}
			
							List<String> listWoeid = new ArrayList<String>();
							for (int j = 0; j < yahooWoeidAll.size(); j++) 
							{
								listWoeid.add(yahooWoeidAll.get(j).getName());
							}
			
							// simple_spinner_item lays out the closed spinner and
							// simple_spinner_dropdown_item the open list.
							dataAdapterWoeid = new ArrayAdapter<String>(TwitterLocaleActivity.this, android.R.layout.simple_spinner_item, listWoeid);
							dataAdapterWoeid.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
							spinner.setAdapter(dataAdapterWoeid);
						}
					} 
				}
				// Runs for every result, including null and "[]".
				mSwipeRefreshLayout.setRefreshing(false);
			}
		});
		serviceStandartConnection.execute();
	}
	
	/**
	 * Looks up the spinner and swipe layout and attaches their listeners; the request methods
	 * assume these fields are already set.
	 */
	public void setUI() {

		spinner = (Spinner) findViewById(R.id.localespinner);
			
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> parentView, View selectedItemView,int position, long id) 
				{
					// The selected position is read from the spinner's own list, whose position 0
					// is the placeholder, and entries named "Global" never start a location request.
					if (position > 0 && !yahooWoeidAll.get(position).getName().equals("Global"))
					{ 
						// The place's woeid becomes the location segment of the hashtag request.
						getTwitterSelectedLanguage(yahooWoeidAll.get(position).getWoeid()); 
					}
				}

				@Override
				public void onNothingSelected(AdapterView<?> arg0) {
				}
		});
	
		mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.activity_main_swipe_refresh_layout);
        // The indicator cycles through these four colours while it spins.
        mSwipeRefreshLayout.setColorScheme(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light, android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        mSwipeRefreshLayout.setSize(SwipeRefreshLayout.LARGE);
	    mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
             @Override
             public void onRefresh() {
                  System.gc();
                  Runtime.getRuntime().gc(); 

                  // Stays on through the 5-second delay below until the reload's callback switches
                  // it off.
                  mSwipeRefreshLayout.setRefreshing(true);
                  refreshHandler.postDelayed(new Runnable(){
                    public void run() {
                    	twitterHashtagAdapter = null; // Make the adapter null
                    	// The reload asks for the general list, not the place chosen in the
                    	// spinner, so a refresh after picking a place brings back the general
                    	// hashtags.
                    	getTwitterHashTag("Refresh");
                    }
                   }, 5000); // 5 seconds.
               }

		});
	}
	
	/**
	 * language is a location id from the spinner's list and becomes a URL path segment. On a
	 * non-empty parsed list, it shows that list and replaces the cached rows. Otherwise it falls
	 * back to whatever the cache holds.
	 */
	public void getTwitterSelectedLanguage(String language) {
		
		// Switched on here and off at the end of the callback, whatever the result.
		mSwipeRefreshLayout.setRefreshing(true);
		
		ServiceForStandartConnection serviceStandartConnection = new ServiceForStandartConnection(TwitterLocaleActivity.this);
	    // The location id sits between the method name and the key; id 123, for example, gives
	    // GetHashTagsByLocation/123/ followed by the key.
	    URL = "https://service.example/App.svc/GetHashTagsByLocation/" + language + "/" + ApplicationContainer.GlobalContainer.getKey();
		Log.e("URL ", URL);
		serviceStandartConnection.setURL(URL);
		serviceStandartConnection.setListener(new CallBackListener() 
		{
			public void callback(String joResult) 
			{	
				if (joResult != null) 
				{
					if (joResult != "")
					{
						// An empty JSON array only adds this notice; parsing still runs, and the
						// cached-rows fallback below decides what is shown.
						if(joResult.equals("[]")) { Toast.makeText(TwitterLocaleActivity.this, "Local data not found", Toast.LENGTH_SHORT).show();	}
						TwitterHastagListParser parse = new TwitterHastagListParser();
				        List<TwitterHashtag> twitterHashtagResult = parse.parseTwitterHastagList(joResult);
				
						if (twitterHashtagResult != null) 
						{
							if(twitterHashtagResult.size() > 0) 
							{
								DisplayTwitterHashTagView(twitterHashtagResult);
								// A non-empty list replaces every row cached under "false": with
								// 10 rows cached and 3 received, the 10 are deleted and the 3
								// inserted, so the cache then holds 3.
								DatabaseHelper database = new DatabaseHelper(TwitterLocaleActivity.this);
							    if(database.getTwitterHashtagCount("false") > 0) {
									database.deleteTwitterHashtag("false");
									for (int i = 0; i < twitterHashtagResult.size(); i++) {
							    	    database. addTwitterHashtag(twitterHashtagResult.get(i), "false"); // Inserting Twitter Hashtag List Locale
							        }
								} else {
									for (int i = 0; i < twitterHashtagResult.size(); i++) {
							    	    database. addTwitterHashtag(twitterHashtagResult.get(i), "false"); // Inserting Twitter Hashtag List Locale
							        }
								}
								database.close();
							} 
							else 
							{
								// An empty parse shows the cached rows again if any exist;
								// otherwise the list view keeps what it had.
								DatabaseHelper database = new DatabaseHelper(TwitterLocaleActivity.this);
							    if(database.getTwitterHashtagCount("false") > 0) 
							    {
									DisplayTwitterHashTagView(database.getAllTwitterHashtag("false"));
							    }
					    	    database.close();
							}
						} 
						else 
						{
							DatabaseHelper database = new DatabaseHelper(TwitterLocaleActivity.this);
						    if(database.getTwitterHashtagCount("false") > 0) 
						    {
							    DisplayTwitterHashTagView(database.getAllTwitterHashtag("false"));
							}
				    	    database.close();
						}
					}
				} 
				else 
				{
					// A null result is treated as a failed request: cached rows are shown if any
					// exist, and the notice appears even when nothing is cached.
					DatabaseHelper database = new DatabaseHelper(TwitterLocaleActivity.this);

				    if(database.getTwitterHashtagCount("false") > 0) 
				    {
				    	DisplayTwitterHashTagView(database.getAllTwitterHashtag("false"));
				    }

			    	database.close();
			    	Toast.makeText(TwitterLocaleActivity.this, "Failed to refresh the page", Toast.LENGTH_SHORT).show();
				}
				mSwipeRefreshLayout.setRefreshing(false);
			}
		});
		serviceStandartConnection.execute();
	}
	
	/**
	 * Loads the general hashtag list, with no location, using the same parse, display and cache
	 * steps as getTwitterSelectedLanguage but without the "[]" notice. onCreate passes "" and the
	 * swipe reload passes "Refresh", and both calls request the same address.
	 */
	public void getTwitterHashTag(String value) {

		mSwipeRefreshLayout.setRefreshing(true);
		
		ServiceForStandartConnection serviceStandartConnection = new ServiceForStandartConnection(TwitterLocaleActivity.this);
	    URL = "https://service.example/App.svc/GetHashTags/" + ApplicationContainer.GlobalContainer.getKey();
		Log.e("URL ", URL);
		serviceStandartConnection.setURL(URL);
		serviceStandartConnection.setListener(new CallBackListener() 
		{
			public void callback(String joResult) 
			{	
				if (joResult != null) 
				{
					if (joResult != "")
					{
						TwitterHastagListParser parse = new TwitterHastagListParser();
				        List<TwitterHashtag> twitterHashtagResult = parse.parseTwitterHastagList(joResult);
				
						if (twitterHashtagResult != null) 
						{
							if(twitterHashtagResult.size() > 0) 
							{
								DisplayTwitterHashTagView(twitterHashtagResult);
								// Same replace-all on the "false" rows, so this general list
								// overwrites any place-specific rows cached there.
								DatabaseHelper database = new DatabaseHelper(TwitterLocaleActivity.this);
							    if(database.getTwitterHashtagCount("false") > 0) {
									database.deleteTwitterHashtag("false");
									for (int i = 0; i < twitterHashtagResult.size(); i++) {
							    	    database. addTwitterHashtag(twitterHashtagResult.get(i), "false"); // Inserting Twitter Hashtag List Locale
							        }
								} else {
									for (int i = 0; i < twitterHashtagResult.size(); i++) {
							    	    database. addTwitterHashtag(twitterHashtagResult.get(i), "false"); // Inserting Twitter Hashtag List Locale
							        }
								}
								database.close();
							} 
							else 
							{
								DatabaseHelper database = new DatabaseHelper(TwitterLocaleActivity.this);
							    if(database.getTwitterHashtagCount("false") > 0) 
							    {
									DisplayTwitterHashTagView(database.getAllTwitterHashtag("false"));
							    }
					    	    database.close();
							}
						} 
						else 
						{
							DatabaseHelper database = new DatabaseHelper(TwitterLocaleActivity.this);

						    if(database.getTwitterHashtagCount("false") > 0) 
						    {
							    DisplayTwitterHashTagView(database.getAllTwitterHashtag("false"));
							}
				    	    database.close();
						}
					}
				} 
				else 
				{
					// On a null result, cached rows are shown if any exist, and a failure notice
					// appears.
					DatabaseHelper database = new DatabaseHelper(TwitterLocaleActivity.this);

				    if(database.getTwitterHashtagCount("false") > 0) 
				    {
				    	DisplayTwitterHashTagView(database.getAllTwitterHashtag("false"));
				    }

			    	database.close();
			    	Toast.makeText(TwitterLocaleActivity.this, "Failed to refresh the page", Toast.LENGTH_SHORT).show();
				}
				mSwipeRefreshLayout.setRefreshing(false);
			}
		});
		serviceStandartConnection.execute("");
	}

	/**
	 * Builds a fresh adapter over the given list on each call. The click listener keeps that same
	 * list, so a tapped position maps to the row that was displayed.
	 */
	private void DisplayTwitterHashTagView(final List<TwitterHashtag> listTwitterHashtag) {
		
		twitterHashtagAdapter = new TwitterHashTagAdapter(this,	R.layout.activity_twitterlist_item, listTwitterHashtag);
	    listView = (ListView) findViewById(R.id.listTrendTopics);			
		listView.setAdapter(twitterHashtagAdapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) 
			{
				Log.i("testy", "I Clicked on Row " + position + " and it worked!");
				TwitterHashtag twitterHashtag = listTwitterHashtag.get(position);
							
				Intent iTwitterDetailListActivity = new Intent();
				iTwitterDetailListActivity.setClass(TwitterLocaleActivity.this,	TwitterDetailListActivity.class);
				// PageType is set to Locale for this screen; ID and HashtagText come from the
				// tapped row.
				iTwitterDetailListActivity.putExtra("PageType", "Locale");
				iTwitterDetailListActivity.putExtra("ID", twitterHashtag.getHashTagID().toString());
				iTwitterDetailListActivity.putExtra("HashtagText", twitterHashtag.getHashTagText().toString());
				iTwitterDetailListActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(iTwitterDetailListActivity);
				// This screen finishes right after starting the detail screen, so it does not stay
				// behind it.
				finish();
				
		        System.gc();
				Runtime.getRuntime().gc(); 
						
			}
		});
	}

	/**
	 * Handles btnBack: it stops the indicator, then goes to SearchActivity with the saved search
	 * text while search mode is on, or otherwise to MainActivity through CloseAndBack.
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
	
			case R.id.btnBack:
	
				SwipeState();
				if(ApplicationContainer.GlobalContainer.getSearch())
				{
					Intent iSearchActivity = new Intent();
					iSearchActivity.setClass(TwitterLocaleActivity.this,SearchActivity.class);
					iSearchActivity.putExtra("SearchText",ApplicationContainer.GlobalContainer.getSearchText().toString());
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
	}
	
	/**
	 * The back key goes to the same places as btnBack and returns true, so the default back step
	 * does not also run; every other key returns false, meaning not handled.
	 */
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
        	if(ApplicationContainer.GlobalContainer.getSearch())
			{
				Intent iSearchActivity = new Intent();
				iSearchActivity.setClass(TwitterLocaleActivity.this,SearchActivity.class);
				iSearchActivity.putExtra("SearchText",ApplicationContainer.GlobalContainer.getSearchText().toString());
				iSearchActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(iSearchActivity);
				finish();
			}
			else
			{
				CloseAndBack();
			}	
            handled = true;
        }
        
        return handled;
    }
	
	/**
	 * Leaves search mode by clearing the flag and the stored search list in ApplicationContainer,
	 * then opens MainActivity in a new task and finishes this screen.
	 * TwitterSearchDetailListActivity reads that stored list, so clearing it here affects that
	 * screen too.
	 */
	public void CloseAndBack() {

		SwipeState();
		ApplicationContainer.GlobalContainer.setSearch(false);
		ApplicationContainer.GlobalContainer.setSearchList(null);
		
		Intent iMainActivity = new Intent();
		iMainActivity.setClass(TwitterLocaleActivity.this,MainActivity.class);
		iMainActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(iMainActivity);
		finish();
	}
	
	/**
	 * Switches the indicator off only if it is running; called before leaving the screen.
	 */
	public void SwipeState() {
		
		if (mSwipeRefreshLayout.isRefreshing()) { mSwipeRefreshLayout.setRefreshing(false); } 
		
	}
	
	@Override
    protected void onDestroy () {
        super.onDestroy();
        // A null token removes every queued callback, including a reload still waiting out its
        // 5-second delay.
        refreshHandler.removeCallbacksAndMessages(null);
        
        System.gc();
		Runtime.getRuntime().gc(); 
    }
	
	@Override
	public void onStart() {
	  super.onStart();
	  // Pairs with activityStop in onStop so the analytics library tracks when this screen is
	  // visible.
	  EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	public void onStop() {
	  super.onStop();
	  EasyTracker.getInstance(this).activityStop(this);
	}
}

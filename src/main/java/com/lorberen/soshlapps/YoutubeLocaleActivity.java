/*
 * Shows a list of popular videos for a country. On creation it fetches the country list from the
 * web service, fills the spinner, then loads videos for the device language through getYoutube.
 * Choosing a country in the spinner calls getYoutubeSelectedLanguage, and a swipe-down calls
 * getYoutube again after five seconds. Each video callback shows a non-empty parsed list through
 * DisplayYoutubeView and replaces the cached rows stored under the "false" flag. On a null, "[]",
 * null-parsed or empty result it shows those cached rows instead, and on a null result it also
 * shows a toast.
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
import com.lorberen.adapter.YoutubeAdapter;
import com.lorberen.database.DatabaseHelper;
import com.lorberen.datamodel.ApplicationContainer;
import com.lorberen.datamodel.YahooWoeid;
import com.lorberen.datamodel.Youtube;
import com.lorberen.parser.YahooWoeidListParser;
import com.lorberen.parser.YoutubeListParser;
import com.lorberen.services.CallBackListener;
import com.lorberen.services.ServiceForStandartConnection;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Display Locale Popular Videos
 * Under Youtube Activity
 * 
 */
public class YoutubeLocaleActivity extends Activity 
{
	/**
	 * Runs the delayed swipe refresh; onDestroy removes its pending callbacks so the reload cannot
	 * start after the activity is destroyed.
	 */
	Handler refreshHandler = new Handler();
	SwipeRefreshLayout mSwipeRefreshLayout;
	ListView listView;
	/**
	 * Overwritten by each request method just before execute, so it only ever holds the most
	 * recent request address.
	 */
	String URL;	
	/**
	 * Rebuilt on every call to DisplayYoutubeView.
	 */
	YoutubeAdapter youtubeAdapter;
	/**
	 * Holds the country names in the same order as countryList.
	 */
	private ArrayAdapter<String> dataAdapterWoeid;
	/**
	 * Bound in setUI, but only gets its items once the country request succeeds.
	 */
	Spinner spinner;
	// Countries shown in the spinner, in the same order as its items
	List<YahooWoeid> countryList;
	
	@Override
	protected final void onCreate(final Bundle savedInstanceState) 
	{
		// setUI must run before GetWoid, because every callback uses mSwipeRefreshLayout and the
		// country callback fills the spinner.
		super.onCreate(savedInstanceState);	
        setContentView(R.layout.activity_youtube_locale);
	    // Sets the screen name under the "&cd" key, then sends one app-view hit with it.
	    Tracker t = GoogleAnalytics.getInstance(this).getTracker("UA-XXXXXXXX-X");
	    t.set("&cd", "Lorberen youtube local list activity");
	    t.send(MapBuilder.createAppView().build());
		// Release the free memory
	    java.lang.System.gc();
	    Runtime.getRuntime().gc();
	    setUI();	    
	    GetWoid();
	}
	
	/**
	 * Requests the country list, stores it globally, and builds the spinner entries from it. It
	 * then starts the first video load; if there are no countries it shows cached videos instead.
	 */
	public final void GetWoid()
	{		
    	final ServiceForStandartConnection serviceStandartConnection = new ServiceForStandartConnection(YoutubeLocaleActivity.this);    	
    	// The key from the global container is appended as the last path segment.
    	URL = "https://api.example/SoshlApps.svc/GetYahooWoeid/"+ApplicationContainer.GlobalContainer.getKey();
    	Log.e("URL ", URL);
    	serviceStandartConnection.setURL(URL);
    	
    	// Interface to get the notification of webservice execution completed
    	serviceStandartConnection.setListener(new CallBackListener()
    	{
    		/**
    		 * Interface method called back to get the output
    		 */
    		@Override 
    		public final void callback(final String joResult) 
    		{
    			// A null result is handled in the last branch, which shows the cached videos and a
    			// "Failed to refresh" toast.
    			if (joResult != null)				
				{
					// An empty JSON array is treated as no data: cached videos are shown, but no
					// toast.
					if (!joResult.equals("[]"))
					{
			    		YahooWoeidListParser parse = new YahooWoeidListParser();
			    		final List<YahooWoeid> yahooWoeidResult = parse.parseYahooWoeidList(joResult);
			    		if (yahooWoeidResult != null)
			    		{
			    			if (yahooWoeidResult.size() > 0)
			    			{
                                // The full list, including any "Global" entry, is stored here
                                // because getYoutube searches it for the device language.
                                ApplicationContainer.GlobalContainer.setYahooWoeid(yahooWoeidResult);
			    				
                                // Index 0 is a placeholder so the first spinner item loads
                                // nothing; onItemSelected ignores position 0.
                                final YahooWoeid yahooWoeid = new YahooWoeid();
                                yahooWoeid.Name = "Please select a country";
                                
                                countryList = new ArrayList<YahooWoeid>();
                                countryList.add(yahooWoeid);
                                
                                for (int i = 0; i< yahooWoeidResult.size(); i++)
                                {
                                    // Entries named "Global" are skipped. For example, [Global,
                                    // France, Japan] becomes [placeholder, France, Japan].
                                    if (!yahooWoeidResult.get(i).getName().equals("Global"))
                                    {
                                        countryList.add(yahooWoeidResult.get(i));
                                    }
                                }
                                

                                // The names are built in countryList order, so a spinner position
                                // is also an index into countryList.
                                final List<String> listWoeid = new ArrayList<String>();
                                for(int i=0;i<countryList.size();i++)
                                {
                                	listWoeid.add(countryList.get(i).getName());
                                }

                                dataAdapterWoeid = new ArrayAdapter<String>(YoutubeLocaleActivity.this, android.R.layout.simple_spinner_item, listWoeid);                              
                                dataAdapterWoeid.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                // Replaces the spinner items each time the country request
                                // succeeds.
                                spinner.setAdapter(dataAdapterWoeid);
			    				
			    				
				    			// Called only after setYahooWoeid above, because getYoutube
				    			// iterates that stored list.
				    			getYoutube("");
			    			}
			    			else
			    			{
					    		// An empty parsed list falls back to the cached videos.
					    		final DatabaseHelper database = new DatabaseHelper(YoutubeLocaleActivity.this);		   			
				    			// Display the latest list in the database
				   				if (database.getYoutubeCount("false") > 0)
				   				{		   			
				   					DisplayYoutubeView(database.getAllYoutube("false"));	   			
				   				}
			   					database.close();
			    			}
			    		}
			    		else
			    		{
				    		final DatabaseHelper database = new DatabaseHelper(YoutubeLocaleActivity.this);		   			
			    			// Display the latest list in the database
			   				if (database.getYoutubeCount("false") > 0)
			   				{		   			
			   					DisplayYoutubeView(database.getAllYoutube("false"));	   			
			   				}
		   					database.close();
			    		}
					}
					else
					{
			    		final DatabaseHelper database = new DatabaseHelper(YoutubeLocaleActivity.this);		   			
		    			// Display the latest list in the database
		   				if (database.getYoutubeCount("false") > 0)
		   				{		   			
		   					DisplayYoutubeView(database.getAllYoutube("false"));	   			
		   				}
	   					database.close();
					}
				}
				else
				{
		    		final DatabaseHelper database = new DatabaseHelper(YoutubeLocaleActivity.this);		   			
	    			// Display the latest list in the database
	   				if (database.getYoutubeCount("false") > 0)
	   				{		   			
	   					DisplayYoutubeView(database.getAllYoutube("false"));	   			
	   				}
   					database.close();
					// Only the null-result path shows the toast; the other fallbacks stay silent.
					Toast.makeText(YoutubeLocaleActivity.this, "Failed to refresh the page", Toast.LENGTH_SHORT).show();
				}
				// Because we are done refreshing.
				mSwipeRefreshLayout.setRefreshing(false);
    		}
    	});    	
    	// The callback above runs once the request completes; the swipe indicator is turned off at
    	// its end on every path.
    	serviceStandartConnection.execute();
	}
	
	
	
	// Loads UI ressources
	/**
	 * Set known UIs
	 * and initialize
	 */
	public final void setUI()
	{
        // Wires the country spinner and the swipe-to-refresh layout; these fields must be set
        // before any request callback touches them.
        spinner = (Spinner) findViewById(R.id.localespinner);
        
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
			@Override
			public void onItemSelected(final AdapterView<?> parentView, final View v, final int position, final long id) 
			{
                // Position 0 is the "Please select a country" entry
                if (position > 0 && !countryList.get(position).getName().equals("Global"))
                {
                    // The selected country's code is passed to getYoutubeSelectedLanguage, which
                    // builds the location URL from it.
                    getYoutubeSelectedLanguage(countryList.get(position).getCountryCode());                   
                }				
			}

			@Override
			public void onNothingSelected(final AdapterView<?> parentView) 
			{
			}
        });		
		// Swipe Layout
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.activity_main_swipe_refresh_layout);
		// Four colors that the refresh indicator cycles through.
		mSwipeRefreshLayout.setColorScheme(android.R.color.holo_blue_bright,
        android.R.color.holo_green_light, 
        android.R.color.holo_orange_light, 
        android.R.color.holo_red_light);
  		mSwipeRefreshLayout.setSize(SwipeRefreshLayout.LARGE);
  		  
		// A swipe-down schedules a full reload through getYoutube using the device language, not
		// the spinner's current choice.
		mSwipeRefreshLayout.setOnRefreshListener(
				new SwipeRefreshLayout.OnRefreshListener() 
				{
					/**
					 * Method called when swipe down the page
					 * for refreshing the page content
					 * with new loading
					 */
				    @Override
				    public final void onRefresh()
				    {
						java.lang.System.gc();
			    	    Runtime.getRuntime().gc();	
			    	    // The indicator shows at once, while the reload itself waits 5000 ms; the
			    	    // request callback turns it off.
			    	    mSwipeRefreshLayout.setRefreshing(true);

			    	    
			            // Reload the videos after a short delay
		            	refreshHandler.postDelayed(
		            	        new Runnable() 
		            	        {
		            	            @Override
		            	            public void run() 
		            	            {
		            	            	// The old adapter is dropped here; DisplayYoutubeView
		            	            	// creates a new one when results arrive.
		            	            	youtubeAdapter = null;
		            	            	getYoutube("Refresh");
		            	            }
		            	        }, 5000);
				    }
				}
			);		
	}
	
 
	

	/**
	 * Loads videos for a country code picked in the spinner, such as "FR". It uses the same
	 * show-and-cache or cached-fallback logic as getYoutube.
	 */
	public void getYoutubeSelectedLanguage(final String language)
	{
        // Shows the indicator for the whole request; the callback always clears it.
        mSwipeRefreshLayout.setRefreshing(true);
        
        final ServiceForStandartConnection serviceStandartConnection = new ServiceForStandartConnection(YoutubeLocaleActivity.this);    	
    	// The country code sits between the path and the key, for example
    	// .../GetYoutubeByLocation/FR/key.
    	URL = "https://api.example/SoshlApps.svc/GetYoutubeByLocation/"+language+"/"+ApplicationContainer.GlobalContainer.getKey();
    	Log.e("URL ", URL);
    	serviceStandartConnection.setURL(URL);
    	
    	// Interface to get the notification of webservice execution completed
    	serviceStandartConnection.setListener(new CallBackListener()
    	{
    		/**
    		 * Interface method called back to get the output
    		 */
    		@Override 
    		public final void callback(final String joResult) 
    		{
    			// A null result shows the cached list and a toast; "[]", a null parse or an empty
    			// list show the cached list only.
    			if (joResult != null)				
				{
					if (!joResult.equals("[]"))
					{
			    		YoutubeListParser parse = new YoutubeListParser();
			    		final List<Youtube> youtubeResult = parse.parseYoutubeList(joResult);
			    		if (youtubeResult != null)
			    		{
			    			// Only a non-empty list is shown and cached, so the cached rows are
			    			// never replaced with nothing.
			    			if (youtubeResult.size() > 0)
			    			{
				    			// Display the searched list
					    		DisplayYoutubeView(youtubeResult);
					    		
					    		// Delete or add search list to database
					    		final DatabaseHelper database = new DatabaseHelper(YoutubeLocaleActivity.this);		   			
				   				// If cached rows exist, they are removed with deleteYoutube before
				   				// inserting. Either way the new results are added one row each
				   				// under the "false" flag.
				   				if (database.getYoutubeCount("false") > 0)
				   				{
				   					database.deleteYoutube("false");			   			
						   			for (int i=0; i<youtubeResult.size();i++)
						   			{
						   				database.addYoutube(youtubeResult.get(i), "false");       
						   			}
				   				}
				   				else
				   				{			   			
						   			for (int i=0; i<youtubeResult.size();i++)
						   			{
						   				database.addYoutube(youtubeResult.get(i), "false");       
						   			}			   			
				   				}
				   				// Each branch opens its own DatabaseHelper and closes it before
				   				// the callback ends.
				   				database.close();
			    			}
			    			else
			    			{
			    				//Display the latest list in the database
					    		final DatabaseHelper database = new DatabaseHelper(YoutubeLocaleActivity.this);		   			
				   				if (database.getYoutubeCount("false") > 0)
				   				{		   			
				   					DisplayYoutubeView(database.getAllYoutube("false"));	   			
				   				}
			   					database.close();
			    			}
			    		}
			    		else
			    		{
			    			//Display the latest list in the database
				    		final DatabaseHelper database = new DatabaseHelper(YoutubeLocaleActivity.this);		   			
			   				if (database.getYoutubeCount("false") > 0)
			   				{		   			
			   					DisplayYoutubeView(database.getAllYoutube("false"));	   			
			   				}
		   					database.close();
			    		}
					}
					else
					{
						//Display the latest list in the database
			    		final DatabaseHelper database = new DatabaseHelper(YoutubeLocaleActivity.this);		   			
		   				if (database.getYoutubeCount("false") > 0)
		   				{		   			
		   					DisplayYoutubeView(database.getAllYoutube("false"));	   			
		   				}
	   					database.close();
					}
				}
				else
				{
					//Display the latest list in the database
		    		final DatabaseHelper database = new DatabaseHelper(YoutubeLocaleActivity.this);		   			
	   				if (database.getYoutubeCount("false") > 0)
	   				{		   			
	   					DisplayYoutubeView(database.getAllYoutube("false"));	   			
	   				}
   					database.close();
					Toast.makeText(YoutubeLocaleActivity.this, "Failed to refresh the page", Toast.LENGTH_SHORT).show();
				}
				// Because we are done refreshing.
				mSwipeRefreshLayout.setRefreshing(false);
    		}
    	});    	
    	serviceStandartConnection.execute();
	}

	

	
	/**
	 * access the Youtue URL
	 * and get the list of youtue videos
	 */
	public void getYoutube(String value)
	{
		// Loads videos for the device language when it matches a stored country code, otherwise
		// the global list. It reads GlobalContainer.getYahooWoeid, so GetWoid must have stored
		// that list first.
		String language = Locale.getDefault().getLanguage();

		// Set when any stored country code equals the uppercased language code.
		boolean valueLanguage = false;

		final List<YahooWoeid> listYahoo = ApplicationContainer.GlobalContainer.getYahooWoeid();

		// The match is exact after uppercasing. For example, device language "fr" becomes "FR" and
		// matches a country whose code is "FR"; "en" matches only a country coded "EN".
		for (int i = 0; i< listYahoo.size(); i++)
		{
			if (listYahoo.get(i).getCountryCode().equals(language.toUpperCase()))
			{
				valueLanguage = true;
			}
		}

		// Stays on until the callback's last line turns it off.
		mSwipeRefreshLayout.setRefreshing(true);

        final ServiceForStandartConnection serviceStandartConnection = new ServiceForStandartConnection(YoutubeLocaleActivity.this);

		if (valueLanguage)
		{
			// The URL carries the uppercased code that matched above, e.g. "FR".
			URL = "https://api.example/SoshlApps.svc/GetYoutubeByLocation/"+language.toUpperCase()+"/"+ApplicationContainer.GlobalContainer.getKey();
		}
		else
		{
			// When no country matches, the non-location endpoint is used and a toast tells the
			// user.
			URL = "https://api.example/SoshlApps.svc/GetYoutube/"+ApplicationContainer.GlobalContainer.getKey();
			Toast.makeText(YoutubeLocaleActivity.this, "Locale data can not be found", Toast.LENGTH_SHORT).show();
		}
    	Log.e("URL ", URL);
    	serviceStandartConnection.setURL(URL);

    	// Interface to get the notification of webservice execution completed
    	serviceStandartConnection.setListener(new CallBackListener()
    	{
    		/**
    		 * Interface method called back to get the output
    		 */
    		@Override
    		public final void callback(final String joResult)
    		{
    			// A null result shows the cached list and a toast, like the other two request
    			// methods.
    			if (joResult != null)
				{
					if (!joResult.equals("[]"))
					{
			    		YoutubeListParser parse = new YoutubeListParser();
			    		final List<Youtube> youtubeResult = parse.parseYoutubeList(joResult);
			    		if (youtubeResult != null)
			    		{
			    			// Display comes first; caching then replaces the stored "false" rows
			    			// with this same list.
			    			if (youtubeResult.size() > 0)
			    			{
				    			// Display the searched list
					    		DisplayYoutubeView(youtubeResult);

					    		// Delete or add search list to database
					    		final DatabaseHelper database = new DatabaseHelper(YoutubeLocaleActivity.this);
				   				// If cached rows exist they are deleted before reinserting;
				   				// otherwise the rows are only added.
				   				if (database.getYoutubeCount("false") > 0)
				   				{
				   					database.deleteYoutube("false");
						   			for (int i=0; i<youtubeResult.size();i++)
						   			{
						   				database.addYoutube(youtubeResult.get(i), "false");
						   			}
				   				}
				   				else
				   				{
						   			for (int i=0; i<youtubeResult.size();i++)
						   			{
						   				database.addYoutube(youtubeResult.get(i), "false");
						   			}
				   				}
				   				database.close();
			    			}
			    			else
			    			{
			    				//Display the latest list in the database
					    		final DatabaseHelper database = new DatabaseHelper(YoutubeLocaleActivity.this);
				   				if (database.getYoutubeCount("false") > 0)
				   				{
				   					DisplayYoutubeView(database.getAllYoutube("false"));
				   				}
			   					// An empty parsed list leaves whatever is cached on screen.
			   					database.close();
			    			}
			    		}
			    		else
			    		{
			    			//Display the latest list in the database
				    		final DatabaseHelper database = new DatabaseHelper(YoutubeLocaleActivity.this);
			   				if (database.getYoutubeCount("false") > 0)
			   				{
			   					DisplayYoutubeView(database.getAllYoutube("false"));
			   				}
		   					database.close();
			    		}
					}
					else
					{
						//Display the latest list in the database
			    		final DatabaseHelper database = new DatabaseHelper(YoutubeLocaleActivity.this);
		   				if (database.getYoutubeCount("false") > 0)
		   				{
		   					DisplayYoutubeView(database.getAllYoutube("false"));
		   				}
	   					database.close();
					}
				}
				else
				{
					//Display the latest list in the database
		    		final DatabaseHelper database = new DatabaseHelper(YoutubeLocaleActivity.this);
	   				if (database.getYoutubeCount("false") > 0)
	   				{
	   					DisplayYoutubeView(database.getAllYoutube("false"));
	   				}
   					database.close();
					Toast.makeText(YoutubeLocaleActivity.this, "Failed to refresh the page", Toast.LENGTH_SHORT).show();
				}
				// Because we are done refreshing.
				mSwipeRefreshLayout.setRefreshing(false);
    		}
    	});
    	serviceStandartConnection.execute();
	}
	
	
	/**
	 * Display the Youtube List View
	 * @param listYoutube
	 */
	private final void DisplayYoutubeView(final List<Youtube> listYoutube)
	{
		// Each call builds a new adapter over the given list and replaces the list view's adapter.
		youtubeAdapter = new YoutubeAdapter(YoutubeLocaleActivity.this, R.layout.activity_youtube_item, listYoutube);  	 
        listView = (ListView)findViewById(R.id.listPopularVideos);
        listView.setAdapter(youtubeAdapter);
        // The listener captures listYoutube, so a clicked row index i refers to the list currently
        // shown.
        listView.setOnItemClickListener(
        		 	new AdapterView.OnItemClickListener() 
        			{
	    				/** 
	    				 * On clicking each Item in a list view
	    				 */
        		        @Override
        		        public void onItemClick(final AdapterView<?> a, final View v, final int i, final long id) 
        		        {       		     	  
        		        	Log.i("testy","I Clicked on Row "+i+" and it worked!");    
	    					final Youtube youtube = listYoutube.get(i);
        					
	    	    			// Opening a Youtube Video view activity
	    	    			final int len = youtube.getVideoURL().length();
	    	    			// Drops the first 25 characters of the video URL, then removes the
	    	    			// fixed query suffix if present; the rest is passed on as "Embed".
	    	    			final String embed = youtube.getVideoURL().substring(25, len).replace("?version=3&f=standard&app=youtube_gdata", "");

	    	    			// The player activity gets the embed string, the video id, name and
	    	    			// full URL, plus "Back" as PageType.
	    	    			final Intent iYoutubeVideoActivity = new Intent();
	    	    			iYoutubeVideoActivity.setClass(YoutubeLocaleActivity.this, YoutubeVideoActivity.class); 
	    	    			iYoutubeVideoActivity.putExtra("Embed", embed);	
	    	    			iYoutubeVideoActivity.putExtra("PageType", "Back");
	    					iYoutubeVideoActivity.putExtra("videoId", youtube.getVideoID());	  
	    					iYoutubeVideoActivity.putExtra("getVideoName", youtube.getVideoName());	    	
	    					iYoutubeVideoActivity.putExtra("getVideoURL", youtube.getVideoURL());	    					
	    	    			// The player is started in a new task and this activity is finished.
	    	    			iYoutubeVideoActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	    	    			startActivity(iYoutubeVideoActivity);
	    					finish();
	    				    // Release the free memory
	    				    java.lang.System.gc();
	    				    Runtime.getRuntime().gc();	    									
        		        }  
        			}
        );
        
	}  	    
	
   /**
    *  On clicking hardware device back button
    */
   @Override
   public final boolean onKeyDown(final int keyCode, final KeyEvent event) 
   {
	   // Back is consumed and returns true. Any other key returns false without calling the
	   // superclass.
	   boolean backButtonEvent = false;
	   	// Back Button
	    if (keyCode == KeyEvent.KEYCODE_BACK) 
	    {
	    	// When the shared search flag is set, Back returns to SearchActivity with the stored
	    	// search text; otherwise CloseAndBack goes to MainActivity.
	    	if (ApplicationContainer.GlobalContainer.getSearch())
	    	{
	    		final Intent iSearchActivity = new Intent();
	    		iSearchActivity.setClass(YoutubeLocaleActivity.this, SearchActivity.class); 
	    		iSearchActivity.putExtra("SearchText", ApplicationContainer.GlobalContainer.getSearchText().toString());
	    		iSearchActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	    		startActivity(iSearchActivity);
	    		finish();
	    	}
	    	else
	    	{
		    	CloseAndBack();
	    	}
	    	backButtonEvent = true;
	    }
	    
		return backButtonEvent;	  
   }


   /**
    * On clicking hardware device back pageview
    */
   public final void CloseAndBack() 
   {
	   	// Stops the refresh indicator and clears the shared search flag and list, so later screens
	   	// do not see a stale search. It then opens MainActivity and finishes.
	   	SwipeState();
        ApplicationContainer.GlobalContainer.setSearch(false);
        ApplicationContainer.GlobalContainer.setSearchList(null);      
		final Intent iMainActivity = new Intent();
 		iMainActivity.setClass(YoutubeLocaleActivity.this, MainActivity.class); 
 		iMainActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
 		startActivity(iMainActivity);
 		finish();
   }

   /**
    * Function to set the refreshing of the swipe view
    * OFF forcefully
    */
   public final void SwipeState()
   {
       // Only turns the indicator off if it is currently showing.
       if (mSwipeRefreshLayout.isRefreshing())
       {
       	mSwipeRefreshLayout.setRefreshing(false);
       }
   }   
   
   
   /**
    * On destroy activity
    */
    @Override
    protected final void onDestroy() 
    {
        super.onDestroy();
        // Drops the pending five-second refresh, so getYoutube is not called on a destroyed
        // activity.
        refreshHandler.removeCallbacksAndMessages(null);
        // Release the free memory
        java.lang.System.gc();
    	Runtime.getRuntime().gc();        
    }
    
    /**
     * Start Google analytics
     */
    @Override
	public final void onStart() 
	{
        super.onStart();
        // Starts activity tracking; onStop makes the matching activityStop call.
        EasyTracker.getInstance(this).activityStart(this);
   	} 	    
    
   
   /**
    * Stop Google analytics
    */
    @Override
	public final void onStop() 
	{
        super.onStop();
        EasyTracker.getInstance(this).activityStop(this);
   } 

}

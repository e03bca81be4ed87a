/*
 * Shows a list of hashtags fetched from a web service and keeps the latest fetched list in the
 * local database so it can be shown again when a fetch fails. onCreate wires the swipe-to-refresh
 * layout through setUI, then getTwitterHashTag starts the service call. Its callback parses the
 * response, shows it through DisplayTwitterHashTagView and replaces the rows stored under the
 * "false" flag, or falls back to those stored rows when the response is null, empty or parses to
 * nothing. Tapping a row opens TwitterDetailListActivity and finishes this screen. Back navigation
 * goes to SearchActivity while the shared search flag in ApplicationContainer is set, and
 * otherwise to MainActivity through CloseAndBack.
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
import com.lorberen.adapter.TwitterHashTagAdapter;
import com.lorberen.database.DatabaseHelper;
import com.lorberen.datamodel.ApplicationContainer;
import com.lorberen.datamodel.TwitterHashtag;
import com.lorberen.parser.TwitterHastagListParser;
import com.lorberen.services.CallBackListener;
import com.lorberen.services.ServiceForStandartConnection;

import java.util.List;

public class TwitterWordWideActivity extends Activity implements View.OnClickListener{
	/**
	 * Created on the UI thread, so the delayed refresh Runnable runs there too; onDestroy clears
	 * its pending posts so a queued reload cannot start after the activity is gone.
	 */
	Handler refreshHandler = new Handler();

	ListView listView;
	int mvalue = 0;
	SwipeRefreshLayout mSwipeRefreshLayout;
	/**
	 * Replaced with a new adapter on every DisplayTwitterHashTagView call and set to null just
	 * before a delayed refresh reload.
	 */
	TwitterHashTagAdapter twitterHashtagAdapter;

	/**
	 * Rebuilt on every getTwitterHashTag call from the key held in ApplicationContainer.
	 */
	String URL;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_twitter_wordwide);
		//Track Android Analytic App
		Tracker t = GoogleAnalytics.getInstance(this).getTracker("UA-XXXXXXXX-X");
		// The screen name is set on the tracker before the app-view hit is sent, so the hit is
		// reported under that name.
		t.set("&cd", "Lorberen twitter hashtag wordwide list activity");
		t.send(MapBuilder.createAppView().build());
		//Run gc
		System.gc();
		Runtime.getRuntime().gc();		

		// setUI must run before getTwitterHashTag, because getTwitterHashTag calls setRefreshing
		// on mSwipeRefreshLayout, which stays null until setUI assigns it.
		setUI();
		getTwitterHashTag("");
	}

	//***********************************************************
	//SETTING THE USER INTERFACE
	//***********************************************************
	public void setUI() {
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
				// The spinner shows at once, but the reload starts 5000 ms later; each pull posts
				// its own Runnable, so two pulls within five seconds start two service calls.
				mSwipeRefreshLayout.setRefreshing(true);
				refreshHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						twitterHashtagAdapter = null;
						getTwitterHashTag("Refresh");
					}
				}, 5000);
			}
		});
	}

	//***********************************************************
	//GET THE LIST OF TWITTER HASHTAG SERVICE CALL
	//***********************************************************
	public void getTwitterHashTag(String value) {
		// Shows the spinner for the whole call; the callback hides it after whichever branch runs.
		mSwipeRefreshLayout.setRefreshing(true);
		ServiceForStandartConnection serviceStandartConnection = new ServiceForStandartConnection(this);
		// The key is appended straight after the trailing slash of the endpoint path, so the key
		// alone selects what the service returns.
		URL = "https://api.example/Service.svc/GetHashTags/" + ApplicationContainer.GlobalContainer.getKey();
		serviceStandartConnection.setURL(URL);
		serviceStandartConnection.setListener(new CallBackListener() {
			@Override
			public void callback(String joResult) {
				// A null result is the failure path: stored rows are shown if any exist, and only
				// this branch shows the failure toast.
				if (joResult != null) {
					// Only an exact empty string counts as no data here; any other text, including
					// an empty JSON array, is handed to the parser.
					if (!"".equals(joResult)) {
						TwitterHastagListParser parse = new TwitterHastagListParser();
						List<TwitterHashtag> twitterHashtagResult = parse.parseTwitterHastagList(joResult);
						// A null list or a list with no items from the parser both fall back to
						// the stored rows instead of clearing the screen.
						if (twitterHashtagResult!= null) {
							if (twitterHashtagResult.size() > 0) {
								// The fresh list is shown before it is written, so the display
								// does not wait for the inserts.
								DisplayTwitterHashTagView(twitterHashtagResult);
								final DatabaseHelper database = new DatabaseHelper(TwitterWordWideActivity.this);
								// Stored "false" rows are deleted first, so the table holds only
								// the latest fetch; with 20 rows stored and 15 fetched, 15 remain.
								// Both branches insert the same way, and the count only decides
								// whether a delete is needed.
								if (database.getTwitterHashtagCount("false") > 0)
								{
									database.deleteTwitterHashtag("false");
									for (int i = 0; i < twitterHashtagResult.size(); i++) {
										database.addTwitterHashtag(twitterHashtagResult.get(i), "false");
									}									
								}
								else {
									for (int i = 0; i < twitterHashtagResult.size(); i++) {
										database.addTwitterHashtag(twitterHashtagResult.get(i), "false");
									}									
								}
								// Each branch opens its own DatabaseHelper and closes it before
								// the callback ends.
								database.close();
							}
							else {
								final DatabaseHelper database = new DatabaseHelper(TwitterWordWideActivity.this);
								// With no stored rows, nothing is displayed and the list keeps
								// whatever adapter it had before.
								if (database.getTwitterHashtagCount("false") > 0)
								{
									List<TwitterHashtag> twitterResult = database.getAllTwitterHashtag("false");
									DisplayTwitterHashTagView(twitterResult);
								}
								database.close();
							}
						}
						else {
							final DatabaseHelper database = new DatabaseHelper(TwitterWordWideActivity.this);
							if (database.getTwitterHashtagCount("false") > 0)
							{
								List<TwitterHashtag> twitterResult = database.getAllTwitterHashtag("false");
								DisplayTwitterHashTagView(twitterResult);
							}
							database.close();
						}
					}
					else {
						final DatabaseHelper database = new DatabaseHelper(TwitterWordWideActivity.this);
						if (database.getTwitterHashtagCount("false") > 0)
						{
							DisplayTwitterHashTagView(database.getAllTwitterHashtag("false"));
						}
						database.close();
					}
				}
				else {
					final DatabaseHelper database = new DatabaseHelper(TwitterWordWideActivity.this);
					if (database.getTwitterHashtagCount("false") > 0)
					{
						List<TwitterHashtag> twitterResult = database.getAllTwitterHashtag("false");
						DisplayTwitterHashTagView(twitterResult);
					}
					database.close();
					Toast.makeText(TwitterWordWideActivity.this, "Failed to refresh the page", Toast.LENGTH_SHORT).show();
				}
				// Runs after every branch, so the spinner stops whether the fetch succeeded or
				// fell back to stored rows.
				mSwipeRefreshLayout.setRefreshing(false);
			}
		});
		// The call completes later through the listener, so this method returns before any list is
		// shown.
		serviceStandartConnection.execute("");
	}

	//DISPLAY THE LIST OF ARRAY IN LAYOUT
	private void DisplayTwitterHashTagView(final List<TwitterHashtag> listTwitterHashtag) {
		// The adapter and the click listener both use the same list object, so the position
		// reported by a row click indexes directly into the list that was displayed.
		twitterHashtagAdapter = new TwitterHashTagAdapter(this, R.layout.activity_twitterlist_item, listTwitterHashtag);
		listView = (ListView)findViewById(R.id.listTrendTopics);
		listView.setAdapter(twitterHashtagAdapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
				Log.i("testy", "I Clicked on Row "+position+" and it worked!");
				TwitterHashtag twitterHashtag = listTwitterHashtag.get(position);
				Intent iTwitterDetailListActivity = new Intent ();
				iTwitterDetailListActivity.setClass(TwitterWordWideActivity.this, TwitterDetailListActivity.class);
				iTwitterDetailListActivity.putExtra("PageType", "Detail");
				// The detail screen receives "PageType" set to "Detail", plus the row's ID and
				// text as strings under "ID" and "HashtagText".
				iTwitterDetailListActivity.putExtra("ID", twitterHashtag.getHashTagID().toString());
				iTwitterDetailListActivity.putExtra("HashtagText", twitterHashtag.getHashTagText().toString());
				iTwitterDetailListActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(iTwitterDetailListActivity);
				// Finishing removes this screen, so coming back creates a new instance that
				// fetches again in onCreate.
				finish();
				//Run gc
				System.gc();
				Runtime.getRuntime().gc();
			}
		});
	}

	//***********************************************************
	//BUTTON CLICK FUNCTION
	//***********************************************************
	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.btnBack:
			// Stops the spinner before either navigation path runs.
			SwipeState();
			// The shared search flag decides the target: SearchActivity with the stored search
			// text, or MainActivity through CloseAndBack.
			if(ApplicationContainer.GlobalContainer.getSearch()) {
				Intent iSearchActivity = new Intent ();
				iSearchActivity.setClass(TwitterWordWideActivity.this, SearchActivity.class);
				iSearchActivity.putExtra("SearchText", ApplicationContainer.GlobalContainer.getSearchText().toString());
				iSearchActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(iSearchActivity);
				finish();
			} else {
				CloseAndBack();
			}
			break;
		}
	}

	//Back key returns to the search or the main screen
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consumes the back key by returning true so the default back handling does not also run;
		// every other key returns false.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if(ApplicationContainer.GlobalContainer.getSearch()) {
				Intent iSearchActivity = new Intent ();
				iSearchActivity.setClass(TwitterWordWideActivity.this, SearchActivity.class);
				iSearchActivity.putExtra("SearchText", ApplicationContainer.GlobalContainer.getSearchText().toString());
				iSearchActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(iSearchActivity);
				finish();
			} else {
				CloseAndBack();
			}
            return true;
        }
		return false;
	}
	
	//***********************************************************
	//MOVE BACK TO MAIN LAYOUT
	//***********************************************************
	public void CloseAndBack() {
		// Clears the shared search flag and search list, so later back navigation from other
		// screens goes to MainActivity rather than SearchActivity.
		SwipeState();
		ApplicationContainer.GlobalContainer.setSearch(false);
		ApplicationContainer.GlobalContainer.setSearchList(null);
		final Intent MainActivity = new Intent ();
		MainActivity.setClass(TwitterWordWideActivity.this, MainActivity.class);
		MainActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(MainActivity);
		finish();
	}
	
	public void SwipeState() {
		// Only ever stops the spinner; it never starts it.
		if(mSwipeRefreshLayout.isRefreshing()) {
			mSwipeRefreshLayout.setRefreshing(false);
		}		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Passing null removes every pending Runnable and message posted to this handler,
		// including a delayed refresh reload.
		refreshHandler.removeCallbacksAndMessages(null);
		//Run gc
		System.gc();
		Runtime.getRuntime().gc();
	}

	@Override
	public void onStart() {
	    super.onStart();
	    // Paired with activityStop in onStop, so the tracker sees each start and stop of this
	    // screen.
	    EasyTracker.getInstance(this).activityStart(this);
	}
	@Override
	public void onStop() {
	    super.onStop();
	    EasyTracker.getInstance(this).activityStop(this);
	}

}

/*
 * Shows the tweets for one hashtag passed in through intent extras. They are loaded from a web
 * service, with pull-to-refresh and a fallback to locally cached tweets. onCreate reads PageType,
 * ID and HashtagText, sets the title, and loads tweets by the hashtag text without its "#"; a
 * later swipe reloads through getTwitterHashTag after a 5000 ms delay. Each usable reply is shown
 * and replaces the cached tweet rows. A null reply, an exact "[]", or one that parses to no items
 * shows the cached rows for the hashtag ID instead. The back and home buttons and the back key
 * route to MainActivity, TwitterMainActivity or SearchActivity, depending on PageType and the
 * search flag in ApplicationContainer.
 */
package com.lorberen.soshlapps;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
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
import com.lorberen.adapter.TwitterAdapter;
import com.lorberen.database.DatabaseHelper;
import com.lorberen.datamodel.ApplicationContainer;
import com.lorberen.datamodel.Twitter;
import com.lorberen.parser.TwitterListParser;
import com.lorberen.services.CallBackListener;
import com.lorberen.services.ServiceForStandartConnection;
import com.lorberen.tools.FontType;

import java.util.List;

public class TwitterDetailListActivity extends Activity implements
		View.OnClickListener {
	Handler refreshHandler = new Handler();
	String URL;
	TwitterAdapter twitterAdapter;

	ListView listView;
	Button btnBack, btnHome;
	TextView txtTitle;
	Typeface font;
	/**
	 * Set to "Detail" by the hashtag list. The back button tests it against "Home", and the back
	 * key tests it against "Detail".
	 */
	String PageType;
	/**
	 * Hashtag ID from the intent, passed to getAllTwitter when cached tweets are shown instead of
	 * a fresh reply.
	 */
	private String hashTag;
	/**
	 * Hashtag text, possibly with a leading "#". It is used both as the title and to build request
	 * URLs.
	 */
	private String HashtagText;

	SwipeRefreshLayout mSwipeRefreshLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_twitterdetail_list);
        Tracker tracker = GoogleAnalytics.getInstance(this).getTracker("UA-XXXXXXXX-X");
        tracker.set("&cd", "Lorberen twitter details list activity");
        tracker.send(MapBuilder.createAppView().build());
        System.gc();
        Runtime.getRuntime().gc();
        
		// setUI must run first, because txtTitle and mSwipeRefreshLayout, used just below, are
		// looked up there.
		setUI();
		// Requires the starting intent to carry extras; a missing HashtagText would throw at the
		// replace call below.
		PageType = getIntent().getExtras().getString("PageType");
		hashTag = getIntent().getExtras().getString("ID");
		HashtagText = getIntent().getExtras().getString("HashtagText");
		txtTitle.setText(HashtagText);
		// For example, "#android" becomes "android", giving a request to
		// .../GetTweetsByHashTagName/android/ followed by the key.
		getTwitterHashTagName(HashtagText.replace("#", ""));
	}

	public void setUI() {
		btnBack = (Button) findViewById(R.id.btnBack);
		btnBack.setOnClickListener(this);
		
		btnHome = (Button) findViewById(R.id.btnHome);
		btnHome.setOnClickListener(this);
		
		txtTitle = (TextView) findViewById(R.id.txtTitle);
		
		FontType fType=new FontType(this);
		font = fType.getFontBold();

		txtTitle.setTypeface(font);

		mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.activity_main_swipe_refresh_layout);

		mSwipeRefreshLayout.setColorScheme(
				android.R.color.holo_blue_bright,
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
				// After a 5000 ms delay the reload passes the raw HashtagText, so the method it
				// calls must strip "#" itself.
				refreshHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						twitterAdapter=null;
						getTwitterHashTag(HashtagText);
					}
				}, 5000);
			}
		});
	}

	/**
	 * Same request and reply handling as getTwitterHashTagName, except that this one removes "#"
	 * from its argument.
	 */
	public void getTwitterHashTag(String shashTag) {
		mSwipeRefreshLayout.setRefreshing(true);
		ServiceForStandartConnection serviceStandartConnection = new ServiceForStandartConnection(
				this);
		URL = "https://api.service.example/SoshlApps.svc/GetTweetsByHashTagName/"
				+ shashTag.replace("#", "") 
				+ "/" + ApplicationContainer.GlobalContainer.getKey();
		Log.e("URL ", URL);

		serviceStandartConnection.setURL(URL);
		serviceStandartConnection.setListener(new CallBackListener() {

			@Override
			public void callback(String joResult) {
				if(joResult!=null)
				{
					// Only an exact "[]" skips parsing and goes straight to the cache; any other
					// non-null text, even an empty one, is handed to the parser.
					if (!joResult.equals("[]")) {
						TwitterListParser parse = new TwitterListParser();
						List<Twitter> twitterResult = parse
								.parseTwitterList(joResult);
						if (twitterResult != null) {
							if (twitterResult.size() > 0) {
		
								DisplayTwitterView(twitterResult);
								// A non-empty fresh list replaces every cached tweet under the
								// "false" flag: the rows are deleted first, then each fetched
								// tweet is added.
								DatabaseHelper database = new DatabaseHelper(TwitterDetailListActivity.this);
								if(database.getTwitterCount("false")>0){
									
									database.deleteTwitter("false");
									for (int i = 0; i < twitterResult.size(); i++) {
										database.addTwitter(
												twitterResult.get(i),"false");
									}
								}
								else
								{
									for (int i = 0; i < twitterResult.size(); i++) {
										database.addTwitter(
												twitterResult.get(i),"false");
									}
								}
								database.close();
							}
							else
							{
								DatabaseHelper database = new DatabaseHelper(TwitterDetailListActivity.this);
								// Cached tweets are requested with the hashtag ID from the intent,
								// and only when the "false" flag has any rows.
								if(database.getTwitterCount("false")>0){
									DisplayTwitterView(database.getAllTwitter( 
											TwitterDetailListActivity.this.hashTag,"false"));
								}
								database.close();
							}
						}
						else
						{
							DatabaseHelper database = new DatabaseHelper(TwitterDetailListActivity.this);
							if(database.getTwitterCount("false")>0){
									DisplayTwitterView(database.getAllTwitter( 
											TwitterDetailListActivity.this.hashTag,"false"));
							}
							database.close();
						}
						
					}
					else
					{
						DatabaseHelper database = new DatabaseHelper(TwitterDetailListActivity.this);
						if(database.getTwitterCount("false")>0){
								DisplayTwitterView(database.getAllTwitter( 
								TwitterDetailListActivity.this.hashTag,"false"));
						}
						database.close();
					}
				}
				else
				{
					// A null reply is treated as a failed request: cached tweets are shown if any
					// exist, and a toast is raised.
					DatabaseHelper database = new DatabaseHelper(TwitterDetailListActivity.this);
					if(database.getTwitterCount("false")>0){
						DisplayTwitterView(database.getAllTwitter( 
								TwitterDetailListActivity.this.hashTag,"false"));
					}
					database.close();
					Toast.makeText(TwitterDetailListActivity.this, "Failed to refresh the page",
							Toast.LENGTH_SHORT).show();
				}
				// Reached on every path, so the indicator always stops after the reply is handled.
				mSwipeRefreshLayout.setRefreshing(false);
				
			}
		});
		
		serviceStandartConnection.execute();

	}

	/**
	 * Expects the caller to have already removed "#"; onCreate does this before calling.
	 */
	public void getTwitterHashTagName(String shashTag) {
		mSwipeRefreshLayout.setRefreshing(true);
		ServiceForStandartConnection serviceStandartConnection = new ServiceForStandartConnection(
				this);
		URL = "https://api.service.example/SoshlApps.svc/GetTweetsByHashTagName/"
				+ shashTag
				+ "/" + ApplicationContainer.GlobalContainer.getKey();
		Log.e("URL ", URL);

		serviceStandartConnection.setURL(URL);
		serviceStandartConnection.setListener(new CallBackListener() {

			@Override
			public void callback(String joResult) {
				if(joResult!=null)
				{
					if (!joResult.equals("[]")) {
						TwitterListParser parse = new TwitterListParser();
						List<Twitter> twitterResult = parse
								.parseTwitterList(joResult);
						if (twitterResult != null) {
							if (twitterResult.size() > 0) {
		
								DisplayTwitterView(twitterResult);

								DatabaseHelper database = new DatabaseHelper(TwitterDetailListActivity.this);
								if(database.getTwitterCount("false")>0){
									
									database.deleteTwitter("false");
									for (int i = 0; i < twitterResult.size(); i++) {
										database.addTwitter(
												twitterResult.get(i),"false");
									}
								}
								else
								{
									for (int i = 0; i < twitterResult.size(); i++) {
										database.addTwitter(
												twitterResult.get(i),"false");
									}
								}
								database.close();
							}
							else
							{
								DatabaseHelper database = new DatabaseHelper(TwitterDetailListActivity.this);
								if(database.getTwitterCount("false")>0){
									DisplayTwitterView(database.getAllTwitter( 
											TwitterDetailListActivity.this.hashTag,"false"));
								}
								database.close();
							}
						}
						else
						{
							DatabaseHelper database = new DatabaseHelper(TwitterDetailListActivity.this);
							if(database.getTwitterCount("false")>0){
									DisplayTwitterView(database.getAllTwitter( 
											TwitterDetailListActivity.this.hashTag,"false"));
							}
							database.close();
						}
						
					}
					else
					{
						DatabaseHelper database = new DatabaseHelper(TwitterDetailListActivity.this);
						if(database.getTwitterCount("false")>0){
								DisplayTwitterView(database.getAllTwitter( 
								TwitterDetailListActivity.this.hashTag,"false"));
						}
						database.close();
					}
				}
				else
				{
					DatabaseHelper database = new DatabaseHelper(TwitterDetailListActivity.this);
					if(database.getTwitterCount("false")>0){
						DisplayTwitterView(database.getAllTwitter( 
								TwitterDetailListActivity.this.hashTag,"false"));
					}
					database.close();
					Toast.makeText(TwitterDetailListActivity.this, "Failed to refresh the page",
							Toast.LENGTH_SHORT).show();
				}
				mSwipeRefreshLayout.setRefreshing(false);
				
			}
		});
		
		serviceStandartConnection.execute();

	}
	/**
	 * Replaces the adapter on each call; rows here get no click handling.
	 */
	private void DisplayTwitterView(final List<Twitter> listTwitter) {
		twitterAdapter = new TwitterAdapter(
				TwitterDetailListActivity.this, R.layout.activity_twitterlist_item, listTwitter);

		listView = (ListView) findViewById(R.id.listTwitter);
		listView.setAdapter(twitterAdapter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnBack:
			// "Home" returns to MainActivity; any other value, including "Detail", goes to
			// TwitterMainActivity through CloseAndBack.
			if(PageType.equals("Home"))
			{
			SwipeState();
			Intent iMainActivity = new Intent();
			iMainActivity.setClass(TwitterDetailListActivity.this,
					MainActivity.class);
			iMainActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(iMainActivity);
			finish();
			}
			else
			{
				CloseAndBack();
			}
			break;
		case R.id.btnHome:
			// Clearing the search flag makes a later back key on a detail screen skip
			// SearchActivity and go to TwitterMainActivity.
			ApplicationContainer.GlobalContainer.setSearch(false);
			SwipeState();
			CloseAndBack();
			break;
		default:
			break;

		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean eventHandled = false;
		// the back button returns to the search results or the Twitter main screen
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (PageType.equals("Detail")) {
				// When a search is active, its stored text is sent back so SearchActivity can
				// rebuild the same results. Otherwise the key leads to TwitterMainActivity.
				if (ApplicationContainer.GlobalContainer.getSearch()) {
					Intent iSearchActivity = new Intent();
					iSearchActivity.setClass(TwitterDetailListActivity.this,
							SearchActivity.class);
					iSearchActivity.putExtra("SearchText", ApplicationContainer.GlobalContainer.getSearchText().toString());
					iSearchActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(iSearchActivity);
					finish();
					
				} else {
					SwipeState();
					CloseAndBack();
				}
			} else {
				CloseAndBack();
			}
			eventHandled = true;
		}
		return eventHandled;
	}

	/**
	 * Opens TwitterMainActivity, unlike the hashtag list screen's CloseAndBack, which opens
	 * MainActivity.
	 */
	public void CloseAndBack() {
		SwipeState();
		Intent iMainActivity = new Intent();
		iMainActivity.setClass(TwitterDetailListActivity.this,
				TwitterMainActivity.class);
		iMainActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(iMainActivity);
		finish();
	}

	public void SwipeState() {
		if(mSwipeRefreshLayout.isRefreshing())
			mSwipeRefreshLayout.setRefreshing(false);
	}
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops any pending delayed reload so it cannot run after the activity is destroyed.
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

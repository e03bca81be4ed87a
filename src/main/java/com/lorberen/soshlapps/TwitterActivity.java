/*
 * Shows a list of Twitter hashtags fetched from a web service for the key held in
 * ApplicationContainer, with pull-to-refresh and a fallback to locally cached rows. onCreate wires
 * the views and starts a load, and the service callback parses the reply. A non-empty list is
 * shown and replaces the cached hashtag rows; a null reply, or one that parses to nothing, shows
 * the cached rows instead. Tapping a row opens TwitterDetailListActivity for that hashtag, and the
 * back button or key reopens MainActivity and finishes this screen.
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
import com.lorberen.adapter.TwitterHashTagAdapter;
import com.lorberen.database.DatabaseHelper;
import com.lorberen.datamodel.ApplicationContainer;
import com.lorberen.datamodel.TwitterHashtag;
import com.lorberen.parser.TwitterHastagListParser;
import com.lorberen.services.CallBackListener;
import com.lorberen.services.ServiceForStandartConnection;

import java.util.List;

public class TwitterActivity extends Activity implements View.OnClickListener {
	/**
	 * Runs the delayed reload after a swipe; onDestroy clears its pending posts.
	 */
	Handler refreshHandler = new Handler();
	String URL;
	int mvalue = 0;
	TwitterHashTagAdapter twitterHashtagAdapter;

	ListView listView;
	Button btnBack;

	SwipeRefreshLayout mSwipeRefreshLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_twitter);
        Tracker tracker = GoogleAnalytics.getInstance(this).getTracker("UA-XXXXXXXX-X");
        tracker.set("&cd", "Lorberen twitter hashtag list activity");
        tracker.send(MapBuilder.createAppView().build());
        System.gc();
        Runtime.getRuntime().gc();
        
		// setUI must run before the first load, because getTwitterHashTag turns on the refresh
		// indicator through mSwipeRefreshLayout, which setUI looks up.
		setUI();

		getTwitterHashTag("");
	}

	public void setUI() {

		btnBack=(Button)findViewById(R.id.btnBack);
		btnBack.setOnClickListener(this);
		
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
				// A swipe waits 5000 ms before reloading; the adapter is rebuilt by
				// DisplayTwitterHashTagView whenever a result is shown.
				refreshHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						twitterHashtagAdapter=null;
						getTwitterHashTag("Refresh");
					}
				}, 5000);
			}
		});
	}

	/**
	 * The reply is sorted into cases. A null reply shows cached rows and a toast. An empty string
	 * does nothing but stop the indicator. A list that parses to null or to zero items falls back
	 * to the cached rows.
	 */
	public void getTwitterHashTag(String value) {
		mSwipeRefreshLayout.setRefreshing(true);
		ServiceForStandartConnection serviceStandartConnection = new ServiceForStandartConnection(
				this);
		URL = "https://api.service.example/SoshlApps.svc/GetHashTags/"
				+ ApplicationContainer.GlobalContainer.getKey();
		Log.e("URL ", URL);

		serviceStandartConnection.setURL(URL);
		serviceStandartConnection.setListener(new CallBackListener() {

			@Override
			public void callback(String joResult) {
				if(joResult!=null)
				{
					if (!joResult.equals("")) {
						TwitterHastagListParser parse = new TwitterHastagListParser();
						List<TwitterHashtag> twitterHashtagResult = parse
								.parseTwitterHastagList(joResult);

						if (twitterHashtagResult != null) {
							if (twitterHashtagResult.size() > 0) {
		
								DisplayTwitterHashTagView(twitterHashtagResult);
								// A fresh non-empty list replaces every cached row stored under
								// the "false" flag, because existing rows are deleted before the
								// new ones are added: 3 cached rows and 5 fetched leave 5.
								DatabaseHelper database = new DatabaseHelper(TwitterActivity.this);
								if(database.getTwitterHashtagCount("false")>0){
									
									database.deleteTwitterHashtag("false");
									for (int i = 0; i < twitterHashtagResult.size(); i++) {
										database.addTwitterHashtag(
												twitterHashtagResult.get(i),"false");
									}
								}
								else
								{
									for (int i = 0; i < twitterHashtagResult.size(); i++) {
										database.addTwitterHashtag(
												twitterHashtagResult.get(i),"false");
									}
								}
								database.close();
							}
							else
							{
								DatabaseHelper database = new DatabaseHelper(TwitterActivity.this);
								if(database.getTwitterHashtagCount("false")>0){
									DisplayTwitterHashTagView(database.getAllTwitterHashtag("false"));
								}
								database.close();
							}
						}
						else
						{
							DatabaseHelper database = new DatabaseHelper(TwitterActivity.this);
							if(database.getTwitterHashtagCount("false")>0){
								DisplayTwitterHashTagView(database.getAllTwitterHashtag("false"));
							}
							database.close();
						}
						
					}
				}
				else
				{
					DatabaseHelper database = new DatabaseHelper(TwitterActivity.this);
					if(database.getTwitterHashtagCount("false")>0){
						DisplayTwitterHashTagView(database.getAllTwitterHashtag("false"));
					}
					database.close();
					Toast.makeText(TwitterActivity.this, "Failed to refresh the page",
							Toast.LENGTH_SHORT).show();
				}
				// Reached on every path of the callback, so the indicator switched on at entry
				// always stops once the reply is handled.
				mSwipeRefreshLayout.setRefreshing(false);
				
			}
		});

		// Starts the request; the reply arrives in the callback set above.
		serviceStandartConnection.execute("");
	}

	/**
	 * Builds a new adapter over the given list on each call. The click listener reads that same
	 * list by position, so row positions must match list indexes.
	 */
	private void DisplayTwitterHashTagView(
			final List<TwitterHashtag> listTwitterHashtag) {
		twitterHashtagAdapter = new TwitterHashTagAdapter(TwitterActivity.this,
				R.layout.activity_twitterlist_item, listTwitterHashtag);

		listView = (ListView) findViewById(R.id.listTrendTopics);
		listView.setAdapter(twitterHashtagAdapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Log.i("testy", "I Clicked on Row " + position + " and it worked!");
				TwitterHashtag  twitterHashtag=listTwitterHashtag.get(position);
				
				Intent iTwitterDetailListActivity = new Intent();

				iTwitterDetailListActivity.setClass(TwitterActivity.this,
						TwitterDetailListActivity.class);
				
				// pass the page reference - to identify for previous Page
				iTwitterDetailListActivity.putExtra("PageType", "Detail");
				// The ID and text travel as strings. The detail screen builds its request from the
				// text and uses the ID for its cached fallback.
				iTwitterDetailListActivity.putExtra("ID", twitterHashtag.getHashTagID().toString());
				iTwitterDetailListActivity.putExtra("HashtagText", twitterHashtag.getHashTagText().toString());
				iTwitterDetailListActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(iTwitterDetailListActivity);
				// Finishing here means the way back comes through the detail screen's own back
				// handling, which starts a new activity.
				finish();
				System.gc();
				Runtime.getRuntime().gc();
				
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btnBack:
				SwipeState();
				Intent iMainActivity = new Intent();
				iMainActivity.setClass(TwitterActivity.this, MainActivity.class);
				iMainActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(iMainActivity);
				finish();
				break;
			default:
				break;

		}
	}

	/**
	 * Only the back key is taken, and it is routed to CloseAndBack; any other key returns false as
	 * unhandled.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean eventHandled = false;
		// if the key pushed was the back button go back to main menu
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			CloseAndBack();
			eventHandled = true;
		}
		return eventHandled;
	}

	public void CloseAndBack() {
			SwipeState();
			Intent iMainActivity = new Intent();
			iMainActivity.setClass(TwitterActivity.this, MainActivity.class);
			iMainActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(iMainActivity);
			finish();
	}
	
	/**
	 * Called before leaving so the refresh indicator is not left running.
	 */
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

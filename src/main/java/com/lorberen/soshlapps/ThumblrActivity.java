/*
 * Shows a list of Tumblr posts fetched from a web service and falls back to the posts cached in
 * DatabaseHelper when the response is missing, empty or unparsable. onCreate sets up analytics and
 * the views, then getThumblr sends the request, and its callback parses the JSON, shows the list
 * and replaces the cached rows. A swipe waits five seconds and then runs the same fetch again.
 * Tapping a row opens ThumblrDetailActivity with that post's ID and finishes this screen. Back
 * goes to SearchActivity or MainActivity, depending on the global search flag in
 * ApplicationContainer.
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
import android.widget.TextView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;
import com.lorberen.adapter.ThumblrAdapter;
import com.lorberen.database.DatabaseHelper;
import com.lorberen.datamodel.ApplicationContainer;
import com.lorberen.datamodel.Thumblr;
import com.lorberen.parser.ThumblrListParser;
import com.lorberen.services.CallBackListener;
import com.lorberen.services.ServiceForStandartConnection;
import com.lorberen.tools.FontType;

import java.util.List;

public class ThumblrActivity extends Activity implements View.OnClickListener{
	/**
	 * Holds the delayed refresh Runnable; onDestroy clears its queue so a pending refetch cannot
	 * fire after the activity is gone.
	 */
	Handler refreshHandler = new Handler();

	Button btnBack;

	SwipeRefreshLayout mSwipeRefreshLayout;
	String URL;
	TextView txtTitle1;
	ListView listView;
	ThumblrAdapter thumblrAdapter;
	FontType fType;
	
	/**
	 * The FontType is built at construction so the bold typeface is ready when setUI styles the
	 * title.
	 */
	public ThumblrActivity() {
		fType = new FontType(this);
	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_thumblr);
		//Getting Tracker from Google Analytics with your Google Analytics account’s tracking ID
		Tracker easyTracker =GoogleAnalytics.getInstance(this).getTracker("UA-00000000-0");
		//sending screen name to track by Google Analytics
		easyTracker.set("&cd", "Lorberen tumblr list activity");
		// One screen-view hit is sent per onCreate, so a recreated activity counts as a new view.
		easyTracker.send(MapBuilder.createAppView().build());
		System.gc();
    	Runtime.getRuntime().gc();
		// setUI must run first, because getThumblr calls setRefreshing on mSwipeRefreshLayout,
		// which is null until setUI assigns it.
		setUI();
		// The argument is not read inside getThumblr, so "" here and "Refresh" on swipe fetch the
		// same URL.
		getThumblr("");
    }
	
	public void setUI() {
		btnBack=(Button)findViewById(R.id.btnBack);
	    btnBack.setOnClickListener(this);
		
	    txtTitle1=(TextView)findViewById(R.id.txtTitle1);
		txtTitle1.setTypeface(fType.getFontBold());
		
		mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.activity_main_swipe_refresh_layout);
	    mSwipeRefreshLayout.setColorScheme(android.R.color.holo_blue_bright, 
	    		android.R.color.holo_green_light,
	    		android.R.color.holo_orange_light, 
	    		android.R.color.holo_red_light);
	    mSwipeRefreshLayout.setSize(SwipeRefreshLayout.LARGE);
	    mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			
			@Override
			public void onRefresh() {
				System.gc();
				Runtime.getRuntime().gc();
				// The spinner stays on through the 5000 ms delay; getThumblr turns it on again,
				// and only the callback turns it off.
				mSwipeRefreshLayout.setRefreshing(true);
				refreshHandler.postDelayed(new Runnable() {
					public void run() {
						thumblrAdapter=null;
						getThumblr("Refresh");
					}
				}, 5000);
			}
		});

	}
	
	public void getThumblr(String value) {
		mSwipeRefreshLayout.setRefreshing(true);
        ServiceForStandartConnection sfsc=new ServiceForStandartConnection(ThumblrActivity.this);
        // The request path ends with the global key, so the same key always fetches the same list.
        URL="https://api.example/SoshlApps.svc/GetTumblr/"+ApplicationContainer.GlobalContainer.getKey();
        Log.e("URL ",URL);
        sfsc.setURL(URL);
        sfsc.setListener(new CallBackListener() {
			@Override
			public void callback(String joResult) {
				// on an empty or failed response the cached list is shown instead
				if (joResult != null) {
					// A literal "[]" body is treated like a failed response and goes to the cache
					// branch, but without the toast.
					if (!joResult.equals("[]")) {
						ThumblrListParser parse=new ThumblrListParser();
						List<Thumblr> thumblrResult=parse.parseThumblrList(joResult);
						if(thumblrResult!=null){
							if(thumblrResult.size()>0){
								// The list is shown before the cache is written. When rows are
								// already stored under the "false" tag they are deleted first, so
								// the cache ends up holding exactly this response, in response
								// order.
								DisplayThumblrView(thumblrResult);
								DatabaseHelper db = new DatabaseHelper(ThumblrActivity.this);
								if(db.getThumblrCount("false")>0){
									db.deleteThumblr("false");
									for (int i=0;i<thumblrResult.size();i++) {
										db.addThumblr(thumblrResult.get(i),"false");
									}
								}else{
									for (int i=0;i<thumblrResult.size();i++) {
										db.addThumblr(thumblrResult.get(i),"false");
									}								
								}
								db.close();
							}else{
								// A parsed but empty list shows the cache only if it has rows;
								// otherwise the current list stays on screen.
								DatabaseHelper db = new DatabaseHelper(ThumblrActivity.this);
								if(db.getThumblrCount("false")>0)
									DisplayThumblrView(db.getAllThumblr("false"));
								db.close();
							}
							
						}else{
							DatabaseHelper db = new DatabaseHelper(ThumblrActivity.this);
							if(db.getThumblrCount("false")>0)
								DisplayThumblrView(db.getAllThumblr("false"));
							db.close();
						}
					
					}else{
						DatabaseHelper db = new DatabaseHelper(ThumblrActivity.this);
						if(db.getThumblrCount("false")>0)
							DisplayThumblrView(db.getAllThumblr("false"));
						db.close();
					}
				}else{
					DatabaseHelper db = new DatabaseHelper(ThumblrActivity.this);
					if(db.getThumblrCount("false")>0)
						DisplayThumblrView(db.getAllThumblr("false"));
					db.close();
					// Only a null response, such as a failed connection, shows the toast.
					Toast.makeText(ThumblrActivity.this, "Failed to refresh the page", Toast.LENGTH_SHORT).show();
				}
				// Every branch reaches this line, so the spinner stops whether the data came from
				// the network or the cache.
				mSwipeRefreshLayout.setRefreshing(false);
			
			}
		});
        sfsc.execute();
	}
	
	/**
	 * Each call builds a new adapter. The click listener captures listThumblr, so a position maps
	 * into the list currently shown; tapping position 2 sends the ID of the third post.
	 */
	private void DisplayThumblrView(final List<Thumblr> listThumblr) {
		thumblrAdapter = new ThumblrAdapter(ThumblrActivity.this, R.layout.activity_thumblr_item,listThumblr);
		listView = (ListView) findViewById(R.id.listPopularThumblr);
		listView.setAdapter(thumblrAdapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent iThumblrDetailActivity=new Intent();
				iThumblrDetailActivity.setClass(ThumblrActivity.this, ThumblrDetailActivity.class);
				iThumblrDetailActivity.putExtra("PageType", "Detail");
				iThumblrDetailActivity.putExtra("Id", listThumblr.get(position).getTumblrID());
				iThumblrDetailActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(iThumblrDetailActivity);									
				// This screen is finished, and the detail screen's back action starts a fresh
				// ThumblrActivity because its PageType is "Detail".
				finish();
				System.gc();
		    	Runtime.getRuntime().gc();
			}
		});
	}
	
	public void onClick(View v) {
		
		switch (v.getId()) {
			case R.id.btnBack:
				// The search flag decides the target: when it is set, the saved search text is
				// passed back to SearchActivity; otherwise CloseAndBack goes to MainActivity.
				if (ApplicationContainer.GlobalContainer.getSearch()){
					Intent iSearchActivity = new Intent();
					iSearchActivity.setClass(ThumblrActivity.this, SearchActivity.class);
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

	/**
	 * Mirrors the btnBack case and returns true only for the back key, consuming it; other keys
	 * return false without calling super.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag=false;
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			if (ApplicationContainer.GlobalContainer.getSearch()){
				Intent iSearchActivity = new Intent();
				iSearchActivity.setClass(ThumblrActivity.this, SearchActivity.class);
				iSearchActivity.putExtra("SearchText", ApplicationContainer.GlobalContainer.getSearchText().toString());
				iSearchActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(iSearchActivity);
				finish();
			} else {
				CloseAndBack();
			}				
			flag=true;
		} 
		return flag;
	}
	
	/**
	 * Stops the spinner and clears the global search state before starting MainActivity, so the
	 * next screen does not return to search results.
	 */
	public void CloseAndBack() {
		System.gc();
		Runtime.getRuntime().gc();
		SwipeState();
		ApplicationContainer.GlobalContainer.setSearch(false);
		ApplicationContainer.GlobalContainer.setSearchList(null);
		Intent iMainActivity=new Intent();
		iMainActivity.setClass(ThumblrActivity.this, MainActivity.class);
		iMainActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(iMainActivity);									
		finish();
	}
	
	public void SwipeState(){
		if(mSwipeRefreshLayout.isRefreshing()) {
			mSwipeRefreshLayout.setRefreshing(false);
        }
	}
    @Override
	protected void onDestroy() {
		super.onDestroy();
		// The null token removes every queued callback and message on this handler.
		refreshHandler.removeCallbacksAndMessages(null);
		btnBack=null;
		URL=null;
		listView=null;
		thumblrAdapter=null;
		txtTitle1=null;
		fType=null;
		SwipeState();
		System.gc();
    	Runtime.getRuntime().gc();
    	finish();
	}
    @Override
    public void onStart() {
       super.onStart();
       // Paired with activityStop in onStop, so EasyTracker sees the visible span of this screen.
       EasyTracker.getInstance(this).activityStart(this);
    }

    @Override
    public void onStop() {
       super.onStop();
       EasyTracker.getInstance(this).activityStop(this);
    }
}

/*
 * Shows the details of one Flickr item. onCreate reads the "PageType" and "Id" extras, binds the
 * views, and asks a web service for that item; the callback parses the JSON and fills the views
 * through getFlickr. If the reply is null, "[]", unparsable or empty, it falls back to the local
 * database instead. The item it loads is kept in the flickr field, and the share button depends on
 * it. The on-screen back button and the hardware back key follow the same routing, based on
 * PageType and the global search flag; every exit starts the next screen with
 * FLAG_ACTIVITY_NEW_TASK and then finishes this one.
 */
package com.lorberen.soshlapps;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.custom.android.image.SmartImageView;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;
import com.lorberen.database.DatabaseHelper;
import com.lorberen.datamodel.ApplicationContainer;
import com.lorberen.datamodel.Flickr;
import com.lorberen.datamodel.HomePage;
import com.lorberen.parser.FlickrListParser;
import com.lorberen.services.CallBackListener;
import com.lorberen.services.ServiceForStandartConnection;
import com.lorberen.tools.FontType;

import java.util.List;

public class FlickrDetailActivity extends Activity implements View.OnClickListener {

	Typeface fontRegular,fontBold,fontMyriadPro;
	/**
	 * Built during field initialization with the activity as context, so it exists before onCreate
	 * runs; setUI and the font fields both read from it.
	 */
	FontType fType = new FontType(this);
	String Id;
	Button btnBack;
	Button btnHome;
	Button flickrShared;
	SmartImageView imgFlickr;
	HomePage homePage;
	TextView txtOwnerName, txtViews, txtTitle;
	TextView txtTitle1;
	/**
	 * Null until the service or the database supplies an item; while it is null, the share button
	 * does nothing.
	 */
	Flickr flickr;
	/**
	 * Set from the "Home" or "Detail" extra. Any other value loads no item, and back then goes to
	 * FlickrActivity.
	 */
	String PageType;
	int index;
	 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_flickr_item_detail);
		// Sends one app-view hit tagged with the screen name each time the activity is created,
		// separately from the EasyTracker start and stop calls.
		Tracker t = GoogleAnalytics.getInstance(this).getTracker("UA-XXXXXXXX-X");
	    t.set("&cd", "Picshare flickr details activity");
	    t.send(MapBuilder.createAppView().build());
		System.gc();
		Runtime.getRuntime().gc();

		// Must run before getFlickrById, because the asynchronous callback writes into these
		// views.
		setUI();

		// Kept in fields because getFlickr reapplies these typefaces after filling the text.
		fontRegular = fType.getFontRegular();
		fontBold = fType.getFontBold();
		fontMyriadPro = fType.getFontMyriadPro();
		// Assumes the launching intent carries extras; both recognised page types then request the
		// item the same way.
		PageType = getIntent().getExtras().getString("PageType");
		// for home screen
		if (PageType.equals("Home")) {
			
			Id = getIntent().getExtras().getString("Id");
			getFlickrById(Id);

		}
		// for detail list screen
		if (PageType.equals("Detail")) {
			Id = getIntent().getExtras().getString("Id");
			getFlickrById(Id);
			
		}


	}

	public void setUI() {

		btnBack = (Button) findViewById(R.id.btnBack);
		btnBack.setOnClickListener(this);
		flickrShared = (Button) findViewById(R.id.flickrShared);
		flickrShared.setOnClickListener(this);
		btnHome = (Button) findViewById(R.id.btnHome);
		btnHome.setOnClickListener(this);
		txtTitle1 = (TextView) findViewById(R.id.txtTitle1);
		txtTitle1.setTypeface(fType.getFontBold());
		imgFlickr = (SmartImageView) findViewById(R.id.imgFlickr);
		txtOwnerName = (TextView) findViewById(R.id.txtOwnerName);
		txtOwnerName.setTypeface(fType.getFontBold());
		txtViews = (TextView) findViewById(R.id.txtViews);
		txtViews.setTypeface(fType.getFontMyriadPro());
		txtTitle = (TextView) findViewById(R.id.txtTitle);
		txtTitle.setTypeface(fType.getFontMyriadPro());

	}

	/**
	 * Builds the request URL from the item id and the global key. For example, Id "42" gives
	 * ".../GetFlickrByID/42/" followed by the key. The fetch runs through the connection object,
	 * and the listener receives the raw response string.
	 */
	public void getFlickrById(String Id) {

		ServiceForStandartConnection serviceStandartConnection = new ServiceForStandartConnection(
				this);
		String URL = "https://api.example/Service.svc/GetFlickrByID/"
				+ Id + "/" + ApplicationContainer.GlobalContainer.getKey();

		Log.e("URL ", URL);

		serviceStandartConnection.setURL(URL);
		serviceStandartConnection.setListener(new CallBackListener() {
			@Override
			public void callback(String joResult) {

				// A null response is the only case that also shows the failure toast; the other
				// fallbacks recover silently from the database.
				if (joResult != null) {

					if (!joResult.equals("[]")) {

						FlickrListParser parse = new FlickrListParser();
						List<Flickr> flickrResult = parse.parseFlickrList(joResult);
						if (flickrResult != null) {
							if (flickrResult.size() > 0) {
								
								// Only the first parsed item is shown, even if the service returns
								// several.
								flickr = flickrResult.get(0);
								getFlickr(flickrResult.get(0));

							} else {
								// Offline fallback: looks up the item by id only when at least one
								// row matches the "false" flag. Otherwise the views keep their
								// layout defaults and flickr stays null.
								DatabaseHelper database = new DatabaseHelper(FlickrDetailActivity.this);
								int totalHomeNewsCount = 0;
								// check for offline flickr
								totalHomeNewsCount = database.getFlickrCount("false");
								if (totalHomeNewsCount > 0) {
									getFlickr(database.getFlickrById(Id.toString(), "false"));
									flickr = database.getFlickrById(Id.toString(), "false");
								}
								database.close();

							}

						} else {
							DatabaseHelper database = new DatabaseHelper(FlickrDetailActivity.this);
							int totalHomeNewsCount = 0;
							// check for offline flickr
							totalHomeNewsCount = database.getFlickrCount("false");
							if (totalHomeNewsCount > 0) {
								getFlickr(database.getFlickrById(Id.toString(), "false"));
								flickr = database.getFlickrById(Id.toString(), "false");
							}
							database.close();

						}

					} else {
						// offline flickr

						DatabaseHelper database = new DatabaseHelper(FlickrDetailActivity.this);
						int totalHomeNewsCount = 0;
						// check for offline flickr
						totalHomeNewsCount = database.getFlickrCount("false");
						if (totalHomeNewsCount > 0) {
							getFlickr(database.getFlickrById(Id.toString(), "false"));
							flickr = database.getFlickrById(Id.toString(), "false");
						}
						database.close();
					}

				} else {
					// offline flickr

					DatabaseHelper database = new DatabaseHelper(FlickrDetailActivity.this);
					int totalHomeNewsCount = 0;
					// check for offline flickr
					totalHomeNewsCount = database.getFlickrCount("false");
					if (totalHomeNewsCount > 0) {
						getFlickr(database.getFlickrById(Id.toString(), "false"));
						flickr = database.getFlickrById(Id.toString(), "false");
					}
					database.close();

					// Tells the user the network refresh failed, even if a cached item was shown
					// just before.
					Toast.makeText(FlickrDetailActivity.this,
							"Failed to refresh the page", Toast.LENGTH_SHORT)
							.show();
				}

			}
		});

		serviceStandartConnection.execute();
	}

	/**
	 * Copies the item's fields into the views; the image view shows the loading drawable both
	 * while fetching and if the fetch fails.
	 */
	public void getFlickr(Flickr flickr) {

		// load image

		imgFlickr.setImageUrl(flickr.getUrl_n(),
				R.drawable.loading, R.drawable.loading);
		// load owner name
		
		txtOwnerName.setText(flickr.getOwnerName());
		txtOwnerName.setTypeface(fontBold);
	
		
		// load header title
		txtTitle1.setText(flickr.getOwnerName());
		
		// load title
		
		txtTitle.setText(flickr.getTitle());
		txtTitle.setTypeface(fontMyriadPro);
		
		// load ViewedCount
		txtViews.setText(flickr.getViews() + " Views");

		

	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		
		case R.id.btnBack:
			// From Home, back returns to search results if a search is active, otherwise to
			// MainActivity; from Detail it returns to the Flickr list.
			if (PageType.equals("Home")) {
				
				//check, If Searching was done on Home screen 
				if(ApplicationContainer.GlobalContainer.getSearch())
				{
					// goto SearchActivity
					Intent iSearchActivity = new Intent();
					iSearchActivity.setClass(this, SearchActivity.class);
					// Requires the global search text to be non-null whenever the search flag is
					// set.
					iSearchActivity.putExtra("SearchText", ApplicationContainer.GlobalContainer.getSearchText().toString());
					iSearchActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(iSearchActivity);
					finish();
					
				}else{
					
					// goto MainActivity	
					CloseAndBack();
				}

			} else {
				Intent iFlickrListActivity = new Intent();
				iFlickrListActivity.setClass(FlickrDetailActivity.this,
						FlickrActivity.class);
				iFlickrListActivity
						.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(iFlickrListActivity);
				finish();
			}
			break;
		case R.id.btnHome:
			
			// goto MainActivity
			CloseAndBack();
			ApplicationContainer.GlobalContainer.setSearch(false);
			break;
		case R.id.flickrShared:
			// Sharing is skipped until an item has been loaded from either source.
			if (flickr == null) {
				break;
			}
			
			Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
			sharingIntent.setType("text/plain");
			sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, flickr.getOwnerName());
			// Shares the image URL as plain text, with the owner name as the subject.
			sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, flickr.getUrl_n());
			startActivity(Intent.createChooser(sharingIntent, "Share via"));
			
			break;
		}

	}

	/**
	 * Mirrors the back-button branch of onClick. It consumes only the back key, returning true;
	 * every other key returns false without calling super.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean actionTaken = false;

		if (keyCode == KeyEvent.KEYCODE_BACK) {

			if (PageType.equals("Home")) {
				
				//check, If Searching was done on Home screen 
				if(ApplicationContainer.GlobalContainer.getSearch())
				{
					// goto SearchActivity
					Intent iSearchActivity = new Intent();
					iSearchActivity.setClass(this, SearchActivity.class);
					iSearchActivity.putExtra("SearchText", ApplicationContainer.GlobalContainer.getSearchText().toString());
					iSearchActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(iSearchActivity);
					finish();
					
				}else{
					
					// goto MainActivity	
					CloseAndBack();
				}

			} else {

				Intent iFlickrListActivity = new Intent();
				iFlickrListActivity.setClass(FlickrDetailActivity.this,
						FlickrActivity.class);
				iFlickrListActivity
						.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(iFlickrListActivity);
				finish();
			}
			
			actionTaken = true;
		}

		return actionTaken;
	}

	/**
	 * Clears the global search flag and search list before opening MainActivity, so later back
	 * presses from a Home detail no longer route to SearchActivity.
	 */
	public void CloseAndBack() {
		ApplicationContainer.GlobalContainer.setSearch(false);
		ApplicationContainer.GlobalContainer.setSearchList(null);
		Intent iMainActivity = new Intent();
		iMainActivity.setClass(this, MainActivity.class);
		iMainActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(iMainActivity);
		finish();

	}
	

	@Override
	public void onDestroy() {
		super.onDestroy();
		System.gc();
		Runtime.getRuntime().gc();
	}
	
	@Override
	public void onStart() {
	    super.onStart();
	    // Paired with activityStop in onStop, so EasyTracker sees each visible period of this
	    // screen.
	    EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	public void onStop() {
	    super.onStop();
	    EasyTracker.getInstance(this).activityStop(this);
	}

}

/*
 * Shows one Instagram post, fetched by the id passed in the starting intent, and routes the back,
 * home and share buttons. onCreate binds the views through setUI before getInstagramById runs,
 * because the request callback fills those views through getInstagram. When the response is null
 * or "[]", or parses to null or to an empty list, the post is read from the local database
 * instead, but only if the "false" rows there are not empty. The instagram field is set only
 * inside that callback, and sharing waits for it. Back navigation depends on the "PageType" extra
 * and the search flag shared through ApplicationContainer.GlobalContainer.
 */
package com.lorberen.soshlapps;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Html;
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
import com.lorberen.datamodel.HomePage;
import com.lorberen.datamodel.Instagram;
import com.lorberen.parser.InstagramListParser;
import com.lorberen.services.CallBackListener;
import com.lorberen.services.ServiceForStandartConnection;
import com.lorberen.tools.DateParser;
import com.lorberen.tools.FontType;
import com.lorberen.tools.HashtagTagParser;

import java.util.List;

/**
 * Acts as the click listener for its own buttons, so setUI registers this activity on all three
 * and onClick tells them apart by view id.
 */
public class InstagramDetailActivity extends Activity implements View.OnClickListener {
	
	Button btnBack, Instagramshared, btnHome;
	TextView txtTitle1, txtUserName, txtDate, txtLikeCount, txtInstagramContent;	
	/**
	 * Built during field initialisation, before onCreate; its font getters are only called from
	 * onCreate and setUI.
	 */
	FontType fType = new FontType(this);
	
	Typeface fontRegular,fontBold,fontMyriadPro;
	/**
	 * Post currently shown; it stays null until the request callback assigns it, which the share
	 * button checks.
	 */
	Instagram instagram;
	HomePage homePage;
	int  index;	
	String Id;
	
	SmartImageView imageProfile,imgInstagram;

	/**
	 * Compared against "Home" in onClick and onKeyDown; any other value sends back navigation to
	 * the Instagram list.
	 */
	String PageType;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_instagram_item_detail);
		//Google analytics tracking
		Tracker easyTracker = GoogleAnalytics.getInstance(this).getTracker("UA-00000000-0");
		// The screen name is set on the tracker before the app view hit is built and sent, so that
		// hit carries this name.
		easyTracker.set("&cd", "Lorberen instagram details activity");
		easyTracker.send(MapBuilder.createAppView().build());
		
		
		// Both calls only request a collection from the runtime; neither guarantees one runs.
		System.gc();
	    Runtime.getRuntime().gc();

		fontRegular = fType.getFontRegular();
		fontBold = fType.getFontBold();
		fontMyriadPro = fType.getFontMyriadPro();
		// setUI has to come before getInstagramById, since the callback writes into the views it
		// binds.
		setUI();

        // Both values come from the extras of the intent that started this screen; getExtras() is
        // read without a null check.
        PageType = getIntent().getExtras().getString("PageType");  
        Id = getIntent().getExtras().getString("Id");  
		getInstagramById(Id);		
	}

	public void setUI(){
		btnBack = (Button) findViewById(R.id.btnBack);
		btnBack.setOnClickListener(this);
		
		Instagramshared = (Button) findViewById(R.id.Instagramshared);
		Instagramshared.setOnClickListener(this);
		
		btnHome = (Button) findViewById(R.id.btnHome);	
		btnHome.setOnClickListener(this);
		
		txtTitle1 = (TextView) findViewById(R.id.txtTitle1);
		txtTitle1.setTypeface(fType.getFontBold());
		
		imageProfile = (SmartImageView)findViewById(R.id.imageProfile);
		imgInstagram = (SmartImageView)findViewById(R.id.imgInstagram);
		
		txtUserName = (TextView) findViewById(R.id.txtUserName);
		txtUserName.setTypeface(fontBold);
		
		txtDate = (TextView) findViewById(R.id.txtDate);
		txtDate.setTypeface(fontRegular);

		txtLikeCount = (TextView) findViewById(R.id.txtLikeCount);
		txtLikeCount.setTypeface(fontMyriadPro);
		
		txtInstagramContent = (TextView) findViewById(R.id.txtInstagramContent);
		txtInstagramContent.setTypeface(fontRegular);
	}
		
	public void getInstagramById(final String Id){			
		ServiceForStandartConnection serviceStandartConnection = new ServiceForStandartConnection(this);		
		// The key is the last path segment, so the log line below cuts at the last '/': for an Id
		// of 42 it logs the URL ending in "/GetInstagramByID/42/" without the key.
		String URL = "https://api.example/SoshlApps.svc/GetInstagramByID/" + Id + "/" + ApplicationContainer.GlobalContainer.getKey();
		// logged without the trailing key
		Log.e("URL ", URL.substring(0, URL.lastIndexOf('/') + 1));
		serviceStandartConnection.setURL(URL);
		// The listener gets the raw response text; a null response falls back to the cache and
		// also shows a toast.
		serviceStandartConnection.setListener(new CallBackListener() {
			@Override public void callback(String joResult) {
				if(joResult != null)
				{
					// An empty JSON array is treated like no data and goes straight to the cached
					// copy.
					if(!joResult.equals("[]"))
					{
						InstagramListParser parse = new InstagramListParser();						
						List<Instagram> instagramResult = parse.parseInstagramList(joResult);
						if(instagramResult != null)
						{
							if(instagramResult.size() > 0)
							{
								// Only the first parsed post is used, even when the service
								// returns several.
								instagram = instagramResult.get(0);
								getInstagram(instagramResult.get(0));								
							}
							else
							{
								// The count check only proves the table has rows, not that this Id
								// is among them; getInstagram returns early for a row with no id.
								// The row is looked up twice, once to display and once to store in
								// the field.
								DatabaseHelper database = new DatabaseHelper(InstagramDetailActivity.this);		
								if(database.getInstagramCount("false") > 0)
								{
									getInstagram(database.getInstagramById(Id.toString(), "false"));
									instagram = database.getInstagramById(Id.toString(), "false");
								}
								database.close();	
							}
						}
						else
						{
							DatabaseHelper database = new DatabaseHelper(InstagramDetailActivity.this);		
							if(database.getInstagramCount("false") > 0)
							{
								getInstagram(database.getInstagramById(Id.toString(), "false"));
								instagram = database.getInstagramById(Id.toString(), "false");
							}
							database.close();		
						}
					}
					else
					{
						DatabaseHelper database = new DatabaseHelper(InstagramDetailActivity.this);		
						if(database.getInstagramCount("false") > 0)
						{
							getInstagram(database.getInstagramById(Id.toString(), "false"));
							instagram = database.getInstagramById(Id.toString(), "false");
						}
						database.close();	
					}
				}
				else
				{
					DatabaseHelper database = new DatabaseHelper(InstagramDetailActivity.this);		
					if(database.getInstagramCount("false") > 0)
					{
						getInstagram(database.getInstagramById(Id.toString(), "false"));
						instagram = database.getInstagramById(Id.toString(), "false");
					}
					database.close();	
					// The toast appears only for a null response, not for "[]" or for a result
					// that could not be parsed.
					Toast.makeText(InstagramDetailActivity.this, "Failed to refresh the page", Toast.LENGTH_SHORT).show();
				}
			}
		});
		serviceStandartConnection.execute();	
	}
	
	/**
	 * Fills the views from the given post; it does not touch the instagram field, which the
	 * callback assigns itself.
	 */
	public void getInstagram(Instagram instagram)
	{
		// A cache lookup that found no row gives an empty post, and that shows nothing.
		if (instagram.getInstagramID() == null) return;
		imageProfile.setImageUrl(instagram.getProfilePicture(), R.drawable.loading, R.drawable.loading);
		imgInstagram.setImageUrl(instagram.getMediaURL(), R.drawable.loading, R.drawable.loading);
		
		txtUserName.setText(instagram.getUserName());
		txtTitle1.setText(instagram.getUserName());
		
		// Strips the "/Date(...+0000)/" wrapper down to the millisecond value
		String dataString = instagram.getInsertDate().replace("Date", "").replace("/", "").replace("(", "").replace(")", "").replace("+0000", "");		
		// Example: "/Date(123456789000+0000)/" becomes "123456789000". Any other leftover text,
		// such as a different offset, makes Long.valueOf throw NumberFormatException.
		long dataLong = Long.valueOf(dataString);
		// java.sql.Date extends java.util.Date, and the milliseconds are handed on unchanged to
		// DateParser.getTimeAgo for the relative text.
		java.sql.Date date = new java.sql.Date(dataLong);
		String timeAgo = DateParser.getTimeAgo(date, InstagramDetailActivity.this);		
		txtDate.setText(timeAgo);		
		
		// A like count of 12 shows as "12 Likes".
		txtLikeCount.setText(instagram.getMediaLikeCount()+ " Likes");
		
		HashtagTagParser hashtagParser = new HashtagTagParser(this);
    	// The hashtag parser returns HTML markup, which Html.fromHtml turns into styled text for
    	// the view.
    	txtInstagramContent.setText(Html.fromHtml(hashtagParser.getInstagramHastagTagParse(instagram.getMediaCaptionAndText())));
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnBack:
				// From the home flow, an active search goes back to SearchActivity with the saved
				// search text; otherwise CloseAndBack returns to MainActivity.
				if(PageType.equals("Home"))
				{
					if(ApplicationContainer.GlobalContainer.getSearch())
		     		  {
		     			  Intent iSearchActivity = new Intent();
		    			  iSearchActivity.setClass(InstagramDetailActivity.this, SearchActivity.class);            
		    			  iSearchActivity.putExtra("SearchText", ApplicationContainer.GlobalContainer.getSearchText().toString());
		    			  // Each back route starts the target with FLAG_ACTIVITY_NEW_TASK and then
		    			  // calls finish(), so this screen does not stay on the stack.
		    			  iSearchActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		    			  startActivity(iSearchActivity);
		    			  finish();
		     		 }
					else
					{
						CloseAndBack();
					}
				}
				else
				{
					// Go to Instagram List
					Intent iInsagramListActivity = new Intent();
					iInsagramListActivity.setClass(InstagramDetailActivity.this, InstagramActivity.class);
	   				iInsagramListActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	   				InstagramDetailActivity.this.startActivity(iInsagramListActivity);
	   				InstagramDetailActivity.this.finish();				
				}
			break;
			
			
		case R.id.btnHome:
			CloseAndBack();
			ApplicationContainer.GlobalContainer.setSearch(false);
			break;
			
		// Shares the user name as the subject and the media URL as the text, once a callback has
		// set the instagram field.
		case R.id.Instagramshared:			
			if (instagram == null) {
				break;
			}
		     Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		     sharingIntent.setType("text/plain");  
		     sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,instagram.getUserName());
			 sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, instagram.getMediaURL());
		     startActivity(Intent.createChooser(sharingIntent,"Share via"));
			break;
			
			
		default:
			break;
		}
		
	}
	// Android back key pressed
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the back key is consumed and returns true; every other key returns false without
		// calling super.
		boolean res = false;
		    switch (keyCode) {
		        case KeyEvent.KEYCODE_BACK:
		            res = true;
		            // Same routing as the btnBack branch in onClick.
		            if(PageType.equals("Home"))
		            {
		            	 if(ApplicationContainer.GlobalContainer.getSearch())
		            	 {
		            		 Intent iSearchActivity = new Intent();
			      			  iSearchActivity.setClass(InstagramDetailActivity.this, SearchActivity.class);            
			      			  iSearchActivity.putExtra("SearchText", ApplicationContainer.GlobalContainer.getSearchText().toString());
			      			  iSearchActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			      			  startActivity(iSearchActivity);
			      			  finish();
		            	 }
		            	 else
		            	 {
		            		 CloseAndBack();
		            	 }
		            } 
		            else 
		            {
		    		 // Go to Instagram List
		   			  Intent iInsagramListActivity = new Intent();
		   			  iInsagramListActivity.setClass(InstagramDetailActivity.this, InstagramActivity.class);
		   			  iInsagramListActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		   			  InstagramDetailActivity.this.startActivity(iInsagramListActivity);
		   			  InstagramDetailActivity.this.finish();				
		            }       
		            break;		        
		    }
		    return res;
	}
	
	/**
	 * Clears the shared search flag and search list before opening MainActivity, so the next
	 * screen starts without a pending search.
	 */
	public void CloseAndBack() {
		ApplicationContainer.GlobalContainer.setSearch(false);
		ApplicationContainer.GlobalContainer.setSearchList(null);
		Intent iMainActivity = new Intent();
		iMainActivity.setClass(InstagramDetailActivity.this, MainActivity.class);
		iMainActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		InstagramDetailActivity.this.startActivity(iMainActivity);
		InstagramDetailActivity.this.finish();
	}
	
	@Override
	    public void onDestroy() {
	        super.onDestroy();
	        System.gc();
	        Runtime.getRuntime().gc();
	    }
	/**
	 * Paired with activityStop in onStop so the analytics library sees when this screen starts and
	 * stops.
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

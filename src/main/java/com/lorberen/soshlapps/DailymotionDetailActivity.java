/*
 * Shows one video item. It reads PageType and Id from the starting intent and fetches the item
 * from the web service. It then fills the avatar, owner, title and view count and starts the
 * embedded player. When the reply is null or "[]", or parsing gives null or no items, the item
 * comes from the local database instead. An empty-string reply shows a notice and returns to
 * MainActivity. Back navigation depends on PageType and on the shared search flag in
 * ApplicationContainer.GlobalContainer.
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
import com.google.analytics.tracking.android.Fields;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;
import com.lorberen.dailymotionplayer.DMWebVideoView;
import com.lorberen.database.DatabaseHelper;
import com.lorberen.datamodel.ApplicationContainer;
import com.lorberen.datamodel.Dailymotion;
import com.lorberen.datamodel.HomePage;
import com.lorberen.parser.DailymotionListParser;
import com.lorberen.services.CallBackListener;
import com.lorberen.services.ServiceForStandartConnection;
import com.lorberen.tools.FontType;

import java.util.List;

public class DailymotionDetailActivity extends Activity implements View.OnClickListener {

	Button btnHome, btnBack,dailymotionShared;
	SmartImageView imageOwnerAvatar360Url;
	DMWebVideoView videoDailymotion;
	Dailymotion dailymotion;
	HomePage homePage;
	TextView txtOwnerUserName, txtViewsTotal, txtTitle,txtTitle1;
	Typeface fontBold, fontMyriadPro, fontRegular;
	/**
	 * Created with the activity as its context during construction, before onCreate runs. onCreate
	 * and setUI read fonts from it.
	 */
	FontType fType = new FontType(this);
	String Id,PageType;
	int index;

	@Override
	protected void onCreate(Bundle SavedInstanceState) {
		super.onCreate(SavedInstanceState);
		setContentView(R.layout.activity_dailymotion_item_detail);
		
		Tracker easyTracker = GoogleAnalytics.getInstance(this).getTracker("UA-00000000-0");
		easyTracker.set(Fields.SCREEN_NAME, "Lorberen dailymotion details activity");
		easyTracker.send(MapBuilder.createAppView().build());
		
		System.gc();
		Runtime.getRuntime().gc();		
		setUI();
	
		fontRegular = fType.getFontRegular();
		fontBold = fType.getFontBold();
		fontMyriadPro = fType.getFontMyriadPro();

		// The starting intent must carry a PageType extra, because it is dereferenced here and in
		// every back path. "Home" and "Detail" both load the item by Id. Any other value leaves
		// the screen unfilled.
		PageType= getIntent().getExtras().getString("PageType");
		
	    	if(PageType.equals("Home"))
	    	{
			Id = getIntent().getExtras().getString("Id");		    		    
			getDailymotionById(Id);
	    	}
	    	
	    	if(PageType.equals("Detail"))
	    	{
			Id = getIntent().getExtras().getString("Id");			
			getDailymotionById(Id);
	    	}
	}

	/**
	 * Must run after setContentView, because each lookup searches that layout. The fields set here
	 * are later used by getDailymotion and the click handlers.
	 */
	public void setUI() {
	
			btnBack = (Button) findViewById(R.id.btnBack);
			btnBack.setOnClickListener(this);
			
			dailymotionShared = (Button) findViewById(R.id.dailymotionShared);
			dailymotionShared.setOnClickListener(this);
			
			btnHome = (Button) findViewById(R.id.btnHome);
			btnHome.setOnClickListener(this);

			txtTitle1 = (TextView) findViewById(R.id.txtTitle1);
			txtTitle1.setTypeface(fType.getFontBold());

			imageOwnerAvatar360Url = (SmartImageView) findViewById(R.id.imageOwnerAvatar360Url);

			videoDailymotion = (DMWebVideoView) findViewById(R.id.videoDailymotion);
			
			txtOwnerUserName = (TextView) findViewById(R.id.txtOwnerUserName);
			
			txtViewsTotal = (TextView) findViewById(R.id.txtViewsTotal);
			
			txtTitle = (TextView) findViewById(R.id.txtTitle);
			
		
	}

	/**
	 * Builds .../GetDailymotionByID/<Id>/<key> and starts the task with no arguments.
	 * ServiceForStandartConnection therefore requests this URL unchanged, apart from the optional
	 * host override.
	 */
	public void getDailymotionById(String Id) {
		ServiceForStandartConnection serviceStandartConnection = new ServiceForStandartConnection(DailymotionDetailActivity.this);
		String URL = "https://api.mobileapps.example/MobileApps.svc/GetDailymotionByID/" + Id + "/" + ApplicationContainer.GlobalContainer.getKey();
		Log.e("URL ", URL);
		serviceStandartConnection.setURL(URL);

		serviceStandartConnection.setListener(new CallBackListener() {
			// Runs on the main thread after the request. Example: a reply of "[]" skips parsing
			// and loads the row for Id from the database, provided the count for "false" is above
			// zero. A null reply does the same and also shows a refresh notice.
			public void callback(String joResult) {
				
					// Falls back to the local database when the service gives no usable data
					if(!"".equals(joResult))
					{
						// Null replies get this far because "".equals(null) is false in the test
						// above. They take the last else branch below.
						if (joResult != null) {
							if (!joResult.equals("[]")) {
								DailymotionListParser parse = new DailymotionListParser();
								List<Dailymotion> dailymotionResult = parse.parseDailymotionList(joResult);

								if (dailymotionResult != null) {
									if (dailymotionResult.size() > 0) {
										// Only the first parsed item is used. It is also stored in
										// the field so the share button can use it.
										dailymotion = dailymotionResult.get(0);
										getDailymotion(dailymotionResult.get(0));
									} else {
										DatabaseHelper database = new DatabaseHelper(DailymotionDetailActivity.this);
										// The lookup runs only when the count for "false" is above
										// zero. A count of zero leaves the views empty and the
										// dailymotion field unchanged.
										if (database.getDailymotionCount("false") > 0) {
											getDailymotion(database.getDailymotionById(Id.toString(),"false"));
											dailymotion = database.getDailymotionById(Id.toString(),"false");
										}
										database.close();
									}
								} else {
									DatabaseHelper database = new DatabaseHelper(DailymotionDetailActivity.this);
									if (database.getDailymotionCount("false") > 0) {
										getDailymotion(database.getDailymotionById(Id.toString(),"false"));
										dailymotion = database.getDailymotionById(Id.toString(),"false");
									}
									database.close();
								}
								

							} else {
								DatabaseHelper database = new DatabaseHelper(DailymotionDetailActivity.this);
								if (database.getDailymotionCount("false") > 0) {
									getDailymotion(database.getDailymotionById(Id.toString(),"false"));
									dailymotion = database.getDailymotionById(Id.toString(),"false");
								}
								database.close();
							}
						} else {
							DatabaseHelper database = new DatabaseHelper(DailymotionDetailActivity.this);
							if (database.getDailymotionCount("false") > 0) {
								getDailymotion(database.getDailymotionById(Id.toString(),"false"));
								dailymotion = database.getDailymotionById(Id.toString(),"false");
							}
							database.close();
							Toast.makeText(DailymotionDetailActivity.this, "Failed to refresh the page", Toast.LENGTH_SHORT).show();
						}
					}else {Toast.makeText(DailymotionDetailActivity.this, "Data not found", Toast.LENGTH_SHORT).show(); CloseAndBack();}
				}
		});
		// execute returns at once and the callback above fills the views later, so setUI must
		// already have run.
		serviceStandartConnection.execute();
	}

	/**
	 * Called from both the network result and the database fallback. It fills the views from one
	 * item and starts playback.
	 */
	public void getDailymotion(Dailymotion dailymotion) {
		// A cache lookup that found no row gives an empty post, and that shows nothing.
		if (dailymotion.getDailymotionID() == null) return;

		imageOwnerAvatar360Url.setImageUrl(dailymotion.getOwnerAvatar360Url(), R.drawable.loading, R.drawable.loading);
		// getUrl is trimmed here and the id below comes from getEmbedUrl, so both must be
		// non-null. A blank getUrl skips the player and shows a notice.
		if(!dailymotion.getUrl().trim().equals(""))
		{
			// The video id is the last path segment of the embed URL
			String LINK = dailymotion.getEmbedUrl(); 
			// Example: an embed URL ending in /embed/video/x7abc gives x7abc. A URL with no slash
			// is kept whole, because lastIndexOf gives -1 and substring then starts at 0.
			String result = LINK.substring(LINK.lastIndexOf("/") + 1);
			System.out.println("videoid "+result );
			videoDailymotion.setVideoId(result);
			videoDailymotion.setAutoPlay(true);
			videoDailymotion.load();
		}else {Toast.makeText(this, "Can't display video", Toast.LENGTH_SHORT).show();}
		txtTitle1.setText(dailymotion.getOwnerUserName());
		txtOwnerUserName.setText(dailymotion.getOwnerUserName());
		txtViewsTotal.setText(dailymotion.getViewsTotal() + " Views");
		txtTitle.setText(dailymotion.getTitle());
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnBack:
			
				if(PageType.equals("Home"))
			    	{
			    		// After a search, SearchActivity is reopened with the saved search text,
			    		// which must be non-null here. Otherwise CloseAndBack clears the search
			    		// state and goes to MainActivity. Any PageType other than "Home" leads to
			    		// DailymotionMainActivity.
			    		if( ApplicationContainer.GlobalContainer.getSearch() )
			    		{
			    			Intent iSearchActivity = new Intent();
					    	iSearchActivity.setClass(this, SearchActivity.class);
					    	iSearchActivity.putExtra("SearchText", ApplicationContainer.GlobalContainer.getSearchText().toString()); 
					    	iSearchActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						    startActivity(iSearchActivity);
						    finish();
			    		}else{
			    			CloseAndBack();
			    			}
			    	}else{
			    		Intent iDailymotionMainActivity = new Intent();
					    	iDailymotionMainActivity.setClass(this, DailymotionMainActivity.class);
					    	iDailymotionMainActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						    startActivity(iDailymotionMainActivity);					    
						    videoDailymotion.handleBackPress(this);
			    		}
				
				break;
				
		case R.id.btnHome:
			CloseAndBack();
			ApplicationContainer.GlobalContainer.setSearch(false);
			break;
		
		case R.id.dailymotionShared:
			// Sharing is ignored until an item has been loaded, either from the service or from
			// the database.
			if (dailymotion == null) {
				break;
			}
			Intent sharingIntent = new Intent(Intent.ACTION_SEND);
			sharingIntent.setType("text/plain");
			sharingIntent.putExtra(Intent.EXTRA_SUBJECT, dailymotion.getOwnerUserName());
			sharingIntent.putExtra(Intent.EXTRA_TEXT, dailymotion.getUrl());
			startActivity(Intent.createChooser(sharingIntent, "Share via"));
			break;

		default:
			break;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Follows the same branches as the back button in onClick. In the search case,
		// handleBackPress is also called before SearchActivity starts. Returning true consumes the
		// key press.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if(PageType.equals("Home"))
			{
					if( ApplicationContainer.GlobalContainer.getSearch() )
			    		{
							videoDailymotion.handleBackPress(this);
			    			Intent iSearchActivity = new Intent();
					    	iSearchActivity.setClass(this, SearchActivity.class);
					    	iSearchActivity.putExtra("SearchText", ApplicationContainer.GlobalContainer.getSearchText().toString()); 
					    	iSearchActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						    startActivity(iSearchActivity);
						    finish();
			    		}else{
			    			CloseAndBack();
			    			}
			}else{
				
		    		Intent iDailymotionMainActivity = new Intent();
				    	iDailymotionMainActivity.setClass(this, DailymotionMainActivity.class);
				    	iDailymotionMainActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					    startActivity(iDailymotionMainActivity);				    
					    videoDailymotion.handleBackPress(this);
		    		}
			
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Clears the shared search flag and search list before returning to MainActivity. After this,
	 * a later back press on a Home page takes the CloseAndBack path instead of going to
	 * SearchActivity.
	 */
	public void CloseAndBack(){
		ApplicationContainer.GlobalContainer.setSearch(false);
		ApplicationContainer.GlobalContainer.setSearchList(null);
	    Intent iMainActivity = new Intent();
    	iMainActivity.setClass(this, MainActivity.class);
    	iMainActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	    startActivity(iMainActivity);
	    videoDailymotion.handleBackPress(this);
	}

	/**
	 * Does not call super, so the system back action does not finish the activity by itself. Only
	 * the player's handleBackPress runs.
	 */
	public void onBackPressed() {
		videoDailymotion.handleBackPress(DailymotionDetailActivity.this);	
	}
	
	@Override
    public void onDestroy(){
        super.onDestroy();
        System.gc();
		Runtime.getRuntime().gc(); 
	}	
	
	/**
	 * onStart and onStop mark the visible period for automatic activity tracking.
	 */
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

/*
 * Shows one post in detail. onCreate loads fonts, binds the views, reads the "PageType" and "Id"
 * extras, and asks the web service for that id. The service callback parses the JSON and shows the
 * first post. When the reply is null, "[]", unparsable or an empty list, it falls back to the
 * local database cache. getVine fills the views and starts the video. The back button and the back
 * key route by PageType and the global search flag, and the share button reads the vine field that
 * the callback sets.
 */
package com.lorberen.soshlapps;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.custom.android.image.SmartImageView;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;
import com.lorberen.database.DatabaseHelper;
import com.lorberen.datamodel.ApplicationContainer;
import com.lorberen.datamodel.HomePage;
import com.lorberen.datamodel.Vine;
import com.lorberen.parser.VineListParser;
import com.lorberen.services.CallBackListener;
import com.lorberen.services.ServiceForStandartConnection;
import com.lorberen.tools.FontType;

import java.util.List;

public class VineDetailActivity extends Activity implements View.OnClickListener{
	
	/**
	 * Built with the activity instance at construction; the three typefaces are read from it in
	 * onCreate.
	 */
	FontType fType = new FontType(this);
	
	Button btnBack,btnHome,vineShared;
	TextView txtTitle1,txtUserName,txtDate,txtLoopCount,txtVineContent;
	SmartImageView imageProfile;
	VideoView videoVine;
	HomePage homePage;
	/**
	 * Stays null until the callback or the cache fallback assigns it; the share button depends on
	 * it.
	 */
	Vine vine;
	Typeface fontRegular;
	Typeface fontBold;
	Typeface fontMyriadPro;
	/**
	 * PageType decides where back navigation goes ("Home" or anything else); Id is the post
	 * requested from the service and looked up in the cache.
	 */
	String PageType,Id;
	int index;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_vine_item_detail);
		
		Tracker tracker = GoogleAnalytics.getInstance(this).getTracker("UA-XXXXXXXX-X");
		tracker.set("&cd", "Lorberen vine details activity");
		
		tracker.send(MapBuilder.createAppView().build());
		
		System.gc();
 		Runtime.getRuntime().gc();
		
		// Fonts must be loaded before setUI, which applies them; otherwise the typeface fields
		// would still be null.
		fontRegular = fType.getFontRegular();
		fontBold = fType.getFontBold();
		fontMyriadPro = fType.getFontMyriadPro();
		
		// Views are bound before the request starts, because the callback writes into them.
		setUI();

		PageType = getIntent().getExtras().getString("PageType");
		Id = getIntent().getExtras().getString("Id");

		getVineById(Id);
		
	}
	
	public void setUI(){
		
		btnBack=(Button)findViewById(R.id.btnBack);
		btnBack.setOnClickListener(this);
		
		vineShared=(Button)findViewById(R.id.vineShared);
		vineShared.setOnClickListener(this);
		
		btnHome=(Button)findViewById(R.id.btnHome);
		btnHome.setOnClickListener(this);
		
		txtTitle1=(TextView)findViewById(R.id.txtTitle1);
		txtTitle1.setTypeface(fType.getFontBold());	
		
		imageProfile=(SmartImageView)findViewById(R.id.imageProfile);
		
		videoVine=(VideoView)findViewById(R.id.videoVine);

		txtUserName=(TextView)findViewById(R.id.txtUserName);
		txtUserName.setTypeface(fontBold);
		
		txtDate=(TextView)findViewById(R.id.txtDate);
		txtDate.setTypeface(fontRegular);
		
		txtLoopCount=(TextView)findViewById(R.id.txtLoopCount);
		txtLoopCount.setTypeface(fontMyriadPro);
		
		txtVineContent=(TextView)findViewById(R.id.txtVineContent);
		txtVineContent.setTypeface(fontRegular);

	}
	
	public void getVineById(String Id){
		ServiceForStandartConnection serviceStandartConnection = new ServiceForStandartConnection(this);
		
 		// The key from the global container is appended as the last path segment after the id.
 		String URL="https://api.example/Service.svc/GetVineByID/"+Id+"/"+ApplicationContainer.GlobalContainer.getKey();
 		
 		// the key is left out of the log
 		Log.e("URL ","https://api.example/Service.svc/GetVineByID/"+Id);
 		
 		serviceStandartConnection.setURL(URL);
 		serviceStandartConnection.setListener(new CallBackListener() {
			
			@Override
			public void callback(String joResult) {
				
				// A null result is treated as a failed request: cached data is shown and a failure
				// toast appears.
				if (joResult!=null) {
					
					// "[]" means the service found nothing, so the cache is used without a toast.
					if (!joResult.equals("[]")) {
						
						VineListParser parse=new VineListParser();
 						List<Vine> vineResult = parse.parseVineList(joResult);
 						
 						if(vineResult!=null){
 							
 							if (vineResult.size()>0) {
 								
 								// Only the first parsed post is used; keeping it in the field lets
 								// the share button use it.
 								vine=vineResult.get(0);
 								
 								getVine(vineResult.get(0));
								
 							}else{
 								
 								DatabaseHelper database= new DatabaseHelper(VineDetailActivity.this);
 						  		// The count check only confirms that cached rows exist, not that
 						  		// this id is among them; a missing id yields an empty post, which
 						  		// getVine ignores.
 						  		if (database.getVineCount("false")>0) {
 									
 						  			getVine(database.getVineById(Id, "false"));
 						  			vine=database.getVineById(Id, "false");
 									
 								}
 								
 								database.close();
 								
							}
 								
 						}else{
 							
 							DatabaseHelper database= new DatabaseHelper(VineDetailActivity.this);
 					  		if (database.getVineCount("false")>0) {
 								
 					  			getVine(database.getVineById(Id, "false"));
 					  			vine=database.getVineById(Id, "false");
 								
 							}
 							
 							database.close();
 							
 						}
						
					}else{
						
						DatabaseHelper database= new DatabaseHelper(VineDetailActivity.this);
				  		if (database.getVineCount("false")>0) {
							
				  			getVine(database.getVineById(Id, "false"));
				  			vine=database.getVineById(Id, "false");
							
						}
						
						database.close();
						
					}
					
				}else{
					
					DatabaseHelper database= new DatabaseHelper(VineDetailActivity.this);
			  		if (database.getVineCount("false")>0) {
						
			  			getVine(database.getVineById(Id, "false"));
			  			vine=database.getVineById(Id, "false");
						
					}
					
					database.close();
					
					// The toast runs whether or not the cache had anything to show.
					Toast.makeText(VineDetailActivity.this, "Failed to refresh the page", Toast.LENGTH_SHORT).show();
					
				}
			}
		});
		serviceStandartConnection.execute();
		
	}
	

	/**
	 * Fills every detail view from one post and starts its video when it has a media URL.
	 */
	public void getVine(Vine vine){
		// A cache lookup that found no row gives an empty post, and that shows nothing.
		if (vine.getVineID() == null) return;
		
		imageProfile.setImageUrl(vine.getVineAvatarUrl(), R.drawable.loading, R.drawable.loading);
		
		// A blank media URL only skips playback with a toast; the text fields below are still
		// filled.
		if(!vine.getVineMediaUrl().trim().equals("")){
			
			String LINK = vine.getVineMediaUrl();
			
    		// The controller is tied to the VideoView as both anchor and player, then hidden so it
    		// does not cover the clip when playback begins.
    		MediaController mc = new MediaController(this);
    		
			mc.setAnchorView(videoVine);
			mc.setMediaPlayer(videoVine);
			
			mc.hide();
			
			Uri video = Uri.parse(LINK);
			
			videoVine.setMediaController(mc);
			videoVine.setVideoURI(video);
			videoVine.requestFocus();
			videoVine.getAnimation();
			videoVine.start();
			
		}else{
			
			Toast.makeText(VineDetailActivity.this, "Can't display video", Toast.LENGTH_SHORT).show();
			
		}
		
		txtUserName.setText(vine.getVineUserName());
		txtTitle1.setText(vine.getVineUserName());
		txtDate.setText(vine.getVineMediaCreatedDate());
		// The count is shown with a suffix, for example 12 becomes "12 Loops".
		txtLoopCount.setText(vine.getVineLoopsCounts()+" Loops");
		txtVineContent.setText(vine.getVineDescription());

	}

	@Override
	public void onClick(View v) {

		Intent iVineListActivity;
		
		Intent sharingIntent = new Intent(Intent.ACTION_SEND);

		switch(v.getId())
        {
        case R.id.btnBack:
        	
        	// "Home" leads back to search results when the search flag is set, passing the saved
        	// search text, or to the main screen otherwise; any other PageType opens the list
        	// activity.
        	if (PageType.equals("Home")) {
        		
        		if (ApplicationContainer.GlobalContainer.getSearch()) {
					
        			Intent iSearchActivity = new Intent();
 					iSearchActivity.setClass(VineDetailActivity.this,SearchActivity.class);
 					iSearchActivity.putExtra("SearchText",ApplicationContainer.GlobalContainer.getSearchText().toString());
 					// The new screen starts in a new task and this one finishes, so the detail
 					// page is not kept behind it.
 					iSearchActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
 					VineDetailActivity.this.startActivity(iSearchActivity);
 					finish();
					
				}else{
				
					CloseAndBack();
					
				}
	    		
	    	} else{
	    		
	    		iVineListActivity = new Intent();
	 			iVineListActivity.setClass(VineDetailActivity.this,VineActivity.class);
	 			iVineListActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	 			VineDetailActivity.this.startActivity(iVineListActivity);
	 			finish();
	    		
	    	}

        break;
        case R.id.btnHome:
        	
        	// Clears the search flag so the main screen opens outside search mode; CloseAndBack
        	// clears it again together with the search list.
        	ApplicationContainer.GlobalContainer.setSearch(false);
			CloseAndBack();
			
		break;
		case R.id.vineShared:
			// Before any post is loaded, tapping share does nothing.
			if (vine == null) {
				break;
			}
			
			sharingIntent.setType("text/plain");
			sharingIntent.putExtra(Intent.EXTRA_SUBJECT, vine.getVineUserName());
			// The share carries the user name as subject and the media URL as text.
			sharingIntent.putExtra(Intent.EXTRA_TEXT, vine.getVineMediaUrl());
			startActivity(Intent.createChooser(sharingIntent, "Share via"));
			
        break;
        
        }
	}
	
	/**
	 * The hardware back key follows the same routing as the back button and returns true to
	 * consume the event; other keys return false without calling the superclass handler.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		Intent iVineListActivity;
	     if (keyCode == KeyEvent.KEYCODE_BACK) {
	    	
	    	 
	    	 	if (PageType.equals("Home")) {
	    	 		
	    	 		if (ApplicationContainer.GlobalContainer.getSearch()) {
						
	    	 			Intent iSearchActivity = new Intent();
	     				iSearchActivity.setClass(VineDetailActivity.this,SearchActivity.class);
	     				iSearchActivity.putExtra("SearchText",ApplicationContainer.GlobalContainer.getSearchText().toString());
	     				iSearchActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	     				VineDetailActivity.this.startActivity(iSearchActivity);
	     				finish();
						
					}else{
					
						CloseAndBack();
						
					}

    	    	} else{
    	    		
    	    		iVineListActivity = new Intent();
    	 			iVineListActivity.setClass(VineDetailActivity.this,VineActivity.class);
    	 			iVineListActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    	 			VineDetailActivity.this.startActivity(iVineListActivity);
    	 			finish();
    	    		
    	    	}
	    	 
	         return true;
	     }
	     return false;
	}
	
	/**
	 * Resets the global search flag and list before opening the main screen, so it does not
	 * restore old results.
	 */
	public void CloseAndBack(){

  	  	ApplicationContainer.GlobalContainer.setSearch(false);
  	  	ApplicationContainer.GlobalContainer.setSearchList(null);
			
		Intent iMainActivity = new Intent();
		iMainActivity.setClass(VineDetailActivity.this,MainActivity.class);
		iMainActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		VineDetailActivity.this.startActivity(iMainActivity);
		finish();
 		
 	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		System.gc();
		Runtime.getRuntime().gc();
		
	}
	
	@Override
	public void onStart() {
	  super.onStart();
	  // Paired with activityStop in onStop so the analytics tracker sees when the screen is
	  // visible.
	  EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	public void onStop() {
	  super.onStop();
	  EasyTracker.getInstance(this).activityStop(this);
	}

}

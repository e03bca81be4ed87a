/*
 * Loads the home page feed at launch, caches it and opens MainActivity. onCreate relaxes the
 * StrictMode thread policy, sets the splash background and calls getHomePage. getHomePage starts a
 * ServiceForStandartConnection request, and its callback parses the JSON into a HomePage, rewrites
 * eight cached lists in DatabaseHelper under the tag "true", stores the HomePage in
 * ApplicationContainer.GlobalContainer and then starts MainActivity. When the result is null, or
 * parses to an empty list, the cached lists are read back instead; a reply of exactly "[]", or a
 * null parse result, starts nothing and leaves the splash shown. ConnectionAlert offers to open
 * system settings or end the process.
 */
package com.lorberen.soshlapps;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.Settings;
import android.util.Log;
import android.widget.LinearLayout;

import com.lorberen.database.DatabaseHelper;
import com.lorberen.datamodel.ApplicationContainer;
import com.lorberen.datamodel.Dailymotion;
import com.lorberen.datamodel.Flickr;
import com.lorberen.datamodel.HomePage;
import com.lorberen.datamodel.Instagram;
import com.lorberen.datamodel.Reddit;
import com.lorberen.datamodel.Thumblr;
import com.lorberen.datamodel.TwitterHashtag;
import com.lorberen.datamodel.Vine;
import com.lorberen.datamodel.Youtube;
import com.lorberen.parser.HomePageListParser;
import com.lorberen.services.CallBackListener;
import com.lorberen.services.ServiceForStandartConnection;

import java.util.List;

public class SplashActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
		Log.e("SplashActivity ", " burasi calisti");
		System.gc();
		Runtime.getRuntime().gc();
		if (Build.VERSION.SDK_INT > 9) {
    	    // permitAll removes StrictMode's thread checks, so disk and network work on the main
    	    // thread raises no penalty; the guard skips this on SDK 9 and below.
    	    StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
    	    StrictMode.setThreadPolicy(policy);
    	}
		
		LinearLayout lytMenu;
		lytMenu = (LinearLayout) findViewById(R.id.lytsplash);
		Drawable d = getResources().getDrawable(R.drawable.splash);
		lytMenu.setBackground(d);
	
			getHomePage();
		
		// Starts with no search active and no search list, so later screens route back without
		// search state.
		ApplicationContainer.GlobalContainer.setSearch(false);
		ApplicationContainer.GlobalContainer.setSearchList(null);
		
	}
	/**
	 * The dialog cannot be cancelled, so the user must pick one of the two buttons.
	 */
	public void ConnectionAlert() {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Internet Connection Error");
		builder.setMessage("You can not post without your internet connection. Do you want to check your internet connection?");

		builder.setCancelable(false);
		builder.setPositiveButton("Yes",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Opens the system settings screen with request code 0.
						startActivityForResult(new Intent(Settings.ACTION_SETTINGS), 0);
					}
				});

		builder.setNegativeButton("No",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Ends this process; the finish and exit calls that follow come after the
						// kill request.
						android.os.Process.killProcess(android.os.Process.myPid());
						finish();
						System.exit(0);
					}
				});
		builder.show();
	}
	public void getHomePage(){
		
				ServiceForStandartConnection serviceStandartConnection = new ServiceForStandartConnection(this);
				
					// The request address is a fixed base followed by the key held in
					// GlobalContainer.
					String URL="https://api.example/AppService.svc/GetHomePageFor6Posts/"+ApplicationContainer.GlobalContainer.getKey();
					Log.e("URL ",URL);
					serviceStandartConnection.setURL(URL);
					
					serviceStandartConnection.setListener(new CallBackListener() {
						
						// Handles three outcomes: a non-empty reply is parsed and cached, an exact
						// "[]" does nothing, and null falls back to the database.
						public void callback(String joResult) {
							if( joResult!=null )
							{
								// Only the exact string "[]" is skipped, so an empty array with
								// whitespace still goes to the parser.
								if(!joResult.equals("[]"))
								{
									
									HomePageListParser parse = new HomePageListParser();
									
									List<HomePage> homePageResult = parse.parseHomePageList(joResult);
									
									// Only the first parsed HomePage is used, and any further
									// entries are ignored.
									if( homePageResult!=  null ) {
										if(homePageResult.size()>0)
										{
											HomePage homePage = homePageResult.get(0);
											
											
											// The same steps repeat for each of the eight lists:
											// if getXCount() reports any rows, deleteX("true")
											// runs first, then each item of the fresh list is
											// added tagged "true"; for example, 3 cached Reddit
											// rows and 6 new posts lead to one delete followed by
											// 6 adds.
											DatabaseHelper database = new DatabaseHelper(SplashActivity.this);
											
											
											if(database.getInstagramCount()>0){
												database.deleteInstagram("true");
												for(int i=0; i< homePage.getInstagramList().size(); i++){
													database.addInstagram(homePage.getInstagramList().get(i), "true");
												}
											}else{
												for(int i=0; i< homePage.getInstagramList().size(); i++){
													database.addInstagram(homePage.getInstagramList().get(i), "true");
												}
											}
											
											if(database.getRedditCount()>0){
												database.deleteReddit("true");
												for(int i=0; i< homePage.getRedditList().size(); i++){
													database.addReddit(homePage.getRedditList().get(i), "true");
												}
											}else{
												for(int i=0; i< homePage.getRedditList().size(); i++){
													database.addReddit(homePage.getRedditList().get(i), "true");
												}
											}
											
											if(database.getThumblrCount()>0){
												database.deleteThumblr("true");
												for(int i=0; i< homePage.getThumblrList().size(); i++){
													database.addThumblr(homePage.getThumblrList().get(i), "true");
												}
											}else{
												for(int i=0; i< homePage.getThumblrList().size(); i++){
													database.addThumblr(homePage.getThumblrList().get(i), "true");
												}
											}
											
											if(database.getTwitterHashtagCount()>0){
												database.deleteTwitterHashtag("true");
												for(int i=0; i< homePage.getTwitterList().size(); i++){
													database.addTwitterHashtag(homePage.getTwitterList().get(i), "true");
												}
											}else{
												for(int i=0; i< homePage.getTwitterList().size(); i++){
													database.addTwitterHashtag(homePage.getTwitterList().get(i), "true");
												}
											}
											
											if(database.getVineCount()>0){
												database.deleteVine("true");
												for(int i=0; i< homePage.getVineList().size(); i++){
													database.addVine(homePage.getVineList().get(i), "true");
												}
											}else{
												for(int i=0; i< homePage.getVineList().size(); i++){
													database.addVine(homePage.getVineList().get(i), "true");
												}
											}
											
											if(database.getYoutubeCount()>0){
												database.deleteYoutube("true");
												for(int i=0; i< homePage.getYoutubeList().size(); i++){
													database.addYoutube(homePage.getYoutubeList().get(i), "true");
												}
											}else{
												for(int i=0; i< homePage.getYoutubeList().size(); i++){
													database.addYoutube(homePage.getYoutubeList().get(i), "true");
												}
											}
											if(database.getFlickrCount()>0){
												database.deleteFlickr("true");
												for(int i=0; i< homePage.getFlickrList().size(); i++){
													database.addFlickr(homePage.getFlickrList().get(i), "true");
												}
											}else{
												for(int i=0; i< homePage.getFlickrList().size(); i++){
													database.addFlickr(homePage.getFlickrList().get(i), "true");
												}
											}
											
											if(database.getDailymotionCount()>0){
												database.deleteDailymotion("true");
												for(int i=0; i< homePage.getDailymotionList().size(); i++){
													database.addDailymotion(homePage.getDailymotionList().get(i), "true");
												}
											}else{
												for(int i=0; i< homePage.getDailymotionList().size(); i++){
													database.addDailymotion(homePage.getDailymotionList().get(i), "true");
												}
											}
											
											// The database is closed before the HomePage is
											// published and MainActivity starts.
											database.close();
											
											ApplicationContainer.GlobalContainer.setHomePageList(homePage);
											
										}else{
											
											
											// A reply that parses to an empty list loads all eight
											// lists from the "true" rows, without checking counts
											// first.
											DatabaseHelper database = new DatabaseHelper(SplashActivity.this);
											
											HomePage homePage = new HomePage();
											homePage.setInstagramList(database.getAllInstagram("true"));
											homePage.setRedditList(database.getAllReddit("true"));
											homePage.setThumblrList(database.getAllThumblr("true"));
											homePage.setTwitterList(database.getAllTwitterHashtag("true"));
											homePage.setVineList(database.getAllVine("true"));
											homePage.setYoutubeList(database.getAllYoutube("true"));
											homePage.setFlickrList(database.getAllFlickr("true"));
											homePage.setDailymotionList(database.getAllDailymotion("true"));
											database.close();
											
											ApplicationContainer.GlobalContainer.setHomePageList(homePage);
										}
										
										// finish() after starting MainActivity removes the splash,
										// so pressing back from MainActivity does not return here.
										Intent iMainActivity = new Intent();
										iMainActivity.setClass(SplashActivity.this, MainActivity.class);
										iMainActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
										startActivity(iMainActivity);
										finish();
									}
								}
							}
							else
							{
								// With no reply at all, only lists whose tagged count is above
								// zero are loaded; the others keep whatever a new HomePage holds.
								DatabaseHelper database = new DatabaseHelper(SplashActivity.this);
								
								HomePage homePage = new HomePage();
								
								if(database.getInstagramCount("true")>0){
									homePage.setInstagramList(database.getAllInstagram("true"));
								}
								if(database.getRedditCount("true")>0){
									homePage.setRedditList(database.getAllReddit("true"));
								}
								if(database.getThumblrCount("true")>0){
									homePage.setThumblrList(database.getAllThumblr("true"));
								}
								if(database.getTwitterHashtagCount("true")>0){
									homePage.setTwitterList(database.getAllTwitterHashtag("true"));
								}
								if(database.getVineCount("true")>0){
									homePage.setVineList(database.getAllVine("true"));
								}
								if(database.getYoutubeCount("true")>0){
									homePage.setYoutubeList(database.getAllYoutube("true"));
								}
								if(database.getFlickrCount("true")>0){
									homePage.setFlickrList(database.getAllFlickr("true"));
								}
								if(database.getDailymotionCount("true")>0){
									homePage.setDailymotionList(database.getAllDailymotion("true"));
								}
								
								database.close();
								
								ApplicationContainer.GlobalContainer.setHomePageList(homePage);
								
								Intent iMainActivity = new Intent();
								iMainActivity.setClass(SplashActivity.this, MainActivity.class);
								iMainActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
								startActivity(iMainActivity);
								finish();
							}
						}
					});
					
					// Starts the request; caching and navigation happen only inside the callback
					// above.
					serviceStandartConnection.execute();
					
				
			
		
	}
	@Override
	protected void onStop() {
		
		super.onStop();
	}
	@Override
	protected void onStart() {
		
		super.onStart();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		System.gc();
		Runtime.getRuntime().gc();
  
	}
	
}

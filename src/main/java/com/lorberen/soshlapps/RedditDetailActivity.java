/*
 * Shows one Reddit post in full, taken from the home page held in
 * ApplicationContainer.GlobalContainer, and chooses it by the "PageType" extra: "Home" picks it by
 * list position from "Index", and "Detail" matches the post id from "Id". onCreate loads the
 * typefaces, then setUI binds the views, and only then does getReddit fill them in. getReddit
 * shows one of three media views: a WebView playing a looping video for ".gifv" links, an image
 * for jpg/png links, or a text view otherwise. The back button and the hardware back key route the
 * same way: to SearchActivity while a search is active, to MainActivity through CloseAndBack, or
 * to RedditActivity when the post was opened from the list.
 */
package com.lorberen.soshlapps;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.custom.android.image.SmartImageView;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;
import com.lorberen.datamodel.ApplicationContainer;
import com.lorberen.datamodel.HomePage;
import com.lorberen.datamodel.Reddit;
import com.lorberen.tools.FontType;

public class RedditDetailActivity extends Activity implements View.OnClickListener {

	TextView txtRedditTitle, txtRedditAuthor, txtRedditComment, txtRedditMedia, txtTitle1;
    WebView webview;
    Button btnBack, btnHome;
    SmartImageView imgBitmapRedditMedia;
    /**
     * Built with the activity during field initialization, before onCreate runs; the typefaces are
     * fetched from it only in onCreate.
     */
    FontType fType = new FontType(this);
    Typeface fontRegular, fontBold, fontMyriadPro;
    /**
     * Holds "Home" or "Detail" from the intent, and onClick and onKeyDown read it again to choose
     * where back leads; any other value fills no post and sends back to RedditActivity.
     */
    String PageType;
    HomePage homePage;
    /**
     * Position in the home page's Reddit list; it is set only on the "Home" path.
     */
    int index;
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reddit_detail);
		// Sends an app-view hit whose screen name is set through the "&cd" parameter.
		Tracker t = GoogleAnalytics.getInstance(this).getTracker("UA-XXXXXXXX-X");
		t.set("&cd", "Lorberen reddit details activity");
		t.send(MapBuilder.createAppView().build());
		System.gc();
		Runtime.getRuntime().gc();
		
		// Typefaces are read before setUI because setUI applies fontRegular and fontBold to the
		// text views; calling setUI first would apply them while they are still unset.
		fontRegular = fType.getFontRegular();
		fontBold = fType.getFontBold();
		fontMyriadPro = fType.getFontMyriadPro();
		setUI();
		PageType = getIntent().getExtras().getString("PageType");
		
		if(PageType.equals("Home")){
			homePage = ApplicationContainer.GlobalContainer.getHomePageList();
			// Index arrives as a string extra and is parsed, so a non-numeric value throws
			// NumberFormatException.
			index = Integer.parseInt(getIntent().getExtras().getString("Index"));
			
			// The gifv flag is recomputed only for posts with empty self text, and it ends up true
			// only when the link contains ".gifv" and neither ".jpg" nor ".png"; for example
			// "…/abc.gifv" gives true and "…/a.jpg" gives false.
			if("".equals(homePage.getRedditList().get(index).getredditSelfText()))
			{
				boolean isPicJpg = homePage.getRedditList().get(index).getredditUrl().contains(".jpg");
	            boolean isPicPng = homePage.getRedditList().get(index).getredditUrl().contains(".png");
	            boolean isPicGif = homePage.getRedditList().get(index).getredditUrl().contains(".gifv");
	     
		     		if(!isPicJpg && !isPicPng){
		     			if(isPicGif)
		     			{
		     				homePage.getRedditList().get(index).setGifv(true);
		     			}
		     			else
		     			{
		     				homePage.getRedditList().get(index).setGifv(false);
		     			}
		     		}else{
		     			homePage.getRedditList().get(index).setGifv(false);
		     		}
			}
			getReddit(homePage.getRedditList().get(index));
		}	
		if(PageType.equals("Detail")){
			
			homePage = ApplicationContainer.GlobalContainer.getHomePageList(); 
			// Each entry whose id equals the "Id" extra is rendered; with duplicates the last
			// match's values stay in the views, and with no match the views keep their layout
			// defaults.
			for(int i=0; i< homePage.getRedditList().size(); i++){
				if (homePage.getRedditList().get(i).getredditID().equals(getIntent().getExtras().getString("Id"))) {
					// The flag is set from the link here too, as the Home branch above does.
					homePage.getRedditList().get(i).setGifv(homePage.getRedditList().get(i).getredditUrl().contains(".gifv"));
					getReddit(homePage.getRedditList().get(i));
				}
			}
		}	
		
	}
    public void setUI()
    {
    	btnBack = (Button) findViewById(R.id.btnBack);
    	btnBack.setOnClickListener(this);
    	
    	btnHome = (Button) findViewById(R.id.btnHome);
    	btnHome.setOnClickListener(this);
    	
    	txtTitle1 = (TextView) findViewById(R.id.txtTitle1);
    	txtTitle1.setTypeface(fType.getFontBold());
    	
    	imgBitmapRedditMedia = (SmartImageView) findViewById(R.id.imgBitmapRedditMedia);
    	
    	txtRedditAuthor = (TextView) findViewById(R.id.txtRedditAuthor);
    	txtRedditAuthor.setTypeface(fontRegular);
    	txtRedditComment = (TextView) findViewById(R.id.txtRedditComment);
    	txtRedditComment.setTypeface(fontRegular);
    	txtRedditTitle = (TextView) findViewById(R.id.txtRedditTitle);
    	txtRedditTitle.setTypeface(fontBold);
    	txtRedditMedia = (TextView) findViewById(R.id.txtRedditMedia);
    	txtRedditMedia.setTypeface(fontRegular);
    	webview = (WebView) findViewById(R.id.webview);
    }
    /**
     * Picks the media view from the self text and the link, hiding the other two so only one is
     * visible, then always fills author, comment count and title.
     */
    public void getReddit(Reddit reddit)
    {
    	String med="";
    	
    	// setMediaPlaybackRequiresUserGesture exists only from API 17, hence the version check;
    	// turning it off lets the autoplay video start without a tap.
    	if(Build.VERSION.SDK_INT>16) {
    		webview.getSettings().setMediaPlaybackRequiresUserGesture( false );
    	}
    	
    	if("".equals(reddit.getredditSelfText()))
		{
			boolean isPicJpg = reddit.getredditUrl().contains(".jpg");
            boolean isPicPng = reddit.getredditUrl().contains(".png");
            boolean isPicGif = reddit.getredditUrl().contains(".gifv");
     
	     		if(!isPicJpg && !isPicPng){
	     			if(isPicGif)
	     			{
	     				if(reddit.getGifv())
	     			    {
	     			    	// The base address is the link with every ".gifv" removed, e.g.
	     			    	// "…/abc.gifv" becomes "…/abc", which the page then extends to abc.jpg
	     			    	// for the poster, abc.webm for the source and abc.mp4 for the Flash
	     			    	// fallback.
	     			    	med = reddit.getredditUrl().replace(".gifv","");
	     			    }    
	     				// HTML-encoding escapes quotes and ampersands, so the address cannot end
	     				// the attribute values it is placed in.
	     				String medHtml = TextUtils.htmlEncode(med);
	     				String htmlFrameStart="<!DOCTYPE html><html>" +
	     							 "<script id=\"tinyhippos-injected\">" +
	     							 "if (window.top.ripple)" +
	     							 " { window.top.ripple(\"bootstrap\").inject(window, document); }</script>" +
	     							 "<head></head><body ><video poster=\""+medHtml+".jpg\" "+" width=\"100%\" height=\"100%\" preload=\"auto\" autoplay=\"autoplay\" muted=\"muted\" loop=\"loop\"webkit-playsinline><source src=\""+medHtml+".webm\" type=\"video/webm\"><object width=\"100%\" height=\"100%\" type=\"application/x-shockwave-flash\" data=\"http://s.imgur.com/include/flash/gifplayer.swf?imgur_video="+medHtml+".mp4&amp;imgur_width=638&amp;imgur_height=360&amp;imgur_url=\"></object></video></body></html>";
	     			    	     			
	     			    // Plugins and a WebChromeClient let the embedded video and object play;
	     			    // scale 1 with overview mode and wide viewport starts the page fully
	     			    // zoomed out so the 100%-sized video fits the view.
	     			    webview.getSettings().setPluginState(WebSettings.PluginState.ON);
	     			    webview.setWebChromeClient(new WebChromeClient());
	
	     			    webview.getSettings().setAppCacheEnabled(true);
	     			    webview.setInitialScale(1);
	     			    webview.getSettings().setLoadWithOverviewMode(true);
	     			    webview.getSettings().setUseWideViewPort(true);
	     					
	     			    webview.loadData(htmlFrameStart,"text/html","utf-8");
	     						
	     			    webview.setVisibility(View.VISIBLE);
	     			    imgBitmapRedditMedia.setVisibility(View.GONE);
	     			    txtRedditMedia.setVisibility(View.GONE);
	     			}
	     			else
	     			{
	     				              
	     			    // Links that are neither images nor ".gifv" get no embedded media; the
	     			    // text view shows the post's self text, which is empty on this path.
	     			    imgBitmapRedditMedia.setVisibility(View.GONE);
	     			    txtRedditMedia.setText(reddit.getredditSelfText());
	     			    txtRedditMedia.setVisibility(View.VISIBLE);
	     			    webview.setVisibility(View.GONE);
	     			}
	     		}else{
	     			txtRedditMedia.setVisibility(View.GONE);
	     			  // The thumbnail address is loaded, not the link itself, with
	     			  // R.drawable.loading passed for both drawable arguments.
	     			  imgBitmapRedditMedia.setImageUrl(reddit.getredditThumbnailUrl(), R.drawable.loading, R.drawable.loading);
	     			  imgBitmapRedditMedia.setVisibility(View.VISIBLE);
	     			  webview.setVisibility(View.GONE);
	     		}
		}
    	else
		{
    		imgBitmapRedditMedia.setVisibility(View.GONE);
    		webview.setVisibility(View.GONE);
    		txtRedditMedia.setText(reddit.getredditSelfText());
			txtRedditMedia.setVisibility(View.VISIBLE);
		}
    	// Reached on every path, after the media choice.
    	txtRedditAuthor.setText(reddit.getredditAuthor());
		txtRedditComment.setText(reddit.getredditCommentCount() + " Comments");
		txtRedditTitle.setText(reddit.getredditTitle());
    	
    }
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		// Home clears the search flag and returns to MainActivity through CloseAndBack.
		case R.id.btnHome:
				
			CloseAndBack();
			ApplicationContainer.GlobalContainer.setSearch(false);
		break;
		case R.id.btnBack:
			
			// A post opened from home goes back to the search results if a search is still marked
			// active, re-sending the stored search text; otherwise it goes home.
			if(PageType.equals("Home"))
			 {	
				 if(ApplicationContainer.GlobalContainer.getSearch())
				 {		
					 Intent iMainActivity = new Intent();
					 iMainActivity.setClass(this, SearchActivity.class);
					 iMainActivity.putExtra("SearchText", ApplicationContainer.GlobalContainer.getSearchText().toString());
					 iMainActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					 startActivity(iMainActivity);
					 finish();
				 }
				 else
				 {	 
					CloseAndBack();
				 }
			 }
			 else
			 {
				Intent iRedditListActivity = new Intent();
				iRedditListActivity.setClass(this, RedditActivity.class);
				iRedditListActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(iRedditListActivity);
				finish();
			 }
		break;
		}
	}
	
/**
 * Repeats onClick's back routing for the hardware key; returning true for BACK stops the default
 * back handling, and other keys return false so they are passed on.
 */
@Override
public boolean onKeyDown(int keyCode, KeyEvent event)
{
	boolean handled = false;
	      if (keyCode == KeyEvent.KEYCODE_BACK)
	      {
	    	if(PageType.equals("Home"))
			 {	
				 if(ApplicationContainer.GlobalContainer.getSearch())
				 {		
					 Intent iMainActivity = new Intent();
					 iMainActivity.setClass(this, SearchActivity.class);
					 iMainActivity.putExtra("SearchText", ApplicationContainer.GlobalContainer.getSearchText().toString());
					 iMainActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					 startActivity(iMainActivity);
					 finish();
				 }
				 else
				 {	 
					CloseAndBack();
				 }
			 }
			 else
			 {
				Intent iRedditListActivity = new Intent();
				iRedditListActivity.setClass(this, RedditActivity.class);
				iRedditListActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(iRedditListActivity);
				finish();
			 }
	        handled = true;
	      }

	return handled;
	  
}

/**
 * Clears both the search flag and the search list before starting MainActivity as a new task and
 * finishing this screen.
 */
public void CloseAndBack()
{
	ApplicationContainer.GlobalContainer.setSearch(false);
	ApplicationContainer.GlobalContainer.setSearchList(null);
    Intent iMainActivity = new Intent();
    iMainActivity.setClass(this, MainActivity.class);
    iMainActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	startActivity(iMainActivity);
    finish();
}
@Override
public void onDestroy(){
		super.onDestroy();
		System.gc();
		Runtime.getRuntime().gc();
    }
/**
 * activityStart here and activityStop in onStop must stay paired for EasyTracker's per-screen
 * tracking.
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

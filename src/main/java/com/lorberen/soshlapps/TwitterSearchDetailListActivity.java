/*
 * Shows the Twitter posts already held in the search results in ApplicationContainer, under a
 * title taken from the HashtagText extra, with back and home buttons. No request is made here: the
 * rows come straight from that shared list. The caller must supply the PageType, ID and
 * HashtagText extras, and the shared search list must be set, because onCreate and
 * getTwitterHashTag read them directly. Leaving goes to SearchActivity while search mode is on, or
 * otherwise to MainActivity after search state is cleared.
 */
package com.lorberen.soshlapps;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;
import com.lorberen.adapter.TwitterAdapter;
import com.lorberen.datamodel.ApplicationContainer;
import com.lorberen.datamodel.Twitter;
import com.lorberen.tools.FontType;

import java.util.List;

public class TwitterSearchDetailListActivity extends Activity implements View.OnClickListener {

	Button btnBack,btnHome;
	TextView txtTitle;
	Typeface font;
	TwitterAdapter twitterAdapter;
	ListView listView;
	String URL;
	private String hashTag;
	private String HashtagText;
	String PageType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_twitterdetail_list);
		
		// Reports one app view for this screen to the analytics tracker each time it is created.
		Tracker t = GoogleAnalytics.getInstance(this).getTracker("UA-XXXXXXXX-X");
	    t.set("&cd", "Demoapp twitter details list activity");
	    t.send(MapBuilder.createAppView().build());
		
		System.gc();
		Runtime.getRuntime().gc();
		
		// setUI must run before the title is set, because it assigns txtTitle.
		setUI();
		
		// getExtras is read without a check, so the starting intent must carry extras.
		PageType = this.getIntent().getExtras().getString("PageType");
		hashTag = this.getIntent().getExtras().getString("ID");
		HashtagText = this.getIntent().getExtras().getString("HashtagText");

		txtTitle.setText(HashtagText);
		
		// The ID extra is passed along, but the rows shown come from the shared search list.
		getTwitterHashTag(hashTag);
	}
	
	public void setUI() {

		btnBack = (Button)findViewById(R.id.btnBack);
		btnBack.setOnClickListener(this);
	    btnHome = (Button)findViewById(R.id.btnHome);
	    btnHome.setOnClickListener(this);
		txtTitle = (TextView)findViewById(R.id.txtTitle);
		FontType fType = new FontType(TwitterSearchDetailListActivity.this);
		font = fType.getFontBold();
		txtTitle.setTypeface(font);
	}
	
	/**
	 * Shows the shared search list's posts only when that list is non-null and non-empty;
	 * otherwise the list view stays empty. getSearchList() itself must be non-null here.
	 */
	public void getTwitterHashTag(String shashTag) {
		
		if(ApplicationContainer.GlobalContainer.getSearchList().getSearchTwitterList() != null) {
			if (ApplicationContainer.GlobalContainer.getSearchList().getSearchTwitterList().size() > 0)
			{
			    List<Twitter> twitterResult = ApplicationContainer.GlobalContainer.getSearchList().getSearchTwitterList();
			    if (twitterResult != null) 
				{
					if(twitterResult.size() > 0) 
					{
						DisplayTwitterView(twitterResult);
					}
				}
			}
		} 
	}
	
	/**
	 * Each call gives the list view a new adapter over the given posts.
	 */
	private void DisplayTwitterView(List<Twitter> listTwitter) {

		twitterAdapter = new TwitterAdapter(TwitterSearchDetailListActivity.this,
				R.layout.activity_twitterlist_item, listTwitter);
		listView = (ListView) findViewById(R.id.listTwitter);
		listView.setAdapter(twitterAdapter);
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
	
			case R.id.btnBack:
	
				// With PageType Home, back goes to SearchActivity in search mode and to
				// MainActivity otherwise; any other page type always goes to MainActivity.
				if(PageType.equals("Home"))
				{
					if(ApplicationContainer.GlobalContainer.getSearch())
					{
						Intent iSearchActivity = new Intent();
						iSearchActivity.setClass(TwitterSearchDetailListActivity.this,SearchActivity.class);
						iSearchActivity.putExtra("SearchText",ApplicationContainer.GlobalContainer.getSearchText().toString());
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
					CloseAndBack();
				}
				break;
	
			// Home ignores search mode and always clears it.
			case R.id.btnHome:
				CloseAndBack();
			break;
	
		}
	}

	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
        	// Both branches do the same thing, so the back key goes to SearchActivity in search
        	// mode, or to MainActivity otherwise, whatever the page type; this differs from
        	// btnBack, which returns to search only for Home. Returning true stops the default
        	// back step.
        	if(PageType.equals("Detail"))
        	{
        		if(ApplicationContainer.GlobalContainer.getSearch())
        		{
        			Intent iSearchActivity = new Intent();
        			iSearchActivity.setClass(TwitterSearchDetailListActivity.this,SearchActivity.class);
        			iSearchActivity.putExtra("SearchText",ApplicationContainer.GlobalContainer.getSearchText().toString());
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
        		if(ApplicationContainer.GlobalContainer.getSearch())
				{
					Intent iSearchActivity = new Intent();
					iSearchActivity.setClass(TwitterSearchDetailListActivity.this,SearchActivity.class);
					iSearchActivity.putExtra("SearchText",ApplicationContainer.GlobalContainer.getSearchText().toString());
					iSearchActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(iSearchActivity);
					finish();
				}
				else
				{
					CloseAndBack();
				}
        	}
            handled = true;
        }
        
        return handled;
	}
		
	/**
	 * Clears search mode and the shared search list, which this screen reads when created, before
	 * opening MainActivity and finishing.
	 */
	public void CloseAndBack() {
		ApplicationContainer.GlobalContainer.setSearch(false);
		ApplicationContainer.GlobalContainer.setSearchList(null);
		
		Intent iMainActivity = new Intent();
		iMainActivity.setClass(TwitterSearchDetailListActivity.this,MainActivity.class);
		iMainActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(iMainActivity);
		finish();
	}
	
	@Override
    protected void onDestroy () {
        super.onDestroy();
        
        System.gc();
		Runtime.getRuntime().gc();
    }
	
	@Override
	public void onStart() {
	  super.onStart();
	  // Pairs with activityStop in onStop so the analytics library tracks when this screen is
	  // visible.
	  EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	public void onStop() {
	  super.onStop();
	  EasyTracker.getInstance(this).activityStop(this);
	}
}

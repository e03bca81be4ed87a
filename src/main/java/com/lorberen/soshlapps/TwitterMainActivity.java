/*
 * Hosts two tabs, WORLDWIDE and LOCAL, each running its own activity, under a back button. The
 * button returns to SearchActivity while search mode is on, or otherwise to MainActivity. onCreate
 * must call setupTabHost before setupTab, since setupTab reads mTabHost, which stays null until
 * then.
 */
package com.lorberen.soshlapps;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TabHost;
import android.widget.TextView;

import com.lorberen.datamodel.ApplicationContainer;

public class TwitterMainActivity extends TabActivity implements View.OnClickListener {
	

    private TabHost mTabHost;
    Button btnBack;
    View view;
    
     private void setupTabHost() {
    	    btnBack = (Button) findViewById(R.id.btnBack);
    	    btnBack.setOnClickListener(this);
    	    mTabHost = (TabHost) findViewById(android.R.id.tabhost);
    	    mTabHost.setup();
    	}
    	
    	/**
    	 * Search mode and the search text come from ApplicationContainer; the text is passed on as
    	 * the SearchText extra.
    	 */
    	@Override
    	public void onClick(View view) {
    		switch (view.getId()) {
    	
    			case R.id.btnBack:
    	
    				if(ApplicationContainer.GlobalContainer.getSearch())
    				{
    					Intent iSearchActivity = new Intent();
    					iSearchActivity.setClass(TwitterMainActivity.this,SearchActivity.class);
    					iSearchActivity.putExtra("SearchText",ApplicationContainer.GlobalContainer.getSearchText().toString());
    					iSearchActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    					startActivity(iSearchActivity);
    					finish();
    				}
    				else
    				{
    					CloseAndBack();
    				}
    				break;
    	
    		}
    	}
    	
    	/**
    	 * Clears search mode and the stored search list before opening MainActivity in a new task,
    	 * then finishes this screen.
    	 */
    	public void CloseAndBack() {
    		
    		ApplicationContainer.GlobalContainer.setSearch(false);
    		ApplicationContainer.GlobalContainer.setSearchList(null);
    		
    		Intent iMainActivity = new Intent();
    		iMainActivity.setClass(TwitterMainActivity.this,MainActivity.class);
    		iMainActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    		startActivity(iMainActivity);
    		finish();
    	}

    	
    	@Override
        public void onCreate(Bundle savedInstanceState) {

            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_twitter_main);
    		
            setupTabHost();
            
    		// WORLDWIDE is added first, so it is the tab shown when the screen opens.
    		setupTab(new TextView(this), "WORLDWIDE");
    		setupTab(new TextView(this), "LOCAL");
			
        }
     
        /**
         * Only the tags LOCAL and WORLDWIDE get a tab spec; the tag serves as both the spec id and
         * the label text.
         */
        private void setupTab(final View view, final String tag) {
            View tabview = createTabView(mTabHost.getContext(), tag);

            TabHost.TabSpec setContent = null;
            if(tag.equals("LOCAL")) setContent = mTabHost.newTabSpec(tag).setIndicator(tabview).setContent(new Intent(this, TwitterLocaleActivity.class));
            if(tag.equals("WORLDWIDE")) setContent = mTabHost.newTabSpec(tag).setIndicator(tabview).setContent(new Intent(this, TwitterWordWideActivity.class));
            
            mTabHost.addTab(setContent);
        }
     
        /**
         * Inflates the tab background layout and writes the label into it at size 15 scaled
         * pixels.
         */
        private static View createTabView(final Context context, final String text) {
            View view = LayoutInflater.from(context).inflate(R.layout.tabs_bg, null);
            TextView tv = (TextView) view.findViewById(R.id.tabsText);
            tv.setText(text);
            tv.setTextSize(15);
            return view;
        }
     
}

/*
 * Hosts two tabs, WORLDWIDE and LOCAL, each running its own activity inside a TabHost. The
 * on-screen back button and the device Back key share the same rule. If the shared search flag is
 * set, they reopen SearchActivity with the stored search text. Otherwise, CloseAndBack clears the
 * search state and returns to MainActivity.
 */
package com.lorberen.soshlapps;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TabHost;
import android.widget.TextView;

import com.lorberen.datamodel.ApplicationContainer;

/**
 * Tab Host Activity
 * Under Main Activity
 * 
 */
public class YoutubeMainActivity extends TabActivity implements View.OnClickListener
{
	private TabHost mTabHost;
	Button btnBack;
	
	View view;
	/**
	 * Intiate the UIs
	 */
    private void setupTabHost() 
    {        	
    		// Binds the back button to this activity's onClick, then prepares the TabHost;
    		// onCreate calls this before any tab is added.
    		btnBack=(Button)findViewById(R.id.btnBack);
    		btnBack.setOnClickListener(this);

    		mTabHost = (TabHost)findViewById(android.R.id.tabhost);
		    mTabHost.setup();
	       
	}
   
   /**
    * Clicking of the back button
    */
	@Override
	public void onClick(final View v) 
	{
		// Only the back button id is handled; clicks from other views do nothing.
		switch(v.getId())
    	{
    		case R.id.btnBack:
    			// when clicking of back button
    	    	if (ApplicationContainer.GlobalContainer.getSearch())
    	    	{
    	    		final Intent iSearchActivity = new Intent();
    	    		iSearchActivity.setClass(YoutubeMainActivity.this, SearchActivity.class); 
    	    		iSearchActivity.putExtra("SearchText", ApplicationContainer.GlobalContainer.getSearchText().toString());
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
	 * Load the Activity 
	 * and set up the initial stages
	 */
	@Override
	public final void onCreate(final Bundle savedInstanceState) 
	{
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youtube_main);
        
        setupTabHost();
       
        // Tabs are added in call order, so WORLDWIDE becomes the first tab and LOCAL the second.
        setupTab(new TextView(this), "WORLDWIDE");
        setupTab(new TextView(this), "LOCAL");      
    }

    /**
     * Tab Setup  view
     * @param view
     * @param tag
     */
   private void setupTab(final View view, final String tag) 
   {
	   // The tag is used both as the tab label and to choose which activity the tab runs.
	   View tabview = createTabView(mTabHost.getContext(), tag);
	   TabHost.TabSpec setContent = null;
	   
		if (tag.equals("LOCAL"))
		{
			setContent = mTabHost.newTabSpec(tag).setIndicator(tabview).setContent(new Intent(this, YoutubeLocaleActivity.class));
		} 
		if (tag.equals("WORLDWIDE"))
		{
			setContent = mTabHost.newTabSpec(tag).setIndicator(tabview).setContent(new Intent(this, YoutubeWordWideActivity.class));
		}  
		mTabHost.addTab(setContent);
   }
   
	/**
	 * Tab view
	 * @param context
	 * @param text
	 * @return
	 */
    private static View createTabView(final Context context, final String text) 
    {
        // The inflated tab layout is given no parent; TabHost attaches it when the tab is added.
        View view = LayoutInflater.from(context).inflate(R.layout.tabs_bg, null);
        TextView tv = (TextView) view.findViewById(R.id.tabsText);
 		tv.setText(text);
 		tv.setTextSize(15);
       return view;
    }   

    /**
     * Close the current activity
     */
   public final void CloseAndBack() 
   {
        // Clears the search flag and list so a later Back does not return to SearchActivity.
        ApplicationContainer.GlobalContainer.setSearch(false);
        ApplicationContainer.GlobalContainer.setSearchList(null);      
 		final Intent iMainActivity = new Intent();
 		iMainActivity.setClass(YoutubeMainActivity.this, MainActivity.class); 
 		iMainActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
 		startActivity(iMainActivity);
 		finish();
   }

   
   /**
    * On clicking back buttin on Device
    */
   @Override
   public final boolean onKeyDown(final int keyCode, final KeyEvent event) 
   {
	   // Back always returns true and is handled the same way as the on-screen back button; other
	   // keys return false.
	   boolean backButtonEvent = false;
	   	// Back Button
	    if (keyCode == KeyEvent.KEYCODE_BACK) 
	    {
	    	if (ApplicationContainer.GlobalContainer.getSearch())
	    	{
	    		final Intent iSearchActivity = new Intent();
	    		iSearchActivity.setClass(YoutubeMainActivity.this, SearchActivity.class); 
	    		iSearchActivity.putExtra("SearchText", ApplicationContainer.GlobalContainer.getSearchText().toString());
	    		iSearchActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	    		startActivity(iSearchActivity);
	    		finish();
	    	}
	    	else
	    	{
		    	CloseAndBack();
	    	}
	    	backButtonEvent = true;
	    }
	    
		return backButtonEvent;	  
   }

}

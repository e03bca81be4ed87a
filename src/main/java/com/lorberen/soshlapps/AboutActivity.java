/*
 * Shows the about screen, with rows that open the terms of use and privacy policy pages in a
 * browser through ACTION_VIEW intents. On creation it reports a screen view to analytics and sets
 * the regular font on the three labels. It also registers this activity as the click listener for
 * the back button and both link rows. The back button and the hardware back key both start
 * MainActivity with FLAG_ACTIVITY_NEW_TASK and finish this screen. onStart and onStop mark the
 * visible period for automatic activity tracking.
 */
package com.lorberen.soshlapps;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.Fields;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;
import com.lorberen.tools.FontType;

public class AboutActivity extends Activity implements  View.OnClickListener  {

	Button btnBack;
	LinearLayout lytTerms,lytPrivacy;
	TextView txtTerms,txtPrivacy,txtTitle1;
	
	@Override
	protected void onCreate(Bundle SavedInstanceState) {
		super.onCreate(SavedInstanceState);
		setContentView(R.layout.activity_about);
		
		// The screen name is sent with createAppView, so one view is recorded each time the
		// activity is created, which includes recreation after a rotation.
		Tracker easyTracker = GoogleAnalytics.getInstance(this).getTracker("UA-00000000-0");
		easyTracker.set(Fields.SCREEN_NAME, "Lorberen about activity");
		easyTracker.send(MapBuilder.createAppView().build());
		
		FontType fType = new FontType(this);
		
		btnBack = (Button)findViewById(R.id.btnBack);
		btnBack.setOnClickListener(this);
		
		lytTerms = (LinearLayout)findViewById(R.id.lytTerms);
		lytTerms.setOnClickListener(this);
		
		lytPrivacy = (LinearLayout)findViewById(R.id.lytPrivacy);
		lytPrivacy.setOnClickListener(this);
		
		txtTerms = (TextView)findViewById(R.id.txtTerms);
		txtTerms.setTypeface(fType.getFontRegular());
		
		txtPrivacy = (TextView)findViewById(R.id.txtPrivacy);
		txtPrivacy.setTypeface(fType.getFontRegular());
		
		txtTitle1 = (TextView)findViewById(R.id.txtTitle1);
		txtTitle1.setTypeface(fType.getFontRegular());
		
	}

	@Override
	public void onClick(View v) {
		// Only the three views registered in onCreate can reach this method, and any other id
		// falls through to the empty default.
		switch (v.getId()) {
		
			case R.id.lytTerms:
				    Intent tintent = new Intent();
				    tintent.setAction(Intent.ACTION_VIEW);
				    // CATEGORY_BROWSABLE limits the match to activities that can open web links,
				    // such as a browser.
				    tintent.addCategory(Intent.CATEGORY_BROWSABLE);
				    tintent.setData(Uri.parse("http://www.mobileapps.example/termsofuse.aspx"));
				    startActivity(tintent);
			    break;

			case R.id.lytPrivacy:
				    Intent pintent = new Intent();
				    pintent.setAction(Intent.ACTION_VIEW);
				    pintent.addCategory(Intent.CATEGORY_BROWSABLE);
				    pintent.setData(Uri.parse("http://www.mobileapps.example/privacypolicy.aspx"));
				    startActivity(pintent);
			    break;
			    
			case R.id.btnBack:
				Intent iHelpActivity = new Intent();
				iHelpActivity.setClass(AboutActivity.this, MainActivity.class);
				iHelpActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(iHelpActivity);
				finish();
			break;
			
			default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Consuming the back key here replaces the default finish with CloseAndBack. Other keys
		// return false, so the system still handles them.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			CloseAndBack();
			return true;
		}
		else{
			return false;
		}
	}

	public void CloseAndBack(){		
    	    	Intent iMainActivity = new Intent();
		    	iMainActivity.setClass(this, MainActivity.class);
		    	iMainActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			    startActivity(iMainActivity);
			    finish();
	}
	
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

package com.lorberen.tools;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

/**
 * Puts a splash background on an activity and, after splashTime milliseconds (2000 by default),
 * finishes it and opens the given activity.
 */
public class ActivitySplash {
	private Activity iActivity;
	private int splashTime = 2000; // This is 2 seconds
	
	public ActivitySplash(Activity iActivity)
	{
		this.iActivity = iActivity;
	}
	
	/** Set Background Main Linear Layout Splash Screen*/
	public void setBackgroundToMainLyLayout(int x)
	{
		// Uses the first child of the content view, so setContentView must already have run.
		View v = ((ViewGroup) iActivity.findViewById(android.R.id.content)).getChildAt(0);
	    Drawable d = iActivity.getResources().getDrawable(x);
	    v.setBackgroundDrawable(d);		    		    
	}
	
	/** Splash Screen timer */
	public void setTimerSplash(final Class<?> activityClass)
	{
		// A Handler with no arguments binds to the calling thread's looper, so call this from the
		// main thread.
		Handler handler = new Handler();
	    // run a thread after X seconds
	    handler.postDelayed(new Runnable() {
	        public void run() {
	            // A splash the user has already left opens nothing.
	            if (iActivity.isFinishing()) return;
	            // close this activity && start main Activity
	            iActivity.finish();
	            Intent i = new Intent(iActivity, activityClass);
	            i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
	            iActivity.startActivity(i);
	            iActivity.finish();	
	            
	        }
	    }, getSplashTime());
	}

	public int getSplashTime() {
		return splashTime;
	}

	public void setSplashTime(int splashTime) {
		this.splashTime = splashTime;
	}	
}

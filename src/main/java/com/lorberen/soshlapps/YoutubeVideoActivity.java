/*
 * Plays a YouTube video in a web view and routes the user back out. The Back button and the Back
 * key both go through Back(), while Home goes through CloseAndBack(). Back reads the shared search
 * state in ApplicationContainer.GlobalContainer, which CloseAndBack resets. Every route starts the
 * next screen with FLAG_ACTIVITY_NEW_TASK and then finishes this activity.
 */
package com.lorberen.soshlapps;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.lorberen.datamodel.ApplicationContainer;

/**
 * Plays one YouTube video, whose id comes in the "Embed" extra, in a web view under its name. The
 * "PageType" extra decides where Back leads: "Home" goes to search or main, anything else to the
 * YouTube lists.
 */
public class YoutubeVideoActivity extends Activity implements View.OnClickListener {

	private static final String EMBED_URL = "http://www.youtube.com/embed/";
	Button btnBack, btnHome;
	TextView txtTitle1;
	WebView webview;
	String PageType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_youtube_video);
		btnBack = (Button) findViewById(R.id.btnBack);
		btnBack.setOnClickListener(this);
		btnHome = (Button) findViewById(R.id.btnHome);
		btnHome.setOnClickListener(this);
		txtTitle1 = (TextView) findViewById(R.id.txtTitle1);
		webview = (WebView) findViewById(R.id.webview);

		// The extras are read without null checks, so the starting intent must carry them, and
		// PageType must be present because Back calls equals on it.
		PageType = getIntent().getExtras().getString("PageType");
		txtTitle1.setText(getIntent().getExtras().getString("getVideoName"));
		webview.getSettings().setJavaScriptEnabled(true);
		webview.setWebChromeClient(new WebChromeClient());
		// The Embed extra is appended to the embed path exactly as given, with no encoding.
		webview.loadUrl(EMBED_URL + getIntent().getExtras().getString("Embed"));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnBack:
			Back();
			break;
		case R.id.btnHome:
			CloseAndBack();
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Back();
			return true;
		}
		// Other keys return false without reaching super, so the activity reports them as
		// unhandled.
		return false;
	}

	public void Back() {
		if (PageType.equals("Home")) {
			// When a search is running, the saved search text goes along so that SearchActivity
			// can show that search again.
			if (ApplicationContainer.GlobalContainer.getSearch()) {
				Intent iSearchActivity = new Intent();
				iSearchActivity.setClass(this, SearchActivity.class);
				iSearchActivity.putExtra("SearchText", ApplicationContainer.GlobalContainer.getSearchText());
				iSearchActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(iSearchActivity);
				finish();
			} else {
				CloseAndBack();
			}
		} else {
			Intent iYoutubeMainActivity = new Intent();
			iYoutubeMainActivity.setClass(this, YoutubeMainActivity.class);
			iYoutubeMainActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(iYoutubeMainActivity);
			finish();
		}
	}

	public void CloseAndBack() {
		// The search flag and list are cleared first, so a later Back here, which checks
		// getSearch, takes the route to the main screen.
		ApplicationContainer.GlobalContainer.setSearch(false);
		ApplicationContainer.GlobalContainer.setSearchList(null);
		Intent iMainActivity = new Intent();
		iMainActivity.setClass(this, MainActivity.class);
		iMainActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(iMainActivity);
		finish();
	}
}

/*
 * Hosts two tabs, WORLDWIDE and LOCAL, each running its own activity inside a TabHost, plus a back
 * button that routes by the global search flag. onCreate must call setupTabHost before setupTab,
 * because setupTab reads mTabHost. Back goes to the search screen with the saved text when
 * searching, and otherwise clears search state and opens the main screen.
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

public class FlickrMainActivity extends TabActivity implements
		View.OnClickListener {
	private TabHost mTabHost;
	View view;
	Button btnBack;

	/**
	 * TabHost.setup must run before any tab is added.
	 */
	private void setupTabHost() {
		btnBack = (Button) findViewById(R.id.btnBack);
		btnBack.setOnClickListener(this);
		mTabHost = (TabHost) findViewById(android.R.id.tabhost);
		mTabHost.setup();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnBack:
			if (ApplicationContainer.GlobalContainer.getSearch()) {
				Intent iSearchActivity = new Intent();
				iSearchActivity.setClass(this, SearchActivity.class);
				iSearchActivity.putExtra("SearchText",
						ApplicationContainer.GlobalContainer.getSearchText()
								.toString());
				iSearchActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(iSearchActivity);
				finish();
			} else {
				CloseAndBack();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Clears the global search state before leaving, so the main screen does not restore a search.
	 */
	public void CloseAndBack() {
		ApplicationContainer.GlobalContainer.setSearch(false);
		ApplicationContainer.GlobalContainer.setSearchList(null);
		Intent iMainActivity = new Intent();
		iMainActivity.setClass(this, MainActivity.class);
		iMainActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(iMainActivity);
		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_flickr_main);
		setupTabHost();
		// WORLDWIDE is added first, so it is the tab shown on start.
		setupTab(new TextView(this), "WORLDWIDE");
		setupTab(new TextView(this), "LOCAL");
	}

	/**
	 * Only the tags LOCAL and WORLDWIDE build a spec, and the tag text also becomes the tab label.
	 */
	private void setupTab(final View view, final String tag) {
		View tabview = createTabView(mTabHost.getContext(), tag);

		TabHost.TabSpec setContent = null;
		if (tag.equals("LOCAL")) {
			setContent = mTabHost
					.newTabSpec(tag)
					.setIndicator(tabview)
					.setContent(
							new Intent(this, FlickrLocaleActivity.class));
		}
		if (tag.equals("WORLDWIDE")) {
			setContent = mTabHost
					.newTabSpec(tag)
					.setIndicator(tabview)
					.setContent(
							new Intent(this, FlickrWordWideActivity.class));
		}
		mTabHost.addTab(setContent);
	}

	private static View createTabView(final Context context, final String text) {
		// Inflated with no parent so it can serve as a standalone tab indicator; its text is sized
		// 15 in the default scaled unit.
		View view = LayoutInflater.from(context).inflate(R.layout.tabs_bg, null);
		TextView tv = (TextView) view.findViewById(R.id.tabsText);
		tv.setText(text);
		tv.setTextSize(15);
		return view;
	}
}

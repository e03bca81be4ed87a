/*
 * Hosts two tabs, WORLDWIDE and LOCAL, each running its own activity inside a TabHost, alongside a
 * back button. onCreate must call setupTabHost before setupTab, because setupTab reads mTabHost.
 * The back button reopens the search screen when the global search flag is set. Otherwise it
 * clears the search state and returns to the main screen.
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

public class DailymotionMainActivity extends TabActivity implements
		View.OnClickListener {

	Button btnBack;
	private TabHost mTabHost;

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
				iSearchActivity.putExtra("SearchText", ApplicationContainer.GlobalContainer.getSearchText()
						.toString());
				iSearchActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(iSearchActivity);	
				finish();
			} else
				CloseAndBack();
			break;
		}
	}

	public void CloseAndBack() {
		System.gc();
		Runtime.getRuntime().gc();
		// Clears the search flag and stored search list before MainActivity starts.
		ApplicationContainer.GlobalContainer.setSearch(false);
		ApplicationContainer.GlobalContainer.setSearchList(null);
		Intent iMainActivity = new Intent();
		iMainActivity.setClass(this, MainActivity.class);
		iMainActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(iMainActivity);
		finish();
	}

	View view;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_dailymotion_main);

		setupTabHost();
		setupTab(new TextView(this), "WORLDWIDE");
		setupTab(new TextView(this), "LOCAL");
	}

	/**
	 * The tag sets both the tab label and the activity the tab hosts: LOCAL maps to
	 * DailymotionLocaleActivity, WORLDWIDE to DailymotionWordWideActivity.
	 */
	private void setupTab(final View view, final String tag) {
		View tabview = createTabView(mTabHost.getContext(), tag);

		TabHost.TabSpec setContent = null;

		if (tag.equals("LOCAL"))
			setContent = mTabHost.newTabSpec(tag).setIndicator(tabview)
					.setContent(new Intent(this, DailymotionLocaleActivity.class));
		if (tag.equals("WORLDWIDE"))
			setContent = mTabHost.newTabSpec(tag).setIndicator(tabview)
					.setContent(new Intent(this, DailymotionWordWideActivity.class));

		mTabHost.addTab(setContent);
	}

	/**
	 * Inflates tabs_bg with no parent and sets its label to the given text at 15 sp, the default
	 * unit of setTextSize(float).
	 */
	private static View createTabView(final Context context, final String text) {
		View view = LayoutInflater.from(context).inflate(R.layout.tabs_bg, null);
		TextView tv = (TextView) view.findViewById(R.id.tabsText);
		tv.setText(text);
		tv.setTextSize(15);
		return view;
	}

}

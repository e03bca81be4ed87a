/*
 * Shows a list of Dailymotion videos fetched from a web service, with a spinner that narrows the
 * list by country and a swipe gesture that reloads the full list. onCreate wires the views, then
 * starts a country-list request and a video-list request. Each request runs through
 * ServiceForStandartConnection and reports back through a CallBackListener, which parses the JSON
 * text and shows the result. When a video request yields items, they replace the rows stored in
 * the local database under the "false" flag. When a request yields nothing usable, the stored rows
 * are shown instead, and tapping a row opens the detail screen and finishes this activity.
 */
package com.lorberen.soshlapps;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;
import com.lorberen.adapter.DailymotionAdapter;
import com.lorberen.database.DatabaseHelper;
import com.lorberen.datamodel.ApplicationContainer;
import com.lorberen.datamodel.Dailymotion;
import com.lorberen.datamodel.YahooWoeid;
import com.lorberen.parser.DailymotionListParser;
import com.lorberen.parser.YahooWoeidListParser;
import com.lorberen.services.CallBackListener;
import com.lorberen.services.ServiceForStandartConnection;
import com.lorberen.tools.FontType;

import java.util.ArrayList;
import java.util.List;

public class DailymotionLocaleActivity extends Activity {
	/**
	 * Runs the delayed reload posted by the swipe listener; onDestroy empties its queue so a
	 * pending reload does not run after the activity is gone.
	 */
	Handler refreshHandler = new Handler();

	FontType fType = new FontType(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dailymotion_locale);
		// Google Analytics
		Tracker t = GoogleAnalytics.getInstance(this).getTracker(
				"UA-XXXXXXXX-X");
		// "&cd" sets the screen name carried by later hits from this tracker, so the app-view hit
		// sent next is recorded under that name.
		t.set("&cd", "Sampleapp dailymotion local list activity");
		t.send(MapBuilder.createAppView().build());
		// End of Google Analytics
		System.gc();
		Runtime.getRuntime().gc();

		// Order matters: setUI assigns spinner and mSwipeRefreshLayout, and both fetch methods and
		// their callbacks use those fields.
		setUI();
		GetWoid();
		getDailymotion("");
	}

	/**
	 * Holds the address of the most recent request; each of the three fetch methods overwrites it
	 * just before passing it to setURL.
	 */
	String URL;
	SwipeRefreshLayout mSwipeRefreshLayout;
	ListView listView;
	/**
	 * Replaced with a new adapter on each DisplayDailymotionView call.
	 */
	DailymotionAdapter dailymotionAdapter;

	/**
	 * Requests the country list for the global key. A non-empty parse result is stored whole in
	 * GlobalContainer and, filtered, fills the spinner. A null response, "[]", a null parse or an
	 * empty list instead falls back to the stored videos, and only the null response also shows a
	 * toast.
	 */
	public void GetWoid() {
		ServiceForStandartConnection serviceStandartConnection = new ServiceForStandartConnection(
				this);
		URL = "https://api.example/Service.svc/GetYahooWoeid/"
				+ ApplicationContainer.GlobalContainer.getKey();
		serviceStandartConnection.setURL(URL);
		serviceStandartConnection.setListener(new CallBackListener() {
			public void callback(String joResult) {
				if (joResult != null) {
					if (!joResult.equals("[]")) {
						YahooWoeidListParser parse = new YahooWoeidListParser();
						List<YahooWoeid> yahooWoeidResult = parse
								.parseYahooWoeidList(joResult);
						if (yahooWoeidResult != null) {
							if (yahooWoeidResult.size() > 0) {
								// The full, unfiltered service list is kept in GlobalContainer.
								// The spinner selection handler reads yahooWoeidResult2 below.
								ApplicationContainer.GlobalContainer.setYahooWoeid(yahooWoeidResult);
								// yahooWoeidResult2 becomes a placeholder at index 0 followed by
								// each entry not named "Global". Example: [Global, France, Japan]
								// becomes [placeholder, France, Japan], so spinner position 2
								// selects Japan.
								YahooWoeid yahooWoeid = new YahooWoeid();
								yahooWoeid.Name = "Please select a country";
								yahooWoeidResult2 = new ArrayList<YahooWoeid>();
								yahooWoeidResult2.add(yahooWoeid);
								for (int i = 0; i < yahooWoeidResult.size(); i++) {
									if (!yahooWoeidResult.get(i).getName()
											.equals("Global")) {
										yahooWoeidResult2.add(yahooWoeidResult
												.get(i));
									}
								}
								// Names are copied in the same order as yahooWoeidResult2, so a
								// spinner position is also an index into that list.
								List<String> listWoeid = new ArrayList<String>();

								for (int i = 0; i < yahooWoeidResult2.size(); i++) {
									listWoeid.add(yahooWoeidResult2.get(i)
											.getName());
								}
								dataAdapterWoeid = new ArrayAdapter<String>(
										DailymotionLocaleActivity.this,
										android.R.layout.simple_spinner_item,
										listWoeid);
								dataAdapterWoeid
										.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
								// Setting the adapter can trigger onItemSelected for position 0;
								// the listener skips that position.
								spinner.setAdapter(dataAdapterWoeid);
							} else {
								DatabaseHelper db = new DatabaseHelper(
										DailymotionLocaleActivity.this);

								// Stored rows are shown only if at least one exists; otherwise the
								// list keeps whatever it already showed.
								if (db.getDailymotionCount("false") > 0) {									
									DisplayDailymotionView(db
											.getAllDailymotion("false"));
								}
								db.close();
							}
						} else {
							DatabaseHelper db = new DatabaseHelper(
									DailymotionLocaleActivity.this);

							if (db.getDailymotionCount("false") > 0) {
								DisplayDailymotionView(db
										.getAllDailymotion("false"));
							}

							db.close();
						}
					} else {
						DatabaseHelper db = new DatabaseHelper(
								DailymotionLocaleActivity.this);

						if (db.getDailymotionCount("false") > 0) {
							DisplayDailymotionView(db.getAllDailymotion("false"));
						}

						db.close();
					}
				} else {

					DatabaseHelper db = new DatabaseHelper(
							DailymotionLocaleActivity.this);

					if (db.getDailymotionCount("false") > 0) {
						DisplayDailymotionView(db.getAllDailymotion("false"));
					}
					db.close();

					// Only a null response shows the toast; "[]" or an unparsable body falls back
					// without a message.
					Toast.makeText(DailymotionLocaleActivity.this,
							"Failed to refresh the page", Toast.LENGTH_SHORT)
							.show();
				}
				// Reached from every branch of the callback.
				mSwipeRefreshLayout.setRefreshing(false);

			}
		});

		serviceStandartConnection.execute();
	}

	private ArrayAdapter<String> dataAdapterWoeid;
	Spinner spinner;
	List<YahooWoeid> yahooWoeidResult2;

	public void setUI() {
		spinner = (Spinner) findViewById(R.id.localespinner);

		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parentView,
					View selectedItemView, int position, long id) {
				// Position 0 is the placeholder, and entries named "Global" never trigger a
				// location fetch.
				if (position > 0 && !yahooWoeidResult2.get(position).getName()
						.equals("Global")) {
					// Starts a location-filtered fetch with the selected entry's country code.
					getDailymotionSelectedLanguage(yahooWoeidResult2.get(position).getCountryCode());
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parentView) {
			}
		});
		mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.activity_main_swipe_refresh_layout);
		// The indicator cycles through these four colors while refreshing.
		mSwipeRefreshLayout.setColorScheme(android.R.color.holo_blue_bright,
				android.R.color.holo_green_light,
				android.R.color.holo_orange_light,
				android.R.color.holo_red_light);

		mSwipeRefreshLayout.setSize(SwipeRefreshLayout.LARGE);

		// On swipe, shows the indicator at once and reloads the full, unfiltered list 5000 ms
		// later. The delay is posted on refreshHandler, so onDestroy can cancel it.
		mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

			@Override
			public void onRefresh() {

				System.gc();
				Runtime.getRuntime().gc();			
				mSwipeRefreshLayout.setRefreshing(true);

				refreshHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						dailymotionAdapter = null;
						getDailymotion("Refresh");
					}
				}, 5000);

			}
		});

	}

	/**
	 * Follows the same flow as getDailymotion, but the request address carries the country code
	 * before the key. A non-empty result is shown and then replaces the stored rows.
	 */
	public void getDailymotionSelectedLanguage(String countryCode) {
		mSwipeRefreshLayout.setRefreshing(true);
		ServiceForStandartConnection serviceStandartConnection = new ServiceForStandartConnection(
				this);
		URL = "https://api.example/Service.svc/GetDailymotionByLocation/"
				+ countryCode + "/" + ApplicationContainer.GlobalContainer.getKey();
		serviceStandartConnection.setURL(URL);
		serviceStandartConnection.setListener(new CallBackListener() {
			public void callback(String joResult) {
				if (joResult != null) {
					if (!joResult.equals("[]")) {
						DailymotionListParser parse = new DailymotionListParser();
						List<Dailymotion> dailymotionResult = parse
								.parseDailymotionList(joResult);
						if (dailymotionResult != null) {
							if (dailymotionResult.size() > 0) {
								// The fresh result is displayed first; the database writes that
								// follow do not change what is on screen.
								DisplayDailymotionView(dailymotionResult);
								DatabaseHelper db = new DatabaseHelper(
										DailymotionLocaleActivity.this);

								// Existing rows under "false" are deleted first, so the table ends
								// up holding only this result. Example: 3 stored rows and 5
								// fetched items leave 5 rows. Both branches insert every fetched
								// item.
								if (db.getDailymotionCount("false") > 0) {									
									db.deleteDailymotion("false");
									for (int i = 0; i < dailymotionResult
											.size(); i++) {
										db.addDailymotion(
												dailymotionResult.get(i),
												"false");
									}

								} else {
									for (int i = 0; i < dailymotionResult
											.size(); i++) {
										db.addDailymotion(
												dailymotionResult.get(i),
												"false");
									}
								}
								db.close();

							} else {
								DatabaseHelper db = new DatabaseHelper(
										DailymotionLocaleActivity.this);

								if (db.getDailymotionCount("false") > 0) {
									DisplayDailymotionView(db
											.getAllDailymotion("false"));
								}
								db.close();
							}
						} else {
							DatabaseHelper db = new DatabaseHelper(
									DailymotionLocaleActivity.this);

							if (db.getDailymotionCount("false") > 0) {
								DisplayDailymotionView(db
										.getAllDailymotion("false"));
							}

							db.close();
						}
					} else {
						DatabaseHelper db = new DatabaseHelper(
								DailymotionLocaleActivity.this);

						if (db.getDailymotionCount("false") > 0) {
							DisplayDailymotionView(db.getAllDailymotion("false"));
						}

						db.close();
					}
				} else {
					DatabaseHelper db = new DatabaseHelper(
							DailymotionLocaleActivity.this);

					if (db.getDailymotionCount("false") > 0) {
						DisplayDailymotionView(db.getAllDailymotion("false"));
					}
					db.close();
					Toast.makeText(DailymotionLocaleActivity.this,
							"Failed to refresh the page", Toast.LENGTH_SHORT)
							.show();
				}
				mSwipeRefreshLayout.setRefreshing(false);
			}
		});

		serviceStandartConnection.execute();
	}

	public void getDailymotion(String refresh) {

		// The indicator turns on here, and each branch of the callback reaches the line that turns
		// it off.
		mSwipeRefreshLayout.setRefreshing(true);
		ServiceForStandartConnection serviceStandartConnection = new ServiceForStandartConnection(
				this);
		URL = "https://api.example/Service.svc/GetDailymotion/"
				+ ApplicationContainer.GlobalContainer.getKey();
		serviceStandartConnection.setURL(URL);
		serviceStandartConnection.setListener(new CallBackListener() {
			public void callback(String joResult) {
				if (joResult != null) {
					if (!joResult.equals("[]")) {
						DailymotionListParser parse = new DailymotionListParser();
						List<Dailymotion> dailymotionResult = parse
								.parseDailymotionList(joResult);
						if (dailymotionResult != null) {
							if (dailymotionResult.size() > 0) {
								DisplayDailymotionView(dailymotionResult);
								DatabaseHelper db = new DatabaseHelper(
										DailymotionLocaleActivity.this);

								if (db.getDailymotionCount("false") > 0) {									
									db.deleteDailymotion("false");
									for (int i = 0; i < dailymotionResult
											.size(); i++) {
										db.addDailymotion(
												dailymotionResult.get(i),
												"false");
									}

								} else {
									for (int i = 0; i < dailymotionResult
											.size(); i++) {
										db.addDailymotion(
												dailymotionResult.get(i),
												"false");
									}
								}
								db.close();

							} else {
								DatabaseHelper db = new DatabaseHelper(
										DailymotionLocaleActivity.this);

								if (db.getDailymotionCount("false") > 0) {
									DisplayDailymotionView(db
											.getAllDailymotion("false"));
								}

								db.close();
							}
						} else {
							DatabaseHelper db = new DatabaseHelper(
									DailymotionLocaleActivity.this);

							if (db.getDailymotionCount("false") > 0) {
								DisplayDailymotionView(db
										.getAllDailymotion("false"));
							}

							db.close();
						}
					} else {
						DatabaseHelper db = new DatabaseHelper(
								DailymotionLocaleActivity.this);

						if (db.getDailymotionCount("false") > 0) {
							DisplayDailymotionView(db.getAllDailymotion("false"));
						}

						db.close();
					}
				} else {
					DatabaseHelper db = new DatabaseHelper(
							DailymotionLocaleActivity.this);

					if (db.getDailymotionCount("false") > 0) {
						DisplayDailymotionView(db.getAllDailymotion("false"));
					}

					db.close();

					Toast.makeText(DailymotionLocaleActivity.this,
							"Failed to refresh the page", Toast.LENGTH_SHORT)
							.show();
				}
				mSwipeRefreshLayout.setRefreshing(false);
			}
		});

		serviceStandartConnection.execute();

	}

	/**
	 * Builds a new adapter over the given list and looks up the ListView again on each call. The
	 * click listener captures listDailymotion, so a tapped position indexes into the list that is
	 * currently shown.
	 */
	private void DisplayDailymotionView(final List<Dailymotion> listDailymotion) {
		dailymotionAdapter = new DailymotionAdapter(this,
				R.layout.activity_dailymotion_item, listDailymotion);
		listView = (ListView) findViewById(R.id.listDailymotionPopularVideos);
		listView.setAdapter(dailymotionAdapter);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent iDailymotionDetailActivity = new Intent();
				iDailymotionDetailActivity.setClass(
						DailymotionLocaleActivity.this,
						DailymotionDetailActivity.class);
				iDailymotionDetailActivity
						.putExtra("PageType", "Detail");
				iDailymotionDetailActivity.putExtra("Id",
						listDailymotion.get(position).getDailymotionID());
				iDailymotionDetailActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(iDailymotionDetailActivity);
				// This screen is closed once the detail screen has been started.
				finish();
				System.gc();
				Runtime.getRuntime().gc();
			}
		});

	}

	/**
	 * Handles only BACK and returns true for it; any other key returns false and is left to
	 * default handling. In search mode BACK reopens SearchActivity with the saved search text;
	 * otherwise CloseAndBack returns to MainActivity.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			if (ApplicationContainer.GlobalContainer.getSearch()) {
				Intent iSearchActivity = new Intent();
				iSearchActivity.setClass(this, SearchActivity.class);
				iSearchActivity.putExtra("SearchText", ApplicationContainer.GlobalContainer.getSearchText().toString());
				iSearchActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(iSearchActivity);	
				finish();
			} else
				CloseAndBack();

		} else {
			result = false;
		}
		return result;
	}

	/**
	 * Stops the indicator and clears the global search flag and search list. It then starts
	 * MainActivity in a new task and finishes this activity.
	 */
	public void CloseAndBack() {
		SwipeState();
		ApplicationContainer.GlobalContainer.setSearch(false);
		ApplicationContainer.GlobalContainer.setSearchList(null);
		Intent iMainActivity = new Intent();
		iMainActivity.setClass(DailymotionLocaleActivity.this, MainActivity.class);
		iMainActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(iMainActivity);
		finish();
	}

	/**
	 * Turns the indicator off only if it is currently on.
	 */
	public void SwipeState() {
		if (mSwipeRefreshLayout.isRefreshing()) {
			mSwipeRefreshLayout.setRefreshing(false);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A null token removes every callback and message on this handler, including a pending
		// swipe reload.
		refreshHandler.removeCallbacksAndMessages(null);
		SwipeState();
		System.gc();
		Runtime.getRuntime().gc();
	}

	@Override
	public void onStart() {
		super.onStart();
		// The activityStart call here pairs with activityStop in onStop, so Analytics records the
		// span during which the activity is visible.
		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}
}

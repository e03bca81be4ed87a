/*
 * Shows a list of photo entries that can be narrowed to a chosen location, fetched from a remote
 * service and mirrored in a local database. onCreate wires up the spinner and swipe-refresh
 * layout, then starts two requests: one fills the spinner with location entries, the other loads
 * the default photo list. Picking a spinner entry fetches photos for that location, and a
 * pull-to-refresh waits five seconds and then reloads the default list. Each photo callback shows
 * a non-empty result and replaces the database rows stored under the "false" flag. Empty,
 * unparsable or null responses fall back to those stored rows, and every callback ends by clearing
 * the refresh indicator.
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
import com.lorberen.adapter.FlickrAdapter;
import com.lorberen.database.DatabaseHelper;
import com.lorberen.datamodel.ApplicationContainer;
import com.lorberen.datamodel.Flickr;
import com.lorberen.datamodel.YahooWoeid;
import com.lorberen.parser.FlickrListParser;
import com.lorberen.parser.YahooWoeidListParser;
import com.lorberen.services.CallBackListener;
import com.lorberen.services.ServiceForStandartConnection;
import com.lorberen.tools.FontType;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("deprecation")
public class FlickrLocaleActivity extends Activity implements
		View.OnClickListener {
	/**
	 * Runs the delayed pull-to-refresh reload; onDestroy clears its queue so a pending reload
	 * cannot fire after the activity is gone.
	 */
	Handler refreshHandler = new Handler();
	ListView listView;
	private ArrayAdapter<String> dataAdapterWoeid;
	Spinner spinner;
	/**
	 * Index 0 holds the placeholder and the rest are server entries other than "Global", so
	 * spinner positions map one to one onto this list.
	 */
	List<YahooWoeid> listYahooWoeidValue;
	/**
	 * Overwritten by each fetch method, so it only holds the URL of the most recent request.
	 */
	String URL;
	/**
	 * Replaced on every DisplayFlickrView call.
	 */
	FlickrAdapter flickrAdapter;
	SwipeRefreshLayout mSwipeRefreshLayout;
	FontType fType = new FontType(this);

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_flickr_locale);
		// The screen name is set through the "&cd" field before the app-view hit is sent, so the
		// hit carries that name.
		Tracker tracker = GoogleAnalytics.getInstance(this).getTracker("UA-00000000-0");
		tracker.set("&cd", "Lorberen flickr local list activity");
		tracker.send(MapBuilder.createAppView().build());
		System.gc();
        Runtime.getRuntime().gc();
		// Must run before GetWoid and getFlickr, because getFlickr calls mSwipeRefreshLayout at
		// once and both callbacks use the spinner or the refresh layout.
		setUI();
		// Both requests are in flight together, and each callback clears the refresh indicator, so
		// the indicator can disappear when the first of them finishes.
		GetWoid();
		getFlickr("");
	}

	/**
	 * Loads location entries for the spinner. When no usable list arrives, it shows the cached
	 * photos instead.
	 */
	public void GetWoid() {

		ServiceForStandartConnection serviceStandartConnection = new ServiceForStandartConnection(
				FlickrLocaleActivity.this);
		// The key from the global container is appended as the last path segment.
		URL = "https://api.example/Service.svc/GetYahooWoeid/"
				+ ApplicationContainer.GlobalContainer.getKey();
		serviceStandartConnection.setURL(URL);
		serviceStandartConnection
				.setListener(new CallBackListener() {
					public void callback(String joResult) {
						if (joResult != null) {
							// A literal "[]" body is treated as an empty result and skips parsing.
							if (!joResult.equals("[]")) {
								YahooWoeidListParser parse = new YahooWoeidListParser();
								List<YahooWoeid> yahooWoeidResult = parse
										.parseYahooWoeidList(joResult);
								if (yahooWoeidResult != null) {
									if (yahooWoeidResult.size() > 0) {
										// The global container gets the full parsed list,
										// including any "Global" entry. Only the spinner list
										// below is filtered.
										ApplicationContainer.GlobalContainer
												.setYahooWoeid(yahooWoeidResult);
										// For a server list of [Global, A, B], listYahooWoeidValue
										// becomes [placeholder, A, B] and the spinner shows three
										// names at positions 0 to 2.
										YahooWoeid yWoeid = new YahooWoeid();
										yWoeid.Name = "Please select a country";
										listYahooWoeidValue = new ArrayList<YahooWoeid>();
										listYahooWoeidValue.add(yWoeid);

										for (int i = 0; i < yahooWoeidResult
												.size(); i++) {
											if (!yahooWoeidResult.get(i)
													.getName()
													.equals("Global")) {
												listYahooWoeidValue
														.add(yahooWoeidResult
																.get(i));
											}
										}
										List<String> listWoeid = new ArrayList<String>();

										for (int i = 0; i < listYahooWoeidValue
												.size(); i++) {
											listWoeid
													.add(listYahooWoeidValue
															.get(i).getName());
										}

										dataAdapterWoeid = new ArrayAdapter<String>(
												FlickrLocaleActivity.this,
												android.R.layout.simple_spinner_item,
												listWoeid);
										dataAdapterWoeid
												.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
										spinner.setAdapter(dataAdapterWoeid);
									} else {
										// This fallback is repeated in every failure branch. It
										// shows the cached "false" rows only when at least one
										// exists, and otherwise leaves the list view as it was.
										DatabaseHelper db = new DatabaseHelper(
												FlickrLocaleActivity.this);
										if (db.getFlickrCount("false") > 0) {
											DisplayFlickrView(db
													.getAllFlickr("false"));
										}
										db.close();
									}
								} else {
									DatabaseHelper db = new DatabaseHelper(
											FlickrLocaleActivity.this);
									if (db.getFlickrCount("false") > 0) {
										DisplayFlickrView(db
												.getAllFlickr("false"));
									}
									db.close();
								}
							} else {
								DatabaseHelper db = new DatabaseHelper(
										FlickrLocaleActivity.this);
								if (db.getFlickrCount("false") > 0) {
									DisplayFlickrView(db.getAllFlickr("false"));
								}
								db.close();
							}
						} else {
							// A null result means the request failed. This is the only branch that
							// also shows a toast.
							DatabaseHelper db = new DatabaseHelper(FlickrLocaleActivity.this);
							if (db.getFlickrCount("false") > 0) {
								DisplayFlickrView(db.getAllFlickr("false"));
							}
							db.close();
							Toast toast = Toast.makeText(FlickrLocaleActivity.this,
									"Failed to refresh the page", Toast.LENGTH_SHORT);
							toast.show();
						}
						// Runs on every path, and clears the indicator that getFlickr switched on.
						mSwipeRefreshLayout.setRefreshing(false);
					}
				});
		serviceStandartConnection.execute();
	}

	public void setUI() {
		spinner = (Spinner) findViewById(R.id.localespinner);
		// The spinner can report position 0 when its adapter is set. The position check makes that
		// selection do nothing.
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parentView,
					View selectedItemView, int position, long id) {
				// Position 0 is the "Please select a country" entry
				if (position > 0 && !listYahooWoeidValue.get(position).getName().equals("Global"))
					getFlickrSelectedLanguage(listYahooWoeidValue.get(position).getWoeid());
			}

			@Override
			public void onNothingSelected(AdapterView<?> parentView) {
			}

		});

		mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.activity_main_swipe_refresh_layout);
		mSwipeRefreshLayout.setColorScheme(android.R.color.holo_blue_bright,
				android.R.color.holo_green_light,
				android.R.color.holo_orange_light,
				android.R.color.holo_red_light);
		mSwipeRefreshLayout.setSize(SwipeRefreshLayout.LARGE);
		// A pull shows the indicator and waits 5000 ms before reloading the default list. It does
		// not reload the selected location's list.
		mSwipeRefreshLayout
				.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
					@Override
					public void onRefresh() {
						System.gc();
						Runtime.getRuntime().gc();

						mSwipeRefreshLayout.setRefreshing(true);
						refreshHandler.postDelayed(new Runnable() {
							@Override
							public void run() {
								flickrAdapter = null;
								getFlickr("Refresh");
							}
						}, 5000);
					}
				});
	}

	/**
	 * The lang argument receives the woeid of the selected spinner entry, which is placed as a
	 * path segment before the key.
	 */
	public void getFlickrSelectedLanguage(String lang) {

		mSwipeRefreshLayout.setRefreshing(true);

		ServiceForStandartConnection serviceStandartConnection = new ServiceForStandartConnection(
				FlickrLocaleActivity.this);
		URL = "https://api.example/Service.svc/GetFlickrByLocation/" + lang + "/"
				+ ApplicationContainer.GlobalContainer.getKey();
		serviceStandartConnection.setURL(URL);
		serviceStandartConnection.setListener(new CallBackListener() {
			public void callback(String joResult) {
				if (joResult != null) {
					if (!joResult.equals("[]")) {
						FlickrListParser parse = new FlickrListParser();
						List<Flickr> flickrResult = parse
								.parseFlickrList(joResult);

						if (flickrResult != null) {
							// The new list is displayed before it is stored. The cached "false"
							// rows are deleted only if any exist, and the new entries are inserted
							// either way. For example, with 3 cached and 5 fetched, the 3 are
							// deleted and the 5 inserted.
							if (flickrResult.size() > 0) {
								DisplayFlickrView(flickrResult);
								DatabaseHelper db = new DatabaseHelper(
										FlickrLocaleActivity.this);
								if (db.getFlickrCount("false") > 0) {
									db.deleteFlickr("false");
									for (int i = 0; i < flickrResult.size(); i++)
										db.addFlickr(flickrResult.get(i),
												"false");
								} else {
									for (int i = 0; i < flickrResult.size(); i++)
										db.addFlickr(flickrResult.get(i),
												"false");
								}
								db.close();
							} else {
								// An empty parsed list falls back to the cached rows without
								// touching the database.
								DatabaseHelper db = new DatabaseHelper(
										FlickrLocaleActivity.this);
								if (db.getFlickrCount("false") > 0) {
									DisplayFlickrView(db
											.getAllFlickr("false"));
								}
								db.close();
							}
						} else {
							DatabaseHelper db = new DatabaseHelper(FlickrLocaleActivity.this);
							if (db.getFlickrCount("false") > 0) {
								DisplayFlickrView(db.getAllFlickr("false"));
							}
							db.close();
						}
					} else {
						DatabaseHelper db = new DatabaseHelper(FlickrLocaleActivity.this);
						if (db.getFlickrCount("false") > 0) {
							DisplayFlickrView(db.getAllFlickr("false"));
						}
						db.close();
					}
				} else {
					// A failed request shows the cached rows and also the toast.
					DatabaseHelper db = new DatabaseHelper(FlickrLocaleActivity.this);
					if (db.getFlickrCount("false") > 0) {
						DisplayFlickrView(db.getAllFlickr("false"));
					}
					db.close();
					Toast toast = Toast.makeText(FlickrLocaleActivity.this,
							"Failed to refresh the page", Toast.LENGTH_SHORT);
					toast.show();
				}
				// Reached on every path, so the indicator set at the start of this method is
				// always cleared.
				mSwipeRefreshLayout.setRefreshing(false);
			}
		});
		serviceStandartConnection.execute();
	}

	/**
	 * Same response handling as getFlickrSelectedLanguage, but it requests the default list with
	 * no location segment in the URL.
	 */
	public void getFlickr(String getType) {

		mSwipeRefreshLayout.setRefreshing(true);

		ServiceForStandartConnection serviceStandartConnection = new ServiceForStandartConnection(
				FlickrLocaleActivity.this);
		URL = "https://api.example/Service.svc/GetFlickr/" + ApplicationContainer.GlobalContainer.getKey();
		serviceStandartConnection.setURL(URL);
		serviceStandartConnection.setListener(new CallBackListener() {
			public void callback(String joResult) {
				if (joResult != null) {
					if (!joResult.equals("[]")) {
						FlickrListParser parse = new FlickrListParser();
						List<Flickr> flickrResult = parse
								.parseFlickrList(joResult);

						if (flickrResult != null) {
							if (flickrResult.size() > 0) {
								// Storing these rows replaces whatever a location request cached
								// earlier, since both use the same "false" flag.
								DisplayFlickrView(flickrResult);
								DatabaseHelper db = new DatabaseHelper(
										FlickrLocaleActivity.this);
								if (db.getFlickrCount("false") > 0) {
									db.deleteFlickr("false");
									for (int i = 0; i < flickrResult.size(); i++)
										db.addFlickr(flickrResult.get(i),
												"false");
								} else {
									for (int i = 0; i < flickrResult.size(); i++)
										db.addFlickr(flickrResult.get(i),
												"false");
								}
								db.close();
							} else {
								DatabaseHelper db = new DatabaseHelper(
										FlickrLocaleActivity.this);
								if (db.getFlickrCount("false") > 0) {
									DisplayFlickrView(db
											.getAllFlickr("false"));
								}
								db.close();
							}
						} else {
							DatabaseHelper db = new DatabaseHelper(FlickrLocaleActivity.this);
							if (db.getFlickrCount("false") > 0) {
								DisplayFlickrView(db.getAllFlickr("false"));
							}
							db.close();
						}
					} else {
						DatabaseHelper db = new DatabaseHelper(FlickrLocaleActivity.this);
						if (db.getFlickrCount("false") > 0) {
							DisplayFlickrView(db.getAllFlickr("false"));
						}
						db.close();
					}
				} else {
					DatabaseHelper db = new DatabaseHelper(FlickrLocaleActivity.this);
					if (db.getFlickrCount("false") > 0) {
						DisplayFlickrView(db.getAllFlickr("false"));
					}
					db.close();
					Toast toast = Toast.makeText(FlickrLocaleActivity.this,
							"Failed to refresh the page", Toast.LENGTH_SHORT);
					toast.show();
				}
				mSwipeRefreshLayout.setRefreshing(false);
			}
		});
		serviceStandartConnection.execute();
	}

	/**
	 * A new adapter is built on each call. listFlickr is captured, so a click position indexes the
	 * same list the adapter shows.
	 */
	private void DisplayFlickrView(final List<Flickr> listFlickr) {
		flickrAdapter = new FlickrAdapter(FlickrLocaleActivity.this,
				R.layout.activity_flickr_item, listFlickr);
		listView = (ListView) findViewById(R.id.listFlickrPopularPhotos);
		listView.setAdapter(flickrAdapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent iFlickrDetailActivity = new Intent();
				iFlickrDetailActivity.setClass(FlickrLocaleActivity.this,
						FlickrDetailActivity.class);
				iFlickrDetailActivity.putExtra("PageType", "Detail");
				// Only the clicked entry's ID and the "Detail" page type are passed on.
				iFlickrDetailActivity.putExtra("Id", listFlickr.get(position)
						.getID());
				iFlickrDetailActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(iFlickrDetailActivity);
				// Closes this list once the detail screen has been launched.
				finish();
				System.gc();
				Runtime.getRuntime().gc();
			}
		});
	}

	/**
	 * Clears the refresh indicator first. It then opens the search screen with the saved search
	 * text when the global search flag is set, and otherwise returns to the main screen.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnBack:
			SwipeState();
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
	 * Consumes the Back key with the same routing as the back button. For any other key it returns
	 * false without calling super.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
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
			return true;
		}
		return false;
	}

	/**
	 * Resets the global search flag and list before opening the main screen, so that screen starts
	 * without search state.
	 */
	public void CloseAndBack() {
		SwipeState();
		ApplicationContainer.GlobalContainer.setSearch(false);
		ApplicationContainer.GlobalContainer.setSearchList(null);
		Intent iMainActivity = new Intent();
		iMainActivity.setClass(this, MainActivity.class);
		iMainActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(iMainActivity);
		finish();
	}

	/**
	 * Only turns the indicator off; it never starts it.
	 */
	public void SwipeState() {
		if (mSwipeRefreshLayout.isRefreshing()) {
			mSwipeRefreshLayout.setRefreshing(false);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops any queued delayed reload so getFlickr is not called after destruction.
		refreshHandler.removeCallbacksAndMessages(null);
		SwipeState();
		System.gc();
        Runtime.getRuntime().gc();
	}

	@Override
	public void onStart() {
		super.onStart();
		// Pairs with activityStop in onStop so the tracker sees this activity's visible span.
		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}
}

/*
 * Shows a list of Vine items from a web service, keeping the latest fetched list in the local
 * database so it can be shown again when a fetch fails. onCreate runs setUI, which wires the back
 * button, title font and swipe-to-refresh, and then getVine starts the service call. Its callback
 * parses the response, shows it through DisplayVineView and replaces the rows stored under the
 * "false" flag, or falls back to those stored rows when the call returns null, an empty array or
 * nothing parseable. Tapping a row opens VineDetailActivity. Back navigation uses the shared
 * search flag in ApplicationContainer to choose between SearchActivity and MainActivity.
 */
package com.lorberen.soshlapps;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;
import com.lorberen.adapter.VineAdapter;
import com.lorberen.database.DatabaseHelper;
import com.lorberen.datamodel.ApplicationContainer;
import com.lorberen.datamodel.Vine;
import com.lorberen.parser.VineListParser;
import com.lorberen.services.CallBackListener;
import com.lorberen.services.ServiceForStandartConnection;
import com.lorberen.tools.FontType;

import java.util.List;

public class VineActivity extends Activity implements View.OnClickListener{
	/**
	 * Created on the UI thread, so the delayed refresh runs there; onDestroy clears its queue so
	 * no reload starts after the activity is destroyed.
	 */
	Handler refreshHandler = new Handler();

	VineAdapter vineAdapter;
	ListView listView;
	Button btnBack;
	TextView txtTitle1;
	SwipeRefreshLayout mSwipeRefreshLayout;
	
	String URL;
	
	/**
	 * Created along with the activity instance, and used only in setUI to give the title its bold
	 * font.
	 */
	FontType fType = new FontType(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_vine);
		//Track Android Analytic App
		Tracker t = GoogleAnalytics.getInstance(this).getTracker("UA-XXXXXXXX-X");
		t.set("&cd", "Lorberen vine list activity");
		t.send(MapBuilder.createAppView().build());
		//Run gc
		System.gc();
		Runtime.getRuntime().gc();		

		setUI();
		// setUI must come first, because getVine uses mSwipeRefreshLayout, which setUI assigns.
		getVine("");		
	}
	
	//***********************************************************
	//SETTING THE USER INTERFACE AND FONTS
	//***********************************************************
	public void setUI() {
		btnBack = (Button)findViewById(R.id.btnBack);
		// The activity itself handles the back button through onClick.
		btnBack.setOnClickListener(this);
		txtTitle1 = (TextView)findViewById(R.id.txtTitle1);
		txtTitle1.setTypeface(fType.getFontBold());
		mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.activity_main_swipe_refresh_layout);
        mSwipeRefreshLayout.setColorScheme(android.R.color.holo_blue_bright,
        		android.R.color.holo_green_light,
				android.R.color.holo_orange_light,
				android.R.color.holo_red_light);
        mSwipeRefreshLayout.setSize(0);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				System.gc();
				Runtime.getRuntime().gc();
				// The spinner shows at once, but the reload starts 5000 ms later; repeated pulls
				// each post their own delayed reload.
				mSwipeRefreshLayout.setRefreshing(true);
				refreshHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						vineAdapter = null;
						getVine("Refresh");
					}
				}, 5000);
			}
		});
	}
	
	//***********************************************************
	//GET THE LIST OF VINE SERVICE CALL
	//***********************************************************
	public void getVine(String value) {
		// The callback turns the spinner off again after whichever branch runs.
		mSwipeRefreshLayout.setRefreshing(true);
		ServiceForStandartConnection serviceStandartConnection = new ServiceForStandartConnection(this);
		URL = "https://api.example/Service.svc/GetVine/" + ApplicationContainer.GlobalContainer.getKey();
		serviceStandartConnection.setURL(URL);
		serviceStandartConnection.setListener(new CallBackListener() {
			@Override
			public void callback(String joResult) {
				if (joResult != null) {
					// Only the exact text "[]" is treated as no data; any other text, including an
					// empty string, goes to the parser.
					if (!"[]".equals(joResult)) {
						VineListParser parse = new VineListParser();
						List<Vine> vineResult = parse.parseVineList(joResult);
						// A null or empty parsed list leaves the stored rows on screen instead of
						// blanking the list.
						if (vineResult!= null) {
							if (vineResult.size() > 0) {
								// The new list is shown before it is written to the database.
								DisplayVineView(vineResult);
								final DatabaseHelper database = new DatabaseHelper(VineActivity.this);
								// Old "false" rows are deleted before the inserts, so only the
								// latest fetch stays stored; with 30 stored and 12 fetched, 12
								// remain. Both branches insert identically.
								if (database.getVineCount("false") > 0)
								{
									database.deleteVine("false");
									for (int i = 0; i < vineResult.size(); i++) {
										database.addVine(vineResult.get(i), "false");
									}									
								}
								else {
									for (int i = 0; i < vineResult.size(); i++) {
										database.addVine(vineResult.get(i), "false");
									}									
								}
								database.close();
							}
							else {
								final DatabaseHelper database = new DatabaseHelper(VineActivity.this);
								if (database.getVineCount("false") > 0)
								{
									List<Vine> vineSaved = database.getAllVine("false");
									DisplayVineView(vineSaved);
								}
								database.close();
							}
						}
						else {
							final DatabaseHelper database = new DatabaseHelper(VineActivity.this);
							if (database.getVineCount("false") > 0)
							{
								List<Vine> vineSaved = database.getAllVine("false");
								DisplayVineView(vineSaved);
							}
							database.close();
						}
					}
					else {
						final DatabaseHelper database = new DatabaseHelper(VineActivity.this);
						if (database.getVineCount("false") > 0)
						{
							List<Vine> vineResult = database.getAllVine("false");
							DisplayVineView(vineResult);
						}
						database.close();
					}
				}
				else {
					final DatabaseHelper database = new DatabaseHelper(VineActivity.this);
					if (database.getVineCount("false") > 0)
					{
						List<Vine> vineResult = database.getAllVine("false");
						DisplayVineView(vineResult);
					}
					database.close();
					Toast.makeText(VineActivity.this, "Failed to refresh the page", Toast.LENGTH_SHORT).show();
				}
				// Runs on every path, so the spinner always stops once the callback finishes.
				mSwipeRefreshLayout.setRefreshing(false);
			}
		});
		serviceStandartConnection.execute();
	}
	
	//DISPLAY THE LIST OF ARRAY IN LAYOUT
	private void DisplayVineView(final List<Vine> listVine) {
		// The click listener indexes the same list the adapter shows, so the clicked position maps
		// straight to its Vine.
		vineAdapter = new VineAdapter(this, R.layout.activity_vine_item, listVine);
		listView = (ListView)findViewById(R.id.listPopularVines);
		listView.setAdapter(vineAdapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
				Intent iVineDetailActivity = new Intent ();
				iVineDetailActivity.setClass(VineActivity.this, VineDetailActivity.class);
				iVineDetailActivity.putExtra("PageType", "Detail");
				// The Vine ID is passed under "Id" as returned by getVineID, without conversion to
				// a string.
				iVineDetailActivity.putExtra("Id", listVine.get(position).getVineID());
				iVineDetailActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(iVineDetailActivity);
				// This screen finishes, so returning to it builds a new instance that fetches
				// again.
				finish();
				//Run gc
				System.gc();
				Runtime.getRuntime().gc();
			}
		});
	}
	
	//***********************************************************
	//BUTTON CLICK FUNCTION
	//***********************************************************
	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.btnBack:
			// On the search path SwipeState runs here; on the other path CloseAndBack calls it
			// itself.
			if(ApplicationContainer.GlobalContainer.getSearch()) {
				SwipeState();
				Intent iSearchActivity = new Intent ();
				iSearchActivity.setClass(VineActivity.this, SearchActivity.class);
				iSearchActivity.putExtra("SearchText", ApplicationContainer.GlobalContainer.getSearchText().toString());
				iSearchActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(iSearchActivity);
				finish();
			}
			else {
				CloseAndBack();				
			}
			break;
		}
	}

	//Back key returns to the search or the main screen
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returns true for the back key so the default back handling is skipped; other keys return
		// false.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if(ApplicationContainer.GlobalContainer.getSearch()) {
				Intent iSearchActivity = new Intent ();
				iSearchActivity.setClass(VineActivity.this, SearchActivity.class);
				iSearchActivity.putExtra("SearchText", ApplicationContainer.GlobalContainer.getSearchText().toString());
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
	
	//***********************************************************
	//MOVE BACK TO MAIN LAYOUT
	//***********************************************************
	public void CloseAndBack() {
		SwipeState();
		// Resets the shared search state so later back navigation leads to MainActivity.
		ApplicationContainer.GlobalContainer.setSearch(false);
		ApplicationContainer.GlobalContainer.setSearchList(null);
		final Intent MainActivity = new Intent ();
		MainActivity.setClass(VineActivity.this, MainActivity.class);
		MainActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(MainActivity);
		finish();
	}
	
	public void SwipeState() {
		if(mSwipeRefreshLayout.isRefreshing()) {
			mSwipeRefreshLayout.setRefreshing(false);
		}		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Passing null removes all pending posts, including a queued refresh.
		refreshHandler.removeCallbacksAndMessages(null);
		//Run gc
		System.gc();
		Runtime.getRuntime().gc();
	}

	@Override
	public void onStart() {
	    super.onStart();
	    // Paired with activityStop in onStop so the tracker sees when this screen starts and
	    // stops.
	    EasyTracker.getInstance(this).activityStart(this);
	}
	@Override
	public void onStop() {
	    super.onStop();
	    EasyTracker.getInstance(this).activityStop(this);
	}
}

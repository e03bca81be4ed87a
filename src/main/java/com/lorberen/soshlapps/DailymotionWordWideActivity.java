/*
 * Shows a list of Dailymotion entries loaded from a web service, falling back to rows cached
 * through DatabaseHelper when the reply is null, "[]", unparsable or empty. onCreate wires the
 * swipe-to-refresh layout in setUI and then calls getDailymotion, whose callback parses the reply,
 * shows it with DisplayDailymotionView and rewrites the cache. A swipe schedules another fetch
 * five seconds later on refreshHandler, and onDestroy clears that queue. Back navigation goes to
 * SearchActivity while the shared ApplicationContainer search flag is set, otherwise to
 * MainActivity after resetting that search state; tapping a row opens DailymotionDetailActivity.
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
import android.widget.ListView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;
import com.lorberen.adapter.DailymotionAdapter;
import com.lorberen.database.DatabaseHelper;
import com.lorberen.datamodel.ApplicationContainer;
import com.lorberen.datamodel.Dailymotion;
import com.lorberen.parser.DailymotionListParser;
import com.lorberen.services.CallBackListener;
import com.lorberen.services.ServiceForStandartConnection;
import com.lorberen.tools.FontType;

import java.util.List;

public class DailymotionWordWideActivity extends Activity implements View.OnClickListener{
	/**
	 * Runs the delayed refresh posted from the swipe listener; onDestroy removes everything queued
	 * here so a pending fetch cannot fire after the activity is gone.
	 */
	Handler refreshHandler = new Handler();

    FontType fType = new FontType(this);
    DailymotionAdapter dailymotionAdapter;
    ListView listView;
    String URL;

    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * setUI must run before getDailymotion, because getDailymotion immediately calls setRefreshing
     * on mSwipeRefreshLayout, which is only assigned in setUI.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dailymotion_wordwide);
        Tracker easyTracker = GoogleAnalytics.getInstance(this).getTracker("UA-00000000-0");
        // Sets the screen name ("&cd") on the tracker so the app-view hit sent next is recorded
        // under this screen.
        easyTracker.set("&cd","Lorberen dailymotion wordwide list activity");
        easyTracker.send(MapBuilder.createAppView().build());
        System.gc();
        Runtime.getRuntime().gc();
        setUI();
        getDailymotion("");
    }

    public void setUI() {
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.activity_main_swipe_refresh_layout);
        mSwipeRefreshLayout.setColorScheme(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        mSwipeRefreshLayout.setSize(SwipeRefreshLayout.LARGE);
        // A swipe keeps the spinner on and waits 5000 ms before fetching, so the list stays as it
        // is for those five seconds.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                System.gc();
                Runtime.getRuntime().gc();
                mSwipeRefreshLayout.setRefreshing(true);
                refreshHandler.postDelayed(new Runnable() {
                    @Override public void run() {
                        // The adapter is dropped before the fetch; a successful or cached result
                        // builds a fresh one in DisplayDailymotionView.
                        dailymotionAdapter = null;
                        getDailymotion("Refresh");
                    }
                }, 5000);
            }
        });
    }

    /**
     * Starts an asynchronous request whose callback runs once with the raw reply string and then
     * turns the spinner off after whichever branch it takes.
     */
    public void getDailymotion(String value)
    {
        mSwipeRefreshLayout.setRefreshing(true);
        ServiceForStandartConnection serviceStandartConnection = new ServiceForStandartConnection(DailymotionWordWideActivity.this);
        // The request path ends with the key held in the shared ApplicationContainer, so a
        // different stored key gives a different request.
        URL = "https://service.example/Service.svc/GetDailymotion/" + ApplicationContainer.GlobalContainer.getKey();
        Log.e("URL ", URL);
        serviceStandartConnection.setURL(URL);
        serviceStandartConnection.setListener(new CallBackListener() {
            public void callback(String joResult) {
                // A null reply is treated as a failed request: cached rows are shown if any exist,
                // and a toast reports the failure.
                if (joResult != null) {
                    if (!"[]".equals(joResult)) {
                        DailymotionListParser parse = new DailymotionListParser();
                        List<Dailymotion> dailymotionResult;
                        dailymotionResult = parse.parseDailymotionList(joResult);
                        if (dailymotionResult != null) {
                            // Only a non-empty parsed list replaces what is shown and what is
                            // cached; an empty or null parse leaves both as they were, apart from
                            // reshowing the cache.
                            if (dailymotionResult.size() > 0) {
                                DisplayDailymotionView(dailymotionResult);
                                DatabaseHelper db = new DatabaseHelper(DailymotionWordWideActivity.this);
                                // Both branches insert the same items with the "false" tag; the
                                // first one calls deleteDailymotion beforehand when
                                // getDailymotionCount reports existing rows. For example, 3 parsed
                                // items with 5 rows already stored run the delete and then 3
                                // inserts.
                                if (db.getDailymotionCount("false") > 0) {
                                    db.deleteDailymotion("false");
                                    for (int i = 0; i < dailymotionResult.size(); i++) {
                                        db.addDailymotion(dailymotionResult.get(i), "false");
                                    }
                                } else {
                                    for (int i = 0; i < dailymotionResult.size(); i++) {
                                        db.addDailymotion(dailymotionResult.get(i), "false");
                                    }
                                }
                                // Each branch opens its own DatabaseHelper and closes it before
                                // the callback ends.
                                db.close();
                            } else {
                                DatabaseHelper db = new DatabaseHelper(DailymotionWordWideActivity.this);
                                if (db.getDailymotionCount("false") > 0) {
                                    DisplayDailymotionView(db.getAllDailymotion("false"));
                                }
                                db.close();
                            }
                        } else {
                            DatabaseHelper db = new DatabaseHelper(DailymotionWordWideActivity.this);
                            if (db.getDailymotionCount("false") > 0) {
                                DisplayDailymotionView(db.getAllDailymotion("false"));
                            }
                            db.close();
                        }
                    } else {
                        DatabaseHelper db = new DatabaseHelper(DailymotionWordWideActivity.this);
                        if (db.getDailymotionCount("false") > 0) {
                            DisplayDailymotionView(db.getAllDailymotion("false"));
                        }
                        db.close();
                    }
                } else {
                    DatabaseHelper db = new DatabaseHelper(DailymotionWordWideActivity.this);
                    if (db.getDailymotionCount("false") > 0) {
                        DisplayDailymotionView(db.getAllDailymotion("false"));
                    }
                    db.close();
                    Toast.makeText(DailymotionWordWideActivity.this, "Failed to refresh the page", Toast.LENGTH_SHORT).show();
                }
                // Reached after every branch above, so the spinner set in getDailymotion or
                // onRefresh is switched off once the reply is handled.
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
        serviceStandartConnection.execute();
    }

    /**
     * Called again on every successful load, so each call replaces the adapter and the click
     * listener rather than adding to them.
     */
    private void DisplayDailymotionView(final List<Dailymotion> listDailymotion){
        dailymotionAdapter = new DailymotionAdapter(DailymotionWordWideActivity.this, R.layout.activity_dailymotion_item, listDailymotion);
        listView = (ListView) findViewById(R.id.listDailymotionPopularVideos);
        listView.setAdapter(dailymotionAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View view, int position, long id) {
                Intent iDailymotionDetailActivity = new Intent();
                iDailymotionDetailActivity.setClass(DailymotionWordWideActivity.this, DailymotionDetailActivity.class);
                iDailymotionDetailActivity.putExtra("PageType", "Detail");
                // The id is read from the same list the adapter was built from, so position maps
                // straight onto listDailymotion.
                iDailymotionDetailActivity.putExtra("Id", listDailymotion.get(position).getDailymotionID());
                iDailymotionDetailActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(iDailymotionDetailActivity);
                // The list activity finishes after starting the detail screen, so leaving the
                // detail screen does not return to this instance.
                finish();
                System.gc();
                Runtime.getRuntime().gc();
            }
        });
    }

    /**
     * Handles the back button by the same rule as the hardware back key in onKeyDown.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                if (ApplicationContainer.GlobalContainer.getSearch()) {
                    Intent iSearchActivity = new Intent();
                    iSearchActivity.setClass(DailymotionWordWideActivity.this, SearchActivity.class);
                    // The saved search text is passed back so SearchActivity can show the earlier
                    // search.
                    iSearchActivity.putExtra("SearchText", ApplicationContainer.GlobalContainer.getSearchText().toString());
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
     * The back key is always consumed (returns true) and replaced by explicit navigation; every
     * other key returns false.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        boolean pressed = false;
        if(keyCode == KeyEvent.KEYCODE_BACK)
        {
            if(ApplicationContainer.GlobalContainer.getSearch()) {
                Intent iSearchActivity = new Intent();
                iSearchActivity.setClass(DailymotionWordWideActivity.this, SearchActivity.class);
                iSearchActivity.putExtra("SearchText", ApplicationContainer.GlobalContainer.getSearchText().toString());
                iSearchActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(iSearchActivity);
                finish();
            }
            else{
                CloseAndBack();
            }
            pressed =  true;
        }
        return pressed;
    }

    /**
     * Stops the spinner, clears the shared search flag and list so later screens do not treat the
     * app as being in search mode, then opens MainActivity and finishes.
     */
    public void CloseAndBack(){
        SwipeState();
        ApplicationContainer.GlobalContainer.setSearch(false);
        ApplicationContainer.GlobalContainer.setSearchList(null);
        Intent iMainActivity = new Intent();
        iMainActivity.setClass(DailymotionWordWideActivity.this, MainActivity.class);
        iMainActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(iMainActivity);
        finish();
    }

    /**
     * Turns the spinner off only when it is currently showing.
     */
    public void SwipeState() {
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending callback and message on this handler, including a
        // refresh still waiting out its five-second delay.
        refreshHandler.removeCallbacksAndMessages(null);
        SwipeState();
        System.gc();
        Runtime.getRuntime().gc();
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // Paired with activityStop in onStop so the tracker sees when this screen becomes visible
        // and when it is left.
        EasyTracker.getInstance(this).activityStart(this);
    }

    @Override
    public void onStop()
    {
        super.onStop();
        EasyTracker.getInstance(this).activityStop(this);
    }
}

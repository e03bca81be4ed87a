/*
 * Shows a list of Flickr entries loaded from a web service, falling back to rows cached through
 * DatabaseHelper when the reply is null, "[]", unparsable or empty. onCreate binds the back
 * button, title font and swipe-to-refresh layout in setUI, then getFlickr starts a
 * ServiceForStandartConnection whose callback parses the reply, shows it with DisplayFlickrView
 * and rewrites the cache. A swipe posts another fetch five seconds later on refreshHandler, which
 * onDestroy clears. Both back paths end at MainActivity, and tapping a row opens
 * FlickrDetailActivity.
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
import com.lorberen.adapter.FlickrAdapter;
import com.lorberen.database.DatabaseHelper;
import com.lorberen.datamodel.ApplicationContainer;
import com.lorberen.datamodel.Flickr;
import com.lorberen.parser.FlickrListParser;
import com.lorberen.services.CallBackListener;
import com.lorberen.services.ServiceForStandartConnection;
import com.lorberen.tools.FontType;

import java.util.List;

public class FlickrActivity extends Activity implements View.OnClickListener{
	/**
	 * Holds the delayed refresh posted from the swipe listener; onDestroy clears it so no fetch
	 * runs after the activity is destroyed.
	 */
	Handler refreshHandler = new Handler();

    TextView txtTitle1;
    Button btnBack;
    /**
     * Created when the activity object is built; setUI uses it to give the title its bold
     * typeface.
     */
    FontType fType = new FontType(this);
    FlickrAdapter flickrAdapter;
    ListView listView;
    String URL;

    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * setUI has to come first, since getFlickr calls setRefreshing on mSwipeRefreshLayout straight
     * away.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flickr);
        Tracker easyTracker = GoogleAnalytics.getInstance(this).getTracker("UA-00000000-0");
        // Sets the screen name ("&cd") on the tracker before sending the app-view hit.
        easyTracker.set("&cd","Lorberen flickr list activity");
        easyTracker.send(MapBuilder.createAppView().build());
        System.gc();
        Runtime.getRuntime().gc();
        setUI();
        getFlickr("");
    }

    public void setUI() {
        btnBack = (Button) findViewById(R.id.btnBack);
        btnBack.setOnClickListener(this);
        txtTitle1 = (TextView) findViewById(R.id.txtTitle1);
        txtTitle1.setTypeface(fType.getFontBold());
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.activity_main_swipe_refresh_layout);
        mSwipeRefreshLayout.setColorScheme(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        mSwipeRefreshLayout.setSize(SwipeRefreshLayout.LARGE);
        // A swipe keeps the spinner showing and waits 5000 ms before clearing the adapter and
        // fetching again.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                System.gc();
                Runtime.getRuntime().gc();
                mSwipeRefreshLayout.setRefreshing(true);
                refreshHandler.postDelayed(new Runnable() {
                    @Override public void run() {
                        flickrAdapter = null;
                        getFlickr("Refresh");
                    }
                }, 5000);
            }
        });
    }

    /**
     * Starts an asynchronous request; the callback runs once with the raw reply and turns the
     * spinner off after whichever branch it takes.
     */
    public void getFlickr(String value)
    {
        mSwipeRefreshLayout.setRefreshing(true);
        ServiceForStandartConnection serviceStandartConnection = new ServiceForStandartConnection(FlickrActivity.this);
        // The request path ends with the key from the shared ApplicationContainer.
        URL = "https://service.example/Service.svc/GetFlickr/" + ApplicationContainer.GlobalContainer.getKey();
        Log.e("URL ", URL);
        serviceStandartConnection.setURL(URL);
        serviceStandartConnection.setListener(new CallBackListener() {
            public void callback(String joResult) {
                // A null reply means the request failed: cached rows are shown if present, and a
                // toast is displayed.
                if (joResult != null) {
                    if (!"[]".equals(joResult)) {
                        FlickrListParser parse = new FlickrListParser();
                        List<Flickr> flickrResult;
                        flickrResult = parse.parseFlickrList(joResult);
                        if (flickrResult != null) {
                            // Only a non-empty parsed list is shown and written to the cache; an
                            // empty or null parse falls back to the stored rows.
                            if (flickrResult.size() > 0) {
                                DisplayFlickrView(flickrResult);
                                DatabaseHelper db = new DatabaseHelper(FlickrActivity.this);
                                // Existing rows under the "false" tag trigger deleteFlickr before
                                // the inserts; otherwise the items are inserted directly. For
                                // example, 4 parsed items with 2 stored rows run the delete and
                                // then 4 inserts.
                                if (db.getFlickrCount("false") > 0) {
                                    db.deleteFlickr("false");
                                    for (int i = 0; i < flickrResult.size(); i++) {
                                        db.addFlickr(flickrResult.get(i), "false");
                                    }
                                } else {
                                    for (int i = 0; i < flickrResult.size(); i++) {
                                        db.addFlickr(flickrResult.get(i), "false");
                                    }
                                }
                                db.close();
                            } else {
                                DatabaseHelper db = new DatabaseHelper(FlickrActivity.this);
                                if (db.getFlickrCount("false") > 0) {
                                    DisplayFlickrView(db.getAllFlickr("false"));
                                }
                                db.close();
                            }
                        } else {
                            DatabaseHelper db = new DatabaseHelper(FlickrActivity.this);
                            if (db.getFlickrCount("false") > 0) {
                                DisplayFlickrView(db.getAllFlickr("false"));
                            }
                            db.close();
                        }
                    } else {
                        DatabaseHelper db = new DatabaseHelper(FlickrActivity.this);
                        if (db.getFlickrCount("false") > 0) {
                            DisplayFlickrView(db.getAllFlickr("false"));
                        }
                        db.close();
                    }
                } else {
                    DatabaseHelper db = new DatabaseHelper(FlickrActivity.this);
                    if (db.getFlickrCount("false") > 0) {
                        DisplayFlickrView(db.getAllFlickr("false"));
                    }
                    db.close();
                    Toast.makeText(FlickrActivity.this, "Failed to refresh the page", Toast.LENGTH_SHORT).show();
                }
                // Runs after every branch above, ending the refresh started in getFlickr or
                // onRefresh.
                mSwipeRefreshLayout.setRefreshing(false);
            }
        });
        serviceStandartConnection.execute();
    }

    /**
     * Rebuilt on every successful load, replacing both the adapter and the item click listener.
     */
    private void DisplayFlickrView(final List<Flickr> listFlickr){
        flickrAdapter = new FlickrAdapter(FlickrActivity.this, R.layout.activity_flickr_item, listFlickr);
        listView = (ListView) findViewById(R.id.listFlickrPopularPhotos);
        listView.setAdapter(flickrAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View view, int position, long id) {
                Intent iFlickrDetailActivity = new Intent();
                iFlickrDetailActivity.setClass(FlickrActivity.this, FlickrDetailActivity.class);
                iFlickrDetailActivity.putExtra("PageType", "Detail");
                // Reads the id from the list the adapter was built from, so the clicked position
                // indexes it directly.
                iFlickrDetailActivity.putExtra("Id", listFlickr.get(position).getID());
                iFlickrDetailActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(iFlickrDetailActivity);
                // This screen finishes after opening the detail screen, so it is not kept
                // underneath.
                finish();
                System.gc();
                Runtime.getRuntime().gc();
            }
        });
    }

    /**
     * Unlike CloseAndBack, this path does not reset the shared search flag or search list before
     * returning to MainActivity.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnBack:
                SwipeState();
                Intent iFlickrListActivity = new Intent();
                iFlickrListActivity.setClass(FlickrActivity.this, MainActivity.class);
                iFlickrListActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(iFlickrListActivity);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * The back key is always consumed and routed through CloseAndBack; other keys return false.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        boolean pressed = false;
        if(keyCode == KeyEvent.KEYCODE_BACK)
        {
            CloseAndBack();
            pressed =  true;
        }
        return pressed;
    }

    /**
     * Stops the spinner, clears the shared search state, then opens MainActivity and finishes.
     */
    public void CloseAndBack(){
        SwipeState();
        ApplicationContainer.GlobalContainer.setSearch(false);
        ApplicationContainer.GlobalContainer.setSearchList(null);
        Intent iMainActivity = new Intent();
        iMainActivity.setClass(FlickrActivity.this, MainActivity.class);
        iMainActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(iMainActivity);
        finish();
    }

    /**
     * Turns the spinner off only if it is showing.
     */
    public void SwipeState() {
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        // Removes all queued callbacks, including a delayed refresh that has not run yet.
        refreshHandler.removeCallbacksAndMessages(null);
        SwipeState();
        System.gc();
        Runtime.getRuntime().gc();
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // Paired with activityStop in onStop so the tracker records when this screen is shown and
        // left.
        EasyTracker.getInstance(this).activityStart(this);
    }

    @Override
    public void onStop()
    {
        super.onStop();
        EasyTracker.getInstance(this).activityStop(this);
    }
}

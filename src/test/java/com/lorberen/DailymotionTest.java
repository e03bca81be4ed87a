/*
 * Robolectric tests of the Dailymotion screens: the tabbed main screen, the worldwide and locale
 * lists, playback, sharing and the Back routes of the detail screen, and what happens on an empty
 * answer, an unknown id and a failed refresh. Stand opens the screens, waits for their loads and
 * reads back views, toasts and started intents.
 */
package com.lorberen;

import static com.lorberen.Stand.intent;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Spinner;

import com.lorberen.dailymotionplayer.DMWebVideoView;
import com.lorberen.soshlapps.DailymotionDetailActivity;
import com.lorberen.soshlapps.DailymotionLocaleActivity;
import com.lorberen.soshlapps.DailymotionMainActivity;
import com.lorberen.soshlapps.DailymotionWordWideActivity;
import com.lorberen.soshlapps.MainActivity;
import com.lorberen.soshlapps.R;
import com.lorberen.soshlapps.SearchActivity;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DailymotionTest {

    @Before
    public void setUp() {
        Stand.up();
    }

    @Test
    public void mainHoldsTheTwoTabsAndGoesBack() {
        DailymotionMainActivity main = Stand.open(DailymotionMainActivity.class, intent(DailymotionMainActivity.class));
        // Each tab label is checked against the activity class it leads to.
        assertEquals(DailymotionLocaleActivity.class.getName(),
                Stand.tab(main, "LOCAL"));
        assertEquals(DailymotionWordWideActivity.class.getName(),
                Stand.tab(main, "WORLDWIDE"));
        assertEquals(MainActivity.class.getName(), Stand.screen(Stand.click(main, R.id.btnBack)));
    }

    @Test
    public void worldwideListsTheVideosAndATapOpensOne() {
        DailymotionWordWideActivity list = Stand.openList(DailymotionWordWideActivity.class,
                intent(DailymotionWordWideActivity.class), R.id.listDailymotionPopularVideos);
        assertEquals("Music live", Stand.text(Stand.list(list, R.id.listDailymotionPopularVideos), 1, R.id.txtTitle));
        // Row 1 is the second row; tapping it starts DailymotionDetailActivity with that row's id,
        // dm2, in the Id extra.
        Intent detail = Stand.tap(list, R.id.listDailymotionPopularVideos, 1);
        assertEquals(DailymotionDetailActivity.class.getName(), Stand.screen(detail));
        assertEquals("dm2", detail.getStringExtra("Id"));
    }

    @Test
    public void localeStartsWorldwideThenListsTheChosenCountry() {
        DailymotionLocaleActivity locale = Stand.openList(DailymotionLocaleActivity.class,
                intent(DailymotionLocaleActivity.class), R.id.listDailymotionPopularVideos);
        // Before any country is chosen, the locale list shows the same nine rows as the worldwide
        // list.
        assertEquals(9, Stand.list(locale, R.id.listDailymotionPopularVideos).getCount());
        Spinner countries = (Spinner) locale.findViewById(R.id.localespinner);
        // Stand.until waits for the spinner's adapter, which is filled after the screen opens.
        Stand.until(() -> countries.getAdapter() != null);
        assertEquals("France", countries.getAdapter().getItem(4));
        // The listener is called directly with position 4, France, as a user's choice would call
        // it; the list then reloads until it holds that country's three rows.
        countries.getOnItemSelectedListener().onItemSelected(countries, null, 4, 4);
        Stand.until(() -> Stand.list(locale, R.id.listDailymotionPopularVideos).getCount() == 3);
        assertEquals("Football live", Stand.text(Stand.list(locale, R.id.listDailymotionPopularVideos), 0, R.id.txtTitle));
    }

    @Test
    public void detailPlaysTheVideoByItsIdAndShares() {
        DailymotionDetailActivity detail = Stand.openDetail(DailymotionDetailActivity.class,
                intent(DailymotionDetailActivity.class, "PageType", "Detail", "Id", "dm2"), R.id.txtTitle);
        assertEquals("Music live", Stand.text(detail, R.id.txtTitle));
        assertEquals("701 Views", Stand.text(detail, R.id.txtViewsTotal));
        DMWebVideoView video = (DMWebVideoView) detail.findViewById(R.id.videoDailymotion);
        // With autoplay on, DMWebVideoView.load appends "?autoplay=1" after the embed path and the
        // id.
        assertEquals("https://www.dailymotion.com/embed/video/dm2?autoplay=1", shadowOf(video).getLastLoadedUrl());
        // The share click yields a chooser intent, and the intent it carries in EXTRA_INTENT has
        // the video's title as its subject.
        Intent sent = Stand.click(detail, R.id.dailymotionShared).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("bora", sent.getStringExtra(Intent.EXTRA_SUBJECT));
        // PageType "Detail" sends Back to DailymotionMainActivity.
        assertEquals(DailymotionMainActivity.class.getName(), Stand.screen(Stand.click(detail, R.id.btnBack)));
    }

    @Test
    public void aPostWithoutUrlCannotPlayAndBackFollowsTheSearch() {
        // Stand.searching sets up a running search for "rain", so a detail screen opened with
        // PageType "Home" sends Back to SearchActivity, as YoutubeVideoActivity.Back does.
        Stand.searching("rain");
        DailymotionDetailActivity detail = Stand.openDetail(DailymotionDetailActivity.class,
                intent(DailymotionDetailActivity.class, "PageType", "Home", "Id", "dm9"), R.id.txtTitle);
        assertEquals("Can't display video", Stand.toast());
        assertEquals(SearchActivity.class.getName(), Stand.screen(Stand.click(detail, R.id.btnBack)));
    }

    @Test
    public void anEmptyAnswerSaysDataNotFoundAndGoesHome() throws Exception {
        // Port 0 lets the system pick a free port; each request gets status 200 with length -1,
        // which HttpServer sends with no body.
        HttpServer empty = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        empty.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        empty.start();
        try {
            // The soshlapps.service property is pointed at this empty server.
            System.setProperty("soshlapps.service", "http://127.0.0.1:" + empty.getAddress().getPort());
            DailymotionDetailActivity detail = Stand.open(DailymotionDetailActivity.class,
                    intent(DailymotionDetailActivity.class, "PageType", "Detail", "Id", "dm2"));
            // Stand.until waits for the "Data not found" toast, by which time the screen has
            // started MainActivity.
            Stand.until(() -> "Data not found".equals(Stand.toast()));
            assertEquals(MainActivity.class.getName(), Stand.screen(shadowOf(detail).getNextStartedActivity()));
        } finally {
            // Stopping the server in finally keeps a failed assertion from leaving it bound.
            empty.stop(0);
        }
    }

    @Test
    public void listFallsBackToTheCacheAndAnUnknownIdShowsNothing() {
        // This first load fills the cache that the offline load below reads.
        Stand.openList(DailymotionWordWideActivity.class, intent(DailymotionWordWideActivity.class), R.id.listDailymotionPopularVideos);
        DailymotionDetailActivity detail = Stand.open(DailymotionDetailActivity.class,
                intent(DailymotionDetailActivity.class, "PageType", "Detail", "Id", "nope"));
        Stand.settle();
        // An id that isn't among the loaded videos leaves the title empty instead of failing.
        assertEquals("", Stand.text(detail, R.id.txtTitle));
        Stand.down();
        DailymotionWordWideActivity offline = Stand.openList(DailymotionWordWideActivity.class,
                intent(DailymotionWordWideActivity.class), R.id.listDailymotionPopularVideos);
        // After Stand.down(), the list still holds the nine rows from the first load, and a toast
        // reports the failed refresh.
        assertEquals(9, Stand.list(offline, R.id.listDailymotionPopularVideos).getCount());
        assertEquals("Failed to refresh the page", Stand.toast());
    }
}

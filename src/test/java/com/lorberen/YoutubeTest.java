/*
 * Covers the YouTube tab host, the worldwide, locale and list screens, and the video player. A
 * list tap hands the player four extras: "PageType", "Embed", "videoId" and "getVideoName". The
 * player builds its embed URL from "Embed" and picks its back target from "PageType". The locale
 * screen starts from the device language, so one test overrides it with Robolectric's @Config
 * qualifiers. The default language has no local data, so that screen shows the worldwide list and
 * a toast.
 */
package com.lorberen;

import static com.lorberen.Stand.intent;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.Spinner;

import com.lorberen.soshlapps.MainActivity;
import com.lorberen.soshlapps.R;
import com.lorberen.soshlapps.SearchActivity;
import com.lorberen.soshlapps.YoutubeListActivity;
import com.lorberen.soshlapps.YoutubeLocaleActivity;
import com.lorberen.soshlapps.YoutubeMainActivity;
import com.lorberen.soshlapps.YoutubeVideoActivity;
import com.lorberen.soshlapps.YoutubeWordWideActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class YoutubeTest {

    @Before
    public void setUp() {
        Stand.up();
    }

    @Test
    public void mainHoldsTheTwoTabsAndGoesBack() {
        YoutubeMainActivity main = Stand.open(YoutubeMainActivity.class, intent(YoutubeMainActivity.class));
        assertEquals(YoutubeLocaleActivity.class.getName(),
                Stand.tab(main, "LOCAL"));
        assertEquals(YoutubeWordWideActivity.class.getName(),
                Stand.tab(main, "WORLDWIDE"));
        // With a search on, back from the tab host leads to SearchActivity rather than
        // MainActivity.
        Stand.searching("art");
        assertEquals(SearchActivity.class.getName(), Stand.screen(Stand.click(main, R.id.btnBack)));
    }

    @Test
    public void worldwideListsTheVideosAndATapPlaysOne() {
        YoutubeWordWideActivity list = Stand.openList(YoutubeWordWideActivity.class,
                intent(YoutubeWordWideActivity.class), R.id.listPopularVideos);
        assertEquals("Best of music", Stand.text(Stand.list(list, R.id.listPopularVideos), 1, R.id.txtVideoName));
        Intent video = Stand.tap(list, R.id.listPopularVideos, 1);
        assertEquals(YoutubeVideoActivity.class.getName(), Stand.screen(video));
        // A tap from a list marks the player with "PageType" "Back", so the player returns to the
        // tab host.
        assertEquals("Back", video.getStringExtra("PageType"));
        assertEquals("yt2", video.getStringExtra("Embed"));
        // "Embed" and "videoId" both carry the video's id, "yt2".
        assertEquals("yt2", video.getStringExtra("videoId"));
        assertEquals("Best of music", video.getStringExtra("getVideoName"));
    }

    @Test
    public void theListScreenListsTheVideosToo() {
        YoutubeListActivity list = Stand.openList(YoutubeListActivity.class, intent(YoutubeListActivity.class), R.id.listPopularVideos);
        assertEquals(9, Stand.list(list, R.id.listPopularVideos).getCount());
        assertEquals("yt1", Stand.tap(list, R.id.listPopularVideos, 0).getStringExtra("Embed"));
    }

    @Test
    public void localeShowsWorldwideForAnUnknownLanguageThenTheChosenCountry() {
        YoutubeLocaleActivity locale = Stand.openList(YoutubeLocaleActivity.class,
                intent(YoutubeLocaleActivity.class), R.id.listPopularVideos);
        // The default qualifiers give a language with no local data, so the full nine-video
        // worldwide list is shown with the toast below.
        assertEquals(9, Stand.list(locale, R.id.listPopularVideos).getCount());
        assertEquals("Locale data can not be found", Stand.toast());
        Spinner countries = (Spinner) locale.findViewById(R.id.localespinner);
        // Entry 3 of the country spinner is "United Kingdom". Selecting it loads that country's
        // four videos.
        assertEquals("United Kingdom", countries.getAdapter().getItem(3));
        // The listener is called directly at position 3 to drive the selection.
        countries.getOnItemSelectedListener().onItemSelected(countries, null, 3, 3);
        Stand.until(() -> Stand.list(locale, R.id.listPopularVideos).getCount() == 4);
        assertEquals("Best of football", Stand.text(Stand.list(locale, R.id.listPopularVideos), 0, R.id.txtVideoName));
        assertEquals("yt3", Stand.tap(locale, R.id.listPopularVideos, 0).getStringExtra("Embed"));
    }

    @Test
    @Config(qualifiers = "fr-rFR")
    public void localeShowsTheDeviceLanguagesVideos() {
        YoutubeLocaleActivity locale = Stand.openList(YoutubeLocaleActivity.class,
                intent(YoutubeLocaleActivity.class), R.id.listPopularVideos);
        // The French data set holds three videos, and it starts with the same "Best of football"
        // item.
        assertEquals(3, Stand.list(locale, R.id.listPopularVideos).getCount());
        assertEquals("Best of football", Stand.text(Stand.list(locale, R.id.listPopularVideos), 0, R.id.txtVideoName));
    }

    @Test
    public void videoPlaysTheEmbedUnderItsNameAndGoesBack() {
        YoutubeVideoActivity video = Stand.open(YoutubeVideoActivity.class, intent(YoutubeVideoActivity.class,
                "PageType", "Back", "Embed", "yt2", "videoId", "yt2", "getVideoName", "Best of music"));
        assertEquals("Best of music", Stand.text(video, R.id.txtTitle1));
        // The WebView is loaded with the youtube.com embed path followed by the "Embed" extra.
        assertEquals("http://www.youtube.com/embed/yt2", shadowOf((WebView) video.findViewById(R.id.webview)).getLastLoadedUrl());
        // "PageType" "Back" sends back to YoutubeMainActivity. Home goes to MainActivity.
        assertEquals(YoutubeMainActivity.class.getName(), Stand.screen(Stand.click(video, R.id.btnBack)));
        assertEquals(MainActivity.class.getName(), Stand.screen(Stand.click(video, R.id.btnHome)));
    }

    @Test
    public void videoFromAHomeTileGoesBackToTheSearchWhileOneIsOn() {
        Stand.searching("music");
        YoutubeVideoActivity video = Stand.open(YoutubeVideoActivity.class, intent(YoutubeVideoActivity.class,
                "PageType", "Home", "Embed", "yt2", "getVideoName", "Best of music"));
        Intent back = Stand.click(video, R.id.btnBack);
        assertEquals(SearchActivity.class.getName(), Stand.screen(back));
        // Back re-opens the search with the same query, passed as "SearchText".
        assertEquals("music", back.getStringExtra("SearchText"));
    }

    @Test
    public void listFallsBackToTheCache() {
        Stand.openList(YoutubeWordWideActivity.class, intent(YoutubeWordWideActivity.class), R.id.listPopularVideos);
        Stand.down();
        Stand.openList(YoutubeWordWideActivity.class, intent(YoutubeWordWideActivity.class), R.id.listPopularVideos);
        // The second open, after Stand.down(), must raise the refresh-failure toast.
        assertEquals("Failed to refresh the page", Stand.toast());
    }
}

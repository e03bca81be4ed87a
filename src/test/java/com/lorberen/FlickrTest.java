/*
 * Drives the Flickr screens against the local service that Stand.up points the app at before each
 * test. Each activity is opened through Robolectric, and the test idles the main looper until its
 * list or text fills. The tests cover tab wiring, list contents and taps, the country spinner, the
 * detail and share flow, and what happens when Stand.down makes the service unreachable.
 * Stand.searching sets the shared search flag, which changes where Back leads, so the order of
 * steps within a test matters.
 */
package com.lorberen;

import static com.lorberen.Stand.intent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.Spinner;
import android.widget.TabHost;

import com.lorberen.soshlapps.FlickrActivity;
import com.lorberen.soshlapps.FlickrDetailActivity;
import com.lorberen.soshlapps.FlickrLocaleActivity;
import com.lorberen.soshlapps.FlickrMainActivity;
import com.lorberen.soshlapps.FlickrWordWideActivity;
import com.lorberen.soshlapps.MainActivity;
import com.lorberen.soshlapps.R;
import com.lorberen.soshlapps.SearchActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FlickrTest {

    @Before
    public void setUp() {
        // Resets the shared search state before each test so that a search set by an earlier test
        // does not redirect Back here.
        Stand.up();
    }

    @Test
    public void mainHoldsTheTwoTabsAndGoesBack() {
        FlickrMainActivity main = Stand.open(FlickrMainActivity.class, intent(FlickrMainActivity.class));
        // A tab is identified by the class in its content intent, which is read through the shadow
        // of the tab spec with that tag.
        assertEquals(FlickrWordWideActivity.class.getName(),
                Stand.tab(main, "WORLDWIDE"));
        assertEquals(FlickrLocaleActivity.class.getName(),
                Stand.tab(main, "LOCAL"));
        assertEquals("WORLDWIDE", ((TabHost) main.findViewById(android.R.id.tabhost)).getCurrentTabTag());
        // With no search on, Back leads home. After Stand.searching, the same button leads to the
        // search results, so these two checks must run in this order.
        assertEquals(MainActivity.class.getName(), Stand.screen(Stand.click(main, R.id.btnBack)));
        Stand.searching("art");
        assertEquals(SearchActivity.class.getName(), Stand.screen(Stand.click(main, R.id.btnBack)));
    }

    @Test
    public void worldwideListsThePhotosAndATapOpensOne() {
        FlickrWordWideActivity list = Stand.openList(FlickrWordWideActivity.class,
                intent(FlickrWordWideActivity.class), R.id.listFlickrPopularPhotos);
        assertEquals("Sunset in colour", Stand.text(Stand.list(list, R.id.listFlickrPopularPhotos), 0, R.id.txtTitle));
        // The tap is on position 3, the fourth row, and the Id extra is expected to be "fl4".
        // Position 0 gives "fl1" in the next test.
        Intent detail = Stand.tap(list, R.id.listFlickrPopularPhotos, 3);
        assertEquals(FlickrDetailActivity.class.getName(), Stand.screen(detail));
        assertEquals("fl4", detail.getStringExtra("Id"));
    }

    @Test
    public void flickrActivityListsThePhotosToo() {
        FlickrActivity list = Stand.openList(FlickrActivity.class, intent(FlickrActivity.class), R.id.listFlickrPopularPhotos);
        assertEquals(9, Stand.list(list, R.id.listFlickrPopularPhotos).getCount());
        assertEquals("fl1", Stand.tap(list, R.id.listFlickrPopularPhotos, 0).getStringExtra("Id"));
    }

    @Test
    public void localeListsThePhotosOfTheChosenCountry() {
        FlickrLocaleActivity locale = Stand.openList(FlickrLocaleActivity.class,
                intent(FlickrLocaleActivity.class), R.id.listFlickrPopularPhotos);
        Spinner countries = (Spinner) locale.findViewById(R.id.localespinner);
        // The spinner's adapter is set only after the service answers, so the test idles the
        // looper until the adapter exists before reading items.
        Stand.until(() -> countries.getAdapter() != null);
        assertEquals("Please select a country", countries.getAdapter().getItem(0));
        assertEquals("Turkey", countries.getAdapter().getItem(1));
        // Calls the listener directly instead of simulating a touch. Position 0 holds the prompt,
        // so position 1 is the first real country.
        countries.getOnItemSelectedListener().onItemSelected(countries, null, 1, 1);
        // Choosing a country starts a new request, so the wait is for the list to reach the three
        // photos expected for that country.
        Stand.until(() -> Stand.list(locale, R.id.listFlickrPopularPhotos).getCount() == 3);
        assertEquals("Coffee in colour", Stand.text(Stand.list(locale, R.id.listFlickrPopularPhotos), 1, R.id.txtTitle));
    }

    @Test
    public void detailShowsThePhotoSharesAndGoesBack() {
        FlickrDetailActivity detail = Stand.openDetail(FlickrDetailActivity.class,
                intent(FlickrDetailActivity.class, "PageType", "Detail", "Id", "fl4"), R.id.txtTitle);
        assertEquals("Coffee in colour", Stand.text(detail, R.id.txtTitle));
        assertEquals("dora", Stand.text(detail, R.id.txtOwnerName));
        // The share click starts a chooser, and the wrapped send intent is read from EXTRA_INTENT
        // so its subject can be checked.
        Intent sent = Stand.click(detail, R.id.flickrShared).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("dora", sent.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(FlickrActivity.class.getName(), Stand.screen(Stand.click(detail, R.id.btnBack)));
        assertEquals(MainActivity.class.getName(), Stand.screen(Stand.click(detail, R.id.btnHome)));
    }

    @Test
    public void listFallsBackToTheCacheAndAnUnknownIdShowsNothing() {
        FlickrDetailActivity detail = Stand.open(FlickrDetailActivity.class,
                intent(FlickrDetailActivity.class, "PageType", "Home", "Id", "nope"));
        // The title never fills for an unknown id, so openDetail's wait would time out. settle
        // gives the request a fixed time to come back instead.
        Stand.settle();
        assertEquals("", Stand.text(detail, R.id.txtTitle));
        // A null intent means the share click started nothing, since there is no photo to share.
        assertNull(Stand.click(detail, R.id.flickrShared));
        // The first open runs while the service answers. The second, after Stand.down, must still
        // show rows for openList to return, and it reports the refresh failure by toast.
        Stand.openList(FlickrWordWideActivity.class, intent(FlickrWordWideActivity.class), R.id.listFlickrPopularPhotos);
        Stand.down();
        Stand.openList(FlickrWordWideActivity.class, intent(FlickrWordWideActivity.class), R.id.listFlickrPopularPhotos);
        assertEquals("Failed to refresh the page", Stand.toast());
    }
}

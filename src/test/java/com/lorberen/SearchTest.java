/*
 * Runs the search screen for a tag and checks how its rows fill and what each tap opens. It also
 * checks how the shared search state in ApplicationContainer.GlobalContainer is set and cleared.
 * The search helper opens the screen and waits until either a search list is held or a toast
 * appears. This covers both a search that finds results and one that finds nothing.
 */
package com.lorberen;

import static com.lorberen.Stand.intent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import com.lorberen.datamodel.ApplicationContainer;
import com.lorberen.soshlapps.FlickrMainActivity;
import com.lorberen.soshlapps.MainActivity;
import com.lorberen.soshlapps.R;
import com.lorberen.soshlapps.SearchActivity;
import com.lorberen.soshlapps.TwitterSearchDetailListActivity;
import com.lorberen.soshlapps.YoutubeVideoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Before
    public void setUp() {
        Stand.up();
    }

    /**
     * The wait ends on whichever comes first, a non-null search list or any toast, so it also
     * returns for a search that finds nothing.
     */
    private static SearchActivity search(String text) {
        SearchActivity search = Stand.open(SearchActivity.class, intent(SearchActivity.class, "SearchText", text));
        Stand.until(() -> ApplicationContainer.GlobalContainer.getSearchList() != null || Stand.toast() != null);
        return search;
    }

    /**
     * Reads the caption of the first tile in the named row layout.
     */
    private static String first(SearchActivity search, String row) {
        return ((TextView) StartTest.row(search, row).getChildAt(0).findViewById(R.id.childTextView1)).getText().toString();
    }

    @Test
    public void fillsTheRowsWithTheMatchingPosts() {
        SearchActivity search = search("coffee");
        // The title adds a "#" before the search text, so "coffee" gives "Results for #coffee".
        assertEquals("Results for #coffee", Stand.text(search, R.id.txtTitle1));
        assertEquals(1, StartTest.row(search, "LinearLayoutForContentInstagram").getChildCount());
        assertEquals(3, StartTest.row(search, "LinearLayoutForContentTwitter").getChildCount());
        assertEquals("#coffee", first(search, "LinearLayoutForContentTwitter"));
        assertEquals("dora", first(search, "LinearLayoutForContentTumblr"));
        assertEquals("What do you think of coffee?", first(search, "LinearLayoutForContentReddit"));
        assertEquals(1, StartTest.row(search, "LinearLayoutForContentVine").getChildCount());
        // A finished search leaves the shared flag on, which is what sends Back on other screens
        // to the results.
        assertTrue(ApplicationContainer.GlobalContainer.getSearch());
    }

    @Test
    public void aSearchThatFindsNothingSaysSo() {
        search("zzz");
        // "zzz" matches nothing on the service, so the screen reports that by toast.
        assertEquals("No data found", Stand.toast());
    }

    @Test
    public void heldResultsAreShownWithoutAskingAgain() {
        search("coffee");
        // With the service down, the second open can only show rows from the results already held
        // for the same text.
        Stand.down();
        SearchActivity again = Stand.open(SearchActivity.class, intent(SearchActivity.class, "SearchText", "coffee"));
        assertEquals(1, StartTest.row(again, "LinearLayoutForContentYoutube").getChildCount());
    }

    @Test
    public void tapsOpenTheDetailsTheTweetsAndTheSections() {
        SearchActivity search = search("music");
        // The video tile carries its id as the Embed extra, along with PageType "Home".
        StartTest.row(search, "LinearLayoutForContentYoutube").getChildAt(0).findViewById(R.id.childImageButton1).performClick();
        Intent video = org.robolectric.Shadows.shadowOf(search).getNextStartedActivity();
        assertEquals(YoutubeVideoActivity.class.getName(), Stand.screen(video));
        assertEquals("Home", video.getStringExtra("PageType"));
        assertEquals("yt2", video.getStringExtra("Embed"));

        // Tapping the text of a tweet row opens the tweet list for its hashtag, whose id comes as
        // the ID extra.
        StartTest.row(search, "LinearLayoutForContentTwitter").getChildAt(0).findViewById(R.id.childTextView1).performClick();
        Intent tweets = org.robolectric.Shadows.shadowOf(search).getNextStartedActivity();
        assertEquals(TwitterSearchDetailListActivity.class.getName(), Stand.screen(tweets));
        assertEquals("h2", tweets.getStringExtra("ID"));

        // Opening a section from the search leaves the search flag on.
        assertEquals(FlickrMainActivity.class.getName(), Stand.screen(Stand.click(search, R.id.ImageViewFlickerIcon)));
        assertTrue(ApplicationContainer.GlobalContainer.getSearch());
    }

    @Test
    public void arrowsScrollTheirRowsAndBackClearsTheSearch() {
        // A one-letter search gives an Instagram row wider than the screen, which the arrow needs
        // in order to scroll.
        SearchActivity search = search("o");
        HorizontalScrollView row = (HorizontalScrollView) search.findViewById(R.id.HorizontalScrollViewInstagram);
        Stand.until(() -> row.getChildAt(0).getWidth() > row.getWidth());
        search.findViewById(R.id.ImageButtonGoToInstagram).performClick();
        assertTrue(row.getScrollX() > 0);

        // Back from the search goes home and clears both the flag and the held list.
        assertEquals(MainActivity.class.getName(), Stand.screen(Stand.click(search, R.id.btnBack)));
        assertFalse(ApplicationContainer.GlobalContainer.getSearch());
        assertNull(ApplicationContainer.GlobalContainer.getSearchList());
    }
}

/*
 * Covers the Instagram list and detail screens against the local service. The tests check list
 * contents and taps, the detail text and share intent, falling back to held data when the service
 * is down, and where Back leads. The shared search state set by Stand.searching decides whether
 * Back returns to the results or goes home.
 */
package com.lorberen;

import static com.lorberen.Stand.intent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import com.lorberen.soshlapps.InstagramActivity;
import com.lorberen.soshlapps.InstagramDetailActivity;
import com.lorberen.soshlapps.MainActivity;
import com.lorberen.soshlapps.R;
import com.lorberen.soshlapps.SearchActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InstagramTest {

    @Before
    public void setUp() {
        Stand.up();
    }

    /**
     * Opens the list screen and waits until its adapter holds at least one row, so callers can
     * read rows at once.
     */
    private InstagramActivity list() {
        return Stand.openList(InstagramActivity.class, intent(InstagramActivity.class), R.id.listPopularPhotos);
    }

    @Test
    public void listShowsThePopularPhotosAndATapOpensOne() {
        InstagramActivity list = list();
        assertEquals(9, Stand.list(list, R.id.listPopularPhotos).getCount());
        // Stand.row builds the row through the adapter, so the caption is read as the list would
        // show it, with no layout pass needed.
        TextView caption = (TextView) Stand.row(Stand.list(list, R.id.listPopularPhotos), 0).findViewById(R.id.txtInstagramContent);
        assertEquals("Photo of the day #sunset with @bora", caption.getText().toString());
        // Position 2 is the third row, and the tap is expected to carry PageType "Detail" and Id
        // "ig3".
        Intent detail = Stand.tap(list, R.id.listPopularPhotos, 2);
        assertEquals(InstagramDetailActivity.class.getName(), Stand.screen(detail));
        assertEquals("Detail", detail.getStringExtra("PageType"));
        assertEquals("ig3", detail.getStringExtra("Id"));
    }

    @Test
    public void detailShowsThePostSharesItAndGoesBack() {
        InstagramDetailActivity detail = Stand.openDetail(InstagramDetailActivity.class,
                intent(InstagramDetailActivity.class, "PageType", "Detail", "Id", "ig3"), R.id.txtUserName);
        assertEquals("cem", Stand.text(detail, R.id.txtUserName));
        // contains is used so that any other text around the count in the view does not affect the
        // check.
        assertTrue(Stand.text(detail, R.id.txtLikeCount).contains("134"));
        // The share click starts a chooser whose EXTRA_INTENT is the send intent, and that intent
        // carries the image URL as its text.
        Intent share = Stand.click(detail, R.id.Instagramshared);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent sent = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).endsWith("/images/instagram.png"));
        assertEquals(InstagramActivity.class.getName(), Stand.screen(Stand.click(detail, R.id.btnBack)));
    }

    @Test
    public void listFallsBackToTheCacheWhenTheServiceIsDown() {
        // The first call fills the list while the service answers. The second, after Stand.down,
        // must still show nine rows and toast the refresh failure.
        list();
        Stand.down();
        InstagramActivity offline = list();
        assertEquals(9, Stand.list(offline, R.id.listPopularPhotos).getCount());
        assertEquals("Failed to refresh the page", Stand.toast());
    }

    @Test
    public void backGoesToTheSearchResultsWhileASearchIsOnElseHome() {
        InstagramActivity list = list();
        assertEquals(MainActivity.class.getName(), Stand.screen(Stand.click(list, R.id.btnBack)));

        // Sets the search flag and text before the detail opens so that its Back handler sees a
        // search in progress.
        Stand.searching("coffee");
        InstagramDetailActivity detail = Stand.openDetail(InstagramDetailActivity.class,
                intent(InstagramDetailActivity.class, "PageType", "Home", "Id", "ig4"), R.id.txtUserName);
        // Hardware Back is sent through onKeyDown. The intent it starts must reopen the search
        // with the same text.
        detail.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Intent back = org.robolectric.Shadows.shadowOf(detail).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), Stand.screen(back));
        assertEquals("coffee", back.getStringExtra("SearchText"));
    }

    @Test
    public void anUnknownIdShowsNothingWithOrWithoutACache() {
        InstagramDetailActivity detail = Stand.open(InstagramDetailActivity.class,
                intent(InstagramDetailActivity.class, "PageType", "Detail", "Id", "nope"));
        // An unknown id never fills the user name, so settle waits a fixed time instead of using
        // openDetail's text wait.
        Stand.settle();
        assertEquals("", Stand.text(detail, R.id.txtUserName));
        assertNull(Stand.click(detail, R.id.Instagramshared));
        // Loads the list first so the second detail opens with data already held. Even so, the
        // unknown id must still show nothing.
        list();
        detail = Stand.open(InstagramDetailActivity.class, intent(InstagramDetailActivity.class, "PageType", "Detail", "Id", "nope"));
        Stand.settle();
        assertEquals("", Stand.text(detail, R.id.txtUserName));
    }
}

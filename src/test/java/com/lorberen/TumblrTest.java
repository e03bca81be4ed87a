/*
 * Covers the Tumblr list and detail screens through the Stand helpers. Each test starts from
 * Stand.up(). Stand.down() and Stand.searching() then switch conditions partway through a test.
 * The detail screen's extras decide where it goes back to: "PageType" "Detail" returns to the
 * list, and "Home" returns to the search while one is on. The list rows carry a post id that the
 * tap passes to the detail screen as "Id".
 */
package com.lorberen;

import static com.lorberen.Stand.intent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.TextView;

import com.lorberen.soshlapps.MainActivity;
import com.lorberen.soshlapps.R;
import com.lorberen.soshlapps.SearchActivity;
import com.lorberen.soshlapps.ThumblrActivity;
import com.lorberen.soshlapps.ThumblrDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TumblrTest {

    @Before
    public void setUp() {
        Stand.up();
    }

    /**
     * Opens the list screen and hands back the activity once its list view, keyed by
     * listPopularThumblr, is ready.
     */
    private ThumblrActivity list() {
        return Stand.openList(ThumblrActivity.class, intent(ThumblrActivity.class), R.id.listPopularThumblr);
    }

    @Test
    public void listShowsThePostsAndATapOpensOne() {
        ThumblrActivity list = list();
        // Stand.row gives the view of row 0. Its caption shows the first post's text unchanged.
        TextView notes = (TextView) Stand.row(Stand.list(list, R.id.listPopularThumblr), 0).findViewById(R.id.txtTumblrCaption);
        assertEquals("A quiet post about sunset", notes.getText().toString());
        // Tapping row 4 must pass that post's id, "tb5", as the "Id" extra.
        Intent detail = Stand.tap(list, R.id.listPopularThumblr, 4);
        assertEquals(ThumblrDetailActivity.class.getName(), Stand.screen(detail));
        assertEquals("tb5", detail.getStringExtra("Id"));
    }

    @Test
    public void detailShowsThePostAndShares() {
        ThumblrDetailActivity detail = Stand.openDetail(ThumblrDetailActivity.class,
                intent(ThumblrDetailActivity.class, "PageType", "Detail", "Id", "tb5"), R.id.txtTumblrUserName);
        assertEquals("emre", Stand.text(detail, R.id.txtTumblrUserName));
        assertEquals("A quiet post about travel", Stand.text(detail, R.id.txtTumblrCaption));
        // The share button sends a chooser, and the actual ACTION_SEND intent is carried in the
        // chooser's EXTRA_INTENT.
        Intent sent = Stand.click(detail, R.id.thumblrShared).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        // With "PageType" "Detail", back returns to the list screen. Home goes to MainActivity
        // whatever the page type.
        assertEquals(ThumblrActivity.class.getName(), Stand.screen(Stand.click(detail, R.id.btnBack)));
        assertEquals(MainActivity.class.getName(), Stand.screen(Stand.click(detail, R.id.btnHome)));
    }

    @Test
    public void listFallsBackToTheCacheAndBackFollowsTheSearch() {
        // The list is opened once before Stand.down(), so the offline open below has an earlier
        // load to fall back on.
        list();
        Stand.down();
        ThumblrActivity offline = list();
        // The offline open still builds the screen but raises this toast.
        assertEquals("Failed to refresh the page", Stand.toast());
        // No search is on yet at this point, so back from the list leads to MainActivity.
        assertEquals(MainActivity.class.getName(), Stand.screen(Stand.click(offline, R.id.btnBack)));
        Stand.searching("travel");
        ThumblrDetailActivity detail = Stand.openDetail(ThumblrDetailActivity.class,
                intent(ThumblrDetailActivity.class, "PageType", "Home", "Id", "tb5"), R.id.txtTumblrUserName);
        // Once a search is on, a detail opened with "PageType" "Home" goes back to SearchActivity.
        assertEquals(SearchActivity.class.getName(), Stand.screen(Stand.click(detail, R.id.btnBack)));
    }

    @Test
    public void anUnknownIdShowsNothingWithOrWithoutACache() {
        ThumblrDetailActivity detail = Stand.open(ThumblrDetailActivity.class,
                intent(ThumblrDetailActivity.class, "PageType", "Detail", "Id", "nope"));
        // Stand.open does not wait for content, so settle lets the lookup finish before the
        // asserts.
        Stand.settle();
        assertEquals("", Stand.text(detail, R.id.txtTumblrUserName));
        // For an unknown id the share button starts nothing, so Stand.click returns null.
        assertNull(Stand.click(detail, R.id.thumblrShared));
        // Loading the list first checks that a known set of posts still yields nothing for an id
        // it does not contain.
        list();
        detail = Stand.open(ThumblrDetailActivity.class, intent(ThumblrDetailActivity.class, "PageType", "Detail", "Id", "nope"));
        Stand.settle();
        assertEquals("", Stand.text(detail, R.id.txtTumblrUserName));
    }
}

/*
 * Tests the Reddit list and detail screens against the local service. A post is shown in one of
 * three ways: as an image, as HTML loaded into a WebView for a gifv link, or as text for a self
 * post. The tests check each way in the list and in the detail. The detail tests run
 * StartTest.start first and then open posts by Id or by Index.
 */
package com.lorberen;

import static com.lorberen.Stand.intent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorberen.soshlapps.MainActivity;
import com.lorberen.soshlapps.R;
import com.lorberen.soshlapps.RedditActivity;
import com.lorberen.soshlapps.RedditDetailActivity;
import com.lorberen.soshlapps.SearchActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RedditTest {

    @Before
    public void setUp() {
        Stand.up();
    }

    private RedditActivity list() {
        return Stand.openList(RedditActivity.class, intent(RedditActivity.class), R.id.listPopularReddit);
    }

    @Test
    public void listShowsEachPostsMediaAsTheLinkAsks() {
        ListView posts = Stand.list(list(), R.id.listPopularReddit);
        // Rows 0, 1 and 2 are expected to be an image post, a gifv post and a self-text post, in
        // that order.
        View picture = Stand.row(posts, 0);
        assertEquals("What do you think of sunset?", ((TextView) picture.findViewById(R.id.txtRedditTitle)).getText().toString());
        assertEquals(View.VISIBLE, picture.findViewById(R.id.imgBitmapRedditMedia).getVisibility());
        View gifv = Stand.row(posts, 1);
        assertEquals(View.VISIBLE, gifv.findViewById(R.id.webview).getVisibility());
        // getLastLoadData reads what was passed to loadData, and the check only looks for the clip
        // name in that HTML.
        assertTrue(shadowOf((WebView) gifv.findViewById(R.id.webview)).getLastLoadData().data.contains("clip"));
        View self = Stand.row(posts, 2);
        assertEquals("Long text on football from cem", ((TextView) self.findViewById(R.id.txtRedditMedia)).getText().toString());
    }

    @Test
    public void detailShowsTheHomePagePostAndGoesBack() throws Exception {
        // Starts the home screen first, because this detail, opened with PageType "Detail" and an
        // Id, is checked against home page content.
        StartTest.start();
        RedditDetailActivity detail = Stand.openDetail(RedditDetailActivity.class,
                intent(RedditDetailActivity.class, "PageType", "Detail", "Id", "rd3"), R.id.txtRedditTitle);
        assertEquals("What do you think of football?", Stand.text(detail, R.id.txtRedditTitle));
        assertEquals("Long text on football from cem", Stand.text(detail, R.id.txtRedditMedia));
        assertEquals(RedditActivity.class.getName(), Stand.screen(Stand.click(detail, R.id.btnBack)));
        assertEquals(MainActivity.class.getName(), Stand.screen(Stand.click(detail, R.id.btnHome)));
    }

    @Test
    public void detailShowsTheMediaOfALinkPost() throws Exception {
        StartTest.start();
        RedditDetailActivity tile = Stand.openDetail(RedditDetailActivity.class,
                intent(RedditDetailActivity.class, "PageType", "Detail", "Id", "rd2"), R.id.txtRedditTitle);
        assertTrue(shadowOf((WebView) tile.findViewById(R.id.webview)).getLastLoadData().data.contains("clip"));
        RedditDetailActivity gifv = Stand.openDetail(RedditDetailActivity.class,
                intent(RedditDetailActivity.class, "PageType", "Home", "Index", "1"), R.id.txtRedditTitle);
        assertEquals(View.VISIBLE, gifv.findViewById(R.id.webview).getVisibility());
        assertTrue(shadowOf((WebView) gifv.findViewById(R.id.webview)).getLastLoadData().data.contains("clip"));
        RedditDetailActivity picture = Stand.openDetail(RedditDetailActivity.class,
                intent(RedditDetailActivity.class, "PageType", "Detail", "Id", "rd1"), R.id.txtRedditTitle);
        assertEquals(View.VISIBLE, picture.findViewById(R.id.imgBitmapRedditMedia).getVisibility());
    }

    @Test
    public void listFallsBackToTheCacheAndBackFollowsTheSearch() {
        // Loads the list once while the service answers, then again with it down, which gives the
        // held list and the failure toast.
        list();
        Stand.down();
        RedditActivity offline = list();
        assertEquals("Failed to refresh the page", Stand.toast());
        // The search is set after the screen is already open, yet Back must still go to the
        // results, so the target is decided when the button is clicked.
        Stand.searching("cats");
        assertEquals(SearchActivity.class.getName(), Stand.screen(Stand.click(offline, R.id.btnBack)));
    }
}

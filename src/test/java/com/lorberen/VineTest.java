/*
 * Covers the Vine list and detail screens. Row taps pass the video id as "Id". The detail screen
 * shows the user and caption, plays the video through its VideoView, and shares with the user name
 * as the subject. Back depends on "PageType" and on whether a search is on. The cached-path and
 * unknown-id tests mirror the Tumblr ones.
 */
package com.lorberen;

import static com.lorberen.Stand.intent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;
import android.widget.VideoView;

import com.lorberen.soshlapps.MainActivity;
import com.lorberen.soshlapps.R;
import com.lorberen.soshlapps.SearchActivity;
import com.lorberen.soshlapps.VineActivity;
import com.lorberen.soshlapps.VineDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VineTest {

    @Before
    public void setUp() {
        Stand.up();
    }

    private VineActivity list() {
        return Stand.openList(VineActivity.class, intent(VineActivity.class), R.id.listPopularVines);
    }

    @Test
    public void listShowsThePopularVinesAndATapOpensOne() {
        VineActivity list = list();
        // Row 1's loop count reads as the number followed by " Loops".
        TextView loops = (TextView) Stand.row(Stand.list(list, R.id.listPopularVines), 1).findViewById(R.id.txtLoopCount);
        assertEquals("2000 Loops", loops.getText().toString());
        Intent detail = Stand.tap(list, R.id.listPopularVines, 1);
        assertEquals(VineDetailActivity.class.getName(), Stand.screen(detail));
        assertEquals("vn2", detail.getStringExtra("Id"));
    }

    @Test
    public void detailPlaysTheVideoAndShares() {
        VineDetailActivity detail = Stand.openDetail(VineDetailActivity.class,
                intent(VineDetailActivity.class, "PageType", "Detail", "Id", "vn2"), R.id.txtUserName);
        assertEquals("bora", Stand.text(detail, R.id.txtUserName));
        assertEquals("Six seconds of #music", Stand.text(detail, R.id.txtVineContent));
        VideoView video = (VideoView) detail.findViewById(R.id.videoVine);
        // Only the end of the video URI is checked, so the host part is not fixed by this test.
        assertTrue(shadowOf(video).getVideoURIString().endsWith("/media/vine2.mp4"));
        Intent sent = Stand.click(detail, R.id.vineShared).getParcelableExtra(Intent.EXTRA_INTENT);
        // The share intent inside the chooser uses the poster's name, "bora", as its subject.
        assertEquals("bora", sent.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals(VineActivity.class.getName(), Stand.screen(Stand.click(detail, R.id.btnBack)));
        assertEquals(MainActivity.class.getName(), Stand.screen(Stand.click(detail, R.id.btnHome)));
    }

    @Test
    public void listFallsBackToTheCacheAndBackFollowsTheSearch() {
        list();
        Stand.down();
        VineActivity offline = list();
        assertEquals("Failed to refresh the page", Stand.toast());
        // The search starts only after the offline screen is already open, yet back must lead to
        // SearchActivity. The back target is therefore decided when back is clicked.
        Stand.searching("music");
        assertEquals(SearchActivity.class.getName(), Stand.screen(Stand.click(offline, R.id.btnBack)));
    }

    @Test
    public void anUnknownIdShowsNothingWithOrWithoutACache() {
        // Unlike the Tumblr test, this uses "PageType" "Home", which does not change what an
        // unknown id shows.
        VineDetailActivity detail = Stand.open(VineDetailActivity.class,
                intent(VineDetailActivity.class, "PageType", "Home", "Id", "nope"));
        Stand.settle();
        assertEquals("", Stand.text(detail, R.id.txtUserName));
        // No share intent is started when there is no video to share.
        assertNull(Stand.click(detail, R.id.vineShared));
        list();
        detail = Stand.open(VineDetailActivity.class, intent(VineDetailActivity.class, "PageType", "Home", "Id", "nope"));
        Stand.settle();
        assertEquals("", Stand.text(detail, R.id.txtUserName));
    }
}

/*
 * Exercises the home screen that StartTest.start returns and its rows of tiles, one row per site.
 * Tests cover the offline start, tile and icon navigation, the search box, the navigation drawer,
 * the row scroll arrows, pull to refresh and the exit prompt on Back. Each test starts from
 * Stand.up, so the service answers until a test calls Stand.down. After that call, the next
 * request goes to an address where nothing answers.
 */
package com.lorberen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.ListView;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.lorberen.soshlapps.InstagramDetailActivity;
import com.lorberen.soshlapps.MainActivity;
import com.lorberen.soshlapps.R;
import com.lorberen.soshlapps.SearchActivity;
import com.lorberen.soshlapps.VineActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * The home screen opened in setUp. The offline test opens its own instance after switching the
     * service off.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        Stand.up();
        // Runs after Stand.up, so this first home page is fetched while the service answers.
        main = StartTest.start();
    }

    @Test
    public void offlineStartBuildsTheHomePageFromTheCache() throws Exception {
        // The start in setUp has already run against the answering service. The second start, made
        // with the service down, is expected to rebuild every row from what was cached.
        Stand.down();
        MainActivity offline = StartTest.start();
        for (String[] row : StartTest.ROWS) {
            // row[0] is the assertion message and row[1] names the row layout. Each row must hold
            // six tiles.
            assertEquals(row[0], 6, StartTest.row(offline, row[1]).getChildCount());
        }
        assertEquals("#sunset", ((TextView) StartTest.row(offline, "LinearLayoutForContentTwitter")
                .getChildAt(0).findViewById(R.id.childTextView1)).getText().toString());
    }

    @Test
    public void aTileOpensItsDetailWithTheExtrasItReads() {
        // Child 1 is the second Instagram tile, so its detail is expected with Id "ig2" and
        // PageType "Home".
        StartTest.row(main, "LinearLayoutForContentInstagram").getChildAt(1)
                .findViewById(R.id.childImageButton1).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(InstagramDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("Home", detail.getStringExtra("PageType"));
        assertEquals("ig2", detail.getStringExtra("Id"));
    }

    @Test
    public void anIconOpensItsSection() {
        main.findViewById(R.id.ImageViewVineIcon).performClick();
        assertEquals(VineActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void searchNeedsATagAndOpensTheResults() {
        main.findViewById(R.id.imageButtonGoToSearchList).performClick();
        // With the search box empty, the click shows a toast and starts nothing, which
        // getNextStartedActivity reports as null.
        assertEquals("Please enter a tag", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());

        ((EditText) main.findViewById(R.id.txtSearch)).setText("coffee");
        main.findViewById(R.id.imageButtonGoToSearchList).performClick();
        Intent search = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("coffee", search.getStringExtra("SearchText"));
    }

    @Test
    public void theDrawersHomeRefillsTheRowsAndBackGoesToAnOpenDrawerFirst() {
        DrawerLayout drawerLayout = (DrawerLayout) main.findViewById(R.id.drawer_layout);
        // The drawer's list is the view of the navigation fragment, so it is looked up through the
        // fragment manager.
        ListView drawer = (ListView) main.getSupportFragmentManager().findFragmentById(R.id.navigation_drawer).getView();
        drawerLayout.openDrawer(Gravity.LEFT, false);
        // Clicking the drawer's first entry fetches the home page again, and the wait lasts until
        // the Vine row has been rebuilt with six tiles.
        drawer.performItemClick(Stand.row(drawer, 0), 0, 0);
        Stand.until(() -> StartTest.row(main, "LinearLayoutForContentVine") != null
                && StartTest.row(main, "LinearLayoutForContentVine").getChildCount() == 6);
        // With the drawer open, Back is expected to close it instead of asking to exit, so no
        // alert dialog appears.
        drawerLayout.openDrawer(Gravity.LEFT, false);
        assertTrue(drawerLayout.isDrawerOpen(Gravity.LEFT));
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void anArrowScrollsItsRow() {
        HorizontalScrollView row = (HorizontalScrollView) main.findViewById(R.id.HorizontalScrollViewVine);
        // The arrow can scroll only once the row's content is laid out wider than the scroll view.
        Stand.until(() -> row.getChildAt(0).getWidth() > row.getWidth());
        main.findViewById(R.id.ImageButtonGoToVine).performClick();
        assertTrue(row.getScrollX() > 0);
    }

    @Test
    public void pullingFetchesTheHomePageAgain() {
        // Stand.pull fires the refresh listener and advances the looper by five seconds. The
        // second pull, made after Stand.down, must end in the failure toast.
        Stand.pull(main, R.id.activity_main_swipe_refresh_layout);
        Stand.until(() -> StartTest.row(main, "LinearLayoutForContentReddit").getChildCount() == 6);
        Stand.down();
        Stand.pull(main, R.id.activity_main_swipe_refresh_layout);
        Stand.until(() -> "Failed to refresh the page".equals(Stand.toast()));
    }

    @Test
    public void backAsksBeforeLeaving() {
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Back on the home screen with no drawer open shows a confirm dialog, which is checked by
        // its message text.
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("Do you want to exit ?"));
    }
}

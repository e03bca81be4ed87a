/*
 * Robolectric tests of the About screen: reaching it from the drawer, the two rows that open a
 * browser, and the two ways back to MainActivity. Stand and StartTest are shared test helpers, and
 * Stand.up() runs before each test.
 */
package com.lorberen;

import static com.lorberen.Stand.intent;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.ListView;

import com.lorberen.soshlapps.AboutActivity;
import com.lorberen.soshlapps.MainActivity;
import com.lorberen.soshlapps.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    @Before
    public void setUp() {
        Stand.up();
    }

    @Test
    public void theDrawerOpensAbout() throws Exception {
        MainActivity main = StartTest.start();
        // The drawer fragment's view is the ListView built in onCreateView, so its adapter holds
        // ITEMS and row 1 is About.
        ListView drawer = (ListView) main.getSupportFragmentManager().findFragmentById(R.id.navigation_drawer).getView();
        assertEquals("About", drawer.getAdapter().getItem(1));
        // Clicking row 1 reaches selectItem with ABOUT, which starts AboutActivity rather than
        // calling back the hosting activity.
        drawer.performItemClick(Stand.row(drawer, 1), 1, 1);
        assertEquals(AboutActivity.class.getName(), Stand.screen(shadowOf(main).getNextStartedActivity()));
    }

    @Test
    public void theTermsAndPrivacyRowsOpenTheBrowser() {
        AboutActivity about = Stand.open(AboutActivity.class, intent(AboutActivity.class));
        assertEquals("Terms of use", Stand.text(about, R.id.txtTerms));
        // Stand.click returns the intent that the click started, and the test checks its action
        // and address.
        Intent terms = Stand.click(about, R.id.lytTerms);
        assertEquals(Intent.ACTION_VIEW, terms.getAction());
        assertEquals("http://www.mobileapps.example/termsofuse.aspx", terms.getDataString());
        Intent privacy = Stand.click(about, R.id.lytPrivacy);
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals("http://www.mobileapps.example/privacypolicy.aspx", privacy.getDataString());
    }

    @Test
    public void backAndTheBackKeyReturnHome() {
        AboutActivity about = Stand.open(AboutActivity.class, intent(AboutActivity.class));
        assertEquals(MainActivity.class.getName(), Stand.screen(Stand.click(about, R.id.btnBack)));
        // A fresh activity is opened so that the Back key is tested on its own.
        about = Stand.open(AboutActivity.class, intent(AboutActivity.class));
        about.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(MainActivity.class.getName(), Stand.screen(shadowOf(about).getNextStartedActivity()));
    }
}

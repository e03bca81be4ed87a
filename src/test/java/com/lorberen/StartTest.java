/*
 * Boots the app the way the system would and checks the home screen it lands on. start() resolves
 * the package's launch intent, runs that activity, waits for the next screen it starts, and then
 * builds MainActivity from that exact intent. It returns only once picturesLoaded() finds no
 * visible tile still showing the loading drawable. The test then prints each row through
 * describe() and checks that every row has six tiles. Stand.up() must run before start(), because
 * start() waits on screens that fill from the service.
 */
package com.lorberen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.custom.android.image.SmartImageView;
import com.lorberen.soshlapps.MainActivity;
import com.lorberen.soshlapps.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start, as the README's start command runs it: the manifest's launcher against the
 * service stand-in, followed to the home screen, whose rows it prints.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Each pair holds a printed label and the id name of that row's layout. The id is looked up by
     * string at run time, so the second entry must match the layout's id name exactly, including
     * spellings such as "Flicker" and "DailyMotion".
     */
    static final String[][] ROWS = {
        {"Instagram", "LinearLayoutForContentInstagram"}, {"Vine", "LinearLayoutForContentVine"},
        {"Twitter", "LinearLayoutForContentTwitter"}, {"YouTube", "LinearLayoutForContentYoutube"},
        {"Tumblr", "LinearLayoutForContentTumblr"}, {"Flickr", "LinearLayoutForContentFlicker"},
        {"Dailymotion", "LinearLayoutForContentDailyMotion"}, {"Reddit", "LinearLayoutForContentReddit"},
    };

    /** Starts the launcher activity and returns the home screen it leads to. */
    static MainActivity start() throws Exception {
        // The launcher is not named here; the manifest's launch entry decides which splash
        // activity runs.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.lorberen.soshlapps");
        // The component's class name is turned into a class so Robolectric can build it.
        // asSubclass fails fast if the launch target is not an Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
        // A background on the splash layout shows that the splash layout was inflated, before any
        // waiting begins.
        assertNotNull(splash.findViewById(R.id.lytsplash).getBackground());
        // Peeking leaves the started intent queued. getNextStartedActivity below then consumes
        // that same intent.
        Stand.until(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent home = shadowOf(splash).getNextStartedActivity();
        // The home screen is built from the intent the splash actually sent, so any extras it
        // carries reach MainActivity.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        // Waiting on the tiles rather than on a fixed delay lets the tiles finish loading before
        // the caller inspects them.
        Stand.until(() -> picturesLoaded(main));
        return main;
    }

    /**
     * getIdentifier resolves the string id at run time. A name with no matching id finds no view,
     * and callers that then read the row fail with a NullPointerException.
     */
    static LinearLayout row(Activity activity, String id) {
        return (LinearLayout) activity.findViewById(
                activity.getResources().getIdentifier(id, "id", "com.lorberen.soshlapps"));
    }

    /** Whether every picture tile on the home page shows more than the loading drawable. */
    static boolean picturesLoaded(Activity activity) {
        // A tile counts as still loading when its drawable's intrinsic width equals the loading
        // drawable's width. Only the width is compared, not the height.
        int loading = activity.getResources().getDrawable(R.drawable.loading).getIntrinsicWidth();
        for (String[] row : ROWS) {
            ViewGroup tiles = row(activity, row[1]);
            for (int i = 0; i < tiles.getChildCount(); i++) {
                SmartImageView picture = (SmartImageView) tiles.getChildAt(i).findViewById(R.id.childImageButton1);
                // Hidden pictures are skipped, because text tiles hide their picture and may keep
                // the loading drawable.
                if (picture.getVisibility() == View.VISIBLE && picture.getDrawable().getIntrinsicWidth() == loading) {
                    return false;
                }
            }
        }
        return true;
    }

    /** What a row shows: its texts, or the pictures' URLs and whether each has loaded. */
    static String describe(ViewGroup row) {
        // Tiles are joined with " | ". For example, a text tile "hello" followed by a 120 by 90
        // picture gives "hello | [picture 120x90]".
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < row.getChildCount(); i++) {
            View child = row.getChildAt(i);
            SmartImageView picture = (SmartImageView) child.findViewById(R.id.childImageButton1);
            TextView text = (TextView) child.findViewById(R.id.childTextView1);
            // A visible picture is reported by its drawable's size. Otherwise the tile's text is
            // shown, so text tiles print their caption.
            shown.append(i == 0 ? "" : " | ").append(picture.getVisibility() == View.VISIBLE
                    ? "[picture " + picture.getDrawable().getIntrinsicWidth() + "x" + picture.getDrawable().getIntrinsicHeight() + "]"
                    : text.getText());
        }
        return shown.toString();
    }

    @Test
    public void startsOnTheHomePageFilledFromTheService() throws Exception {
        // Stand.up() comes before start(), which waits for the screens to fill from the service.
        Stand.up();
        MainActivity main = start();
        for (String[] row : ROWS) {
            // The printout is a readable record of each row. Only the child count is asserted.
            System.out.println(row[0] + ": " + describe(row(main, row[1])));
            // The row label is the assertion message, so a failure names the row that lacked six
            // tiles.
            assertEquals(row[0], 6, row(main, row[1]).getChildCount());
        }
        // Checks that the home screen installed a custom view in its action bar.
        assertNotNull(main.getSupportActionBar().getCustomView());
    }
}

/*
 * Covers the Twitter screens: the tab host, the worldwide, locale and plain hashtag lists, the
 * tweet list for one hashtag, and the tweet list reached from search results. Hashtag rows pass
 * "ID" and "HashtagText" to the tweet screen, which shows the tag as its title. Search results are
 * not fetched here. A test parses them with TwitterListParser and places them in
 * ApplicationContainer.GlobalContainer before the search screen reads them. Stand.down() checks
 * the cached path, which must still fill the list and show the refresh-failure toast.
 */
package com.lorberen;

import static com.lorberen.Stand.intent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TextView;

import com.lorberen.datamodel.ApplicationContainer;
import com.lorberen.datamodel.HomePage;
import com.lorberen.parser.TwitterListParser;
import com.lorberen.soshlapps.MainActivity;
import com.lorberen.soshlapps.R;
import com.lorberen.soshlapps.SearchActivity;
import com.lorberen.soshlapps.TwitterActivity;
import com.lorberen.soshlapps.TwitterDetailListActivity;
import com.lorberen.soshlapps.TwitterLocaleActivity;
import com.lorberen.soshlapps.TwitterMainActivity;
import com.lorberen.soshlapps.TwitterSearchDetailListActivity;
import com.lorberen.soshlapps.TwitterWordWideActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TwitterTest {

    @Before
    public void setUp() {
        Stand.up();
    }

    /**
     * The tweet screen reads "ID" in upper case, unlike the "Id" used by the Tumblr and Vine
     * detail screens, along with the hashtag to show.
     */
    private static TwitterDetailListActivity tweets(String hashtag, String id) {
        return Stand.openList(TwitterDetailListActivity.class, intent(TwitterDetailListActivity.class,
                "PageType", "Detail", "ID", id, "HashtagText", hashtag), R.id.listTwitter);
    }

    @Test
    public void mainHoldsTheTwoTabsWithTheirIndicators() {
        TwitterMainActivity main = Stand.open(TwitterMainActivity.class, intent(TwitterMainActivity.class));
        TabHost tabs = (TabHost) main.findViewById(android.R.id.tabhost);
        // The tab spec is read through Robolectric's shadow so its indicator view can be
        // inspected.
        TabHost.TabSpec local = shadowOf(tabs).getSpecByTag("LOCAL");
        assertEquals(TwitterLocaleActivity.class.getName(), Stand.tab(main, "LOCAL"));
        // The indicator is a custom view, and its tabsText label carries the tab tag.
        assertEquals("LOCAL", ((TextView) shadowOf(local).getIndicatorAsView().findViewById(R.id.tabsText)).getText().toString());
        assertEquals(TwitterWordWideActivity.class.getName(), Stand.tab(main, "WORLDWIDE"));
        assertEquals(MainActivity.class.getName(), Stand.screen(Stand.click(main, R.id.btnBack)));
    }

    @Test
    public void worldwideListsTheHashtagsAndATapOpensItsTweets() {
        TwitterWordWideActivity list = Stand.openList(TwitterWordWideActivity.class,
                intent(TwitterWordWideActivity.class), R.id.listTrendTopics);
        // Row 1 of the worldwide trends shows the hashtag text, including the leading "#".
        assertEquals("#music", Stand.text(Stand.list(list, R.id.listTrendTopics), 1, R.id.txtContent));
        Intent tweets = Stand.tap(list, R.id.listTrendTopics, 1);
        assertEquals(TwitterDetailListActivity.class.getName(), Stand.screen(tweets));
        // The tap passes the hashtag's id, "h2", and its text on to the tweet list.
        assertEquals("h2", tweets.getStringExtra("ID"));
        assertEquals("#music", tweets.getStringExtra("HashtagText"));
    }

    @Test
    public void twitterActivityListsTheHashtagsToo() {
        TwitterActivity list = Stand.openList(TwitterActivity.class, intent(TwitterActivity.class), R.id.listTrendTopics);
        // Nine trends are expected in the worldwide data this screen loads.
        assertEquals(9, Stand.list(list, R.id.listTrendTopics).getCount());
        assertEquals("#sunset", Stand.tap(list, R.id.listTrendTopics, 0).getStringExtra("HashtagText"));
    }

    @Test
    public void localeListsTheHashtagsOfTheChosenCountry() {
        TwitterLocaleActivity locale = Stand.openList(TwitterLocaleActivity.class,
                intent(TwitterLocaleActivity.class), R.id.listTrendTopics);
        Spinner countries = (Spinner) locale.findViewById(R.id.localespinner);
        // The country list fills in the background, so the test waits for the adapter before
        // settling the rest of the load.
        Stand.until(() -> countries.getAdapter() != null);
        Stand.settle();
        // Before a country is chosen, the list holds nine trends.
        assertEquals(9, Stand.list(locale, R.id.listTrendTopics).getCount());
        // Entry 0 is a prompt, so the five entries are the prompt plus four countries.
        assertEquals("Please select a country", countries.getAdapter().getItem(0));
        assertEquals(5, countries.getAdapter().getCount());
        // Calling the listener directly selects position 2, with id 2 and no view, as a user pick
        // would. The list then reloads for that country.
        countries.getOnItemSelectedListener().onItemSelected(countries, null, 2, 2);
        // The test waits for the list to shrink to that country's four trends instead of assuming
        // the reload has finished.
        Stand.until(() -> Stand.list(locale, R.id.listTrendTopics).getCount() == 4);
        assertEquals("#sunset", Stand.text(Stand.list(locale, R.id.listTrendTopics), 0, R.id.txtContent));
        assertEquals("#music", Stand.tap(locale, R.id.listTrendTopics, 1).getStringExtra("HashtagText"));
    }

    @Test
    public void tweetsOfAHashtagShowWithTheirTagsColoured() {
        TwitterDetailListActivity detail = tweets("#coffee", "h4");
        ListView list = Stand.list(detail, R.id.listTwitter);
        assertEquals(3, list.getCount());
        assertEquals("#coffee", Stand.text(detail, R.id.txtTitle));
        // Only the tag and mention colours are added as markup, so the displayed text reads as
        // plain words.
        assertEquals("Talking about #coffee today, part 1 @emre", Stand.text(list, 0, R.id.txtContent));
        // The retweet count is shown as the number followed by " Retweets".
        assertEquals("9 Retweets", Stand.text(list, 0, R.id.txtRTCount));
        // The date is relative to the current time, so only its "ago" ending is checked.
        assertTrue(Stand.text(list, 0, R.id.txtDate).endsWith("ago"));
        // Back from a hashtag's tweets returns to the tab host, TwitterMainActivity.
        assertEquals(TwitterMainActivity.class.getName(), Stand.screen(Stand.click(detail, R.id.btnBack)));
    }

    @Test
    public void pullingRefreshesTheSameHashtag() {
        TwitterDetailListActivity music = tweets("#music", "h2");
        // A second tweet screen is opened for "#coffee" so the refresh below can show it reuses
        // the pulled screen's own hashtag.
        tweets("#coffee", "h4");
        Stand.pull(music, R.id.activity_main_swipe_refresh_layout);
        Stand.settle();
        // After the pull, the "#music" screen still shows three tweets that mention "#music".
        assertEquals(3, Stand.list(music, R.id.listTwitter).getCount());
        assertTrue(Stand.text(Stand.list(music, R.id.listTwitter), 0, R.id.txtContent).contains("#music"));
    }

    @Test
    public void tweetsFromTheSearchResultsGoBackToThem() {
        HomePage results = new HomePage();
        results.setSearchTwitterList(new TwitterListParser().parseTwitterList(
                "[{\"TweetID\":\"t1\",\"Content\":\"about #rain\",\"CreatedDate\":\"/Date(1765000000000+0000)/\",\"UserName\":\"ivo\"}]"));
        // The parsed results are placed in the global container, where the search detail screen
        // reads them.
        ApplicationContainer.GlobalContainer.setSearchList(results);
        Stand.searching("rain");
        TwitterSearchDetailListActivity detail = Stand.openList(TwitterSearchDetailListActivity.class,
                intent(TwitterSearchDetailListActivity.class, "PageType", "Home", "ID", "h9", "HashtagText", "rain"), R.id.listTwitter);
        assertEquals("ivo", Stand.text(Stand.list(detail, R.id.listTwitter), 0, R.id.txtUserName));
        assertEquals(SearchActivity.class.getName(), Stand.screen(Stand.click(detail, R.id.btnBack)));
        assertEquals(MainActivity.class.getName(), Stand.screen(Stand.click(detail, R.id.btnHome)));
    }

    @Test
    public void listFallsBackToTheCache() {
        tweets("#coffee", "h4");
        Stand.down();
        // The second open must still show the three tweets from the earlier load.
        assertEquals(3, Stand.list(tweets("#coffee", "h4"), R.id.listTwitter).getCount());
        assertEquals("Failed to refresh the page", Stand.toast());
    }
}

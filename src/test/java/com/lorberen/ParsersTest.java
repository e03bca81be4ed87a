/*
 * Checks the JSON list parsers directly on literal strings, with no service or screen involved.
 * The parsers accept a bare array, a single object, or an object wrapping a Results array. The
 * home page JSON is split by site, and text that is not JSON, or null, gives an empty list.
 */
package com.lorberen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorberen.datamodel.HomePage;
import com.lorberen.datamodel.Instagram;
import com.lorberen.datamodel.YahooWoeid;
import com.lorberen.parser.HomePageListParser;
import com.lorberen.parser.InstagramListParser;
import com.lorberen.parser.TwitterListParser;
import com.lorberen.parser.YahooWoeidListParser;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParsersTest {

    @Test
    public void parsesArrayObjectAndResultsEnvelope() {
        InstagramListParser parser = new InstagramListParser();
        // A JSON array gives one model per element, in the same order.
        List<Instagram> array = parser.parseInstagramList(
                "[{\"InstagramID\":\"1\",\"UserName\":\"ann\"},{\"InstagramID\":\"2\",\"UserName\":\"bob\"}]");
        assertEquals(2, array.size());
        assertEquals("bob", array.get(1).getUserName());

        // A single object that is not wrapped in an array is read as a one-element list, and the
        // like count stays the string it was given as.
        List<Instagram> one = parser.parseInstagramList("{\"InstagramID\":\"7\",\"MediaLikeCount\":\"12\"}");
        assertEquals(1, one.size());
        assertEquals("12", one.get(0).getMediaLikeCount());

        // Here the items sit under a Results key, and the parser is expected to unwrap them.
        List<YahooWoeid> envelope = new YahooWoeidListParser().parseYahooWoeidList(
                "{\"Results\":[{\"Name\":\"Turkey\",\"Woeid\":\"23424969\",\"CountryCode\":\"TR\"}]}");
        assertEquals("Turkey", envelope.get(0).getName());
        assertEquals("23424969", envelope.get(0).getWoeid());
        assertEquals("TR", envelope.get(0).getCountryCode());
    }

    @Test
    public void homePageKeepsHashtagsAndSearchTweetsApart() {
        // TweetList holds hashtags and TwitterList holds tweets. The test checks that they land in
        // getTwitterList and getSearchTwitterList, in that order.
        List<HomePage> pages = new HomePageListParser().parseHomePageList(
                "{\"TweetList\":[{\"HashTagID\":\"h1\",\"HashTagText\":\"#news\"}],"
                + "\"TwitterList\":[{\"TweetID\":\"t1\",\"Content\":\"hi #news\",\"HashTagID\":\"h1\"}],"
                + "\"Dailymotion\":[{\"DailymotionID\":\"d1\"}]}");
        HomePage page = pages.get(0);
        assertEquals("#news", page.getTwitterList().get(0).getHashTagText());
        assertEquals("hi #news", page.getSearchTwitterList().get(0).getContent());
        assertEquals("d1", page.getDailymotionList().get(0).getDailymotionID());
    }

    @Test
    public void textThatIsNotJsonGivesAnEmptyList() {
        // Neither input throws, and both give an empty list.
        assertTrue(new TwitterListParser().parseTwitterList("Service unavailable").isEmpty());
        assertTrue(new InstagramListParser().parseInstagramList(null).isEmpty());
    }
}

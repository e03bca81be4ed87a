/*
 * Calls the service connection the way the screens do and parses its answers, checking the home
 * page, lookup by id, the location filter and search. The fetch helper sets the URL and a
 * listener, starts the request, and idles the main looper until the listener has stored the
 * answer.
 */
package com.lorberen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lorberen.datamodel.Flickr;
import com.lorberen.datamodel.HomePage;
import com.lorberen.datamodel.Vine;
import com.lorberen.parser.FlickrListParser;
import com.lorberen.parser.HomePageListParser;
import com.lorberen.parser.VineListParser;
import com.lorberen.services.ServiceForStandartConnection;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ServiceTest {

    @Before
    public void setUp() {
        Stand.up();
    }

    /** Asks as the screens do: a URL on the code's own host, answered through the setting. */
    private String fetch(String url) {
        // One-element arrays let the lambda store the answer and the done flag, because a lambda
        // can only capture effectively final locals.
        final String[] answer = new String[1];
        final boolean[] done = {false};
        ServiceForStandartConnection connection = new ServiceForStandartConnection(RuntimeEnvironment.getApplication());
        connection.setURL(url);
        connection.setListener(result -> {
            answer[0] = result;
            done[0] = true;
        });
        // The listener runs on the main looper, so until keeps idling the looper until the flag is
        // set.
        connection.execute();
        Stand.until(() -> done[0]);
        return answer[0];
    }

    @Test
    public void homePageHoldsTheFirstSixOfEachSite() {
        HomePage page = new HomePageListParser().parseHomePageList(
                fetch("http://api.example/AppService.svc/GetHomePageFor6Posts/KEY")).get(0);
        assertEquals(6, page.getInstagramList().size());
        assertEquals(6, page.getDailymotionList().size());
        assertEquals("#sunset", page.getTwitterList().get(0).getHashTagText());
        // Media URLs point at the same local service. Calling Stand.up again reuses the running
        // instance and returns its address.
        assertTrue(page.getInstagramList().get(0).getMediaURL().startsWith(Stand.up().address() + "/images/"));
    }

    @Test
    public void looksUpByIdAndAnswersEmptyForAnUnknownId() {
        List<Vine> vines = new VineListParser().parseVineList(fetch("http://api.example/Service.svc/GetVineByID/vn3/KEY"));
        assertEquals(1, vines.size());
        assertEquals("cem", vines.get(0).getVineUserName());
        // An unknown id is answered with the raw text of an empty JSON array rather than an error.
        assertEquals("[]", fetch("http://api.example/Service.svc/GetVineByID/nope/KEY"));
    }

    @Test
    public void filtersByLocation() {
        List<Flickr> photos = new FlickrListParser().parseFlickrList(
                fetch("http://api.example/Service.svc/GetFlickrByLocation/23424969/KEY"));
        assertEquals(3, photos.size());
        for (Flickr photo : photos) {
            // Each photo id must be one of fl1, fl4 or fl7, and contains on the joined string
            // serves as the set check.
            assertTrue(photo.getID(), "fl1 fl4 fl7".contains(photo.getID()));
        }
    }

    @Test
    public void searchGathersEverySiteInOnePage() {
        HomePage page = new HomePageListParser().parseHomePageList(
                fetch("http://api-host.example/Service.svc/GetSearchResults/coffee/KEY")).get(0);
        assertEquals("ig4", page.getInstagramList().get(0).getInstagramID());
        // Search results put their tweets in the search tweet list, and "coffee" is expected to
        // give three.
        assertEquals(3, page.getSearchTwitterList().size());
        assertEquals("Best of coffee", page.getYoutubeList().get(0).getVideoName());
        // A search with no match returns the raw text "[]".
        assertEquals("[]", fetch("http://api-host.example/Service.svc/GetSearchResults/zzz/KEY"));
    }
}

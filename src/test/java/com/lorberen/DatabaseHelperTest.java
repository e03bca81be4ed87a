/*
 * Robolectric tests of DatabaseHelper. Vine rows stored under the "true" and "false" flags are
 * counted, read, looked up and deleted separately, and tweet and reddit fields come back
 * unchanged. Each test instance builds its own DatabaseHelper on the test application.
 */
package com.lorberen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lorberen.database.DatabaseHelper;
import com.lorberen.datamodel.Reddit;
import com.lorberen.datamodel.Twitter;
import com.lorberen.datamodel.Vine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCloseGuard;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

    private final DatabaseHelper database = new DatabaseHelper(RuntimeEnvironment.getApplication());

    /**
     * Builds a vine whose media URL is made from its id, so a row's URL shows which vine it came
     * from.
     */
    private static Vine vine(String id, String user) {
        Vine vine = new Vine();
        vine.setVineID(id);
        vine.setVineUserName(user);
        vine.setVineMediaUrl("http://host/" + id + ".mp4");
        return vine;
    }

    @Test
    public void homePageAndListRowsStayApart() {
        database.addVine(vine("1", "ann"), "true");
        database.addVine(vine("2", "bob"), "false");
        database.addVine(vine("3", "cem"), "false");

        assertEquals(3, database.getVineCount());
        // The count that takes a flag counts only rows with that flag, while the one without an
        // argument counts every row: 3 in all, 1 of them flagged "true".
        assertEquals(1, database.getVineCount("true"));
        assertEquals(2, database.getAllVine("false").size());
        assertEquals("ann", database.getAllVine("true").get(0).getVineUserName());
        assertEquals("http://host/3.mp4", database.getVineById("3", "false").getVineMediaUrl());
        // A lookup under the wrong flag returns a Vine with a null id, not null itself.
        assertNull(database.getVineById("3", "true").getVineID());

        // Deleting by flag removes the two "false" rows and keeps the "true" one.
        database.deleteVine("false");
        assertEquals(0, database.getVineCount("false"));
        assertEquals(1, database.getVineCount("true"));
        // An empty CloseGuard error list means every cursor and database opened above was closed.
        assertTrue(ShadowCloseGuard.getErrors().toString(), ShadowCloseGuard.getErrors().isEmpty());
    }

    @Test
    public void readsEveryColumnBackInPlace() {
        Twitter tweet = new Twitter();
        tweet.setTweetID("t1");
        tweet.setContent("hello #news");
        tweet.setHashTagID("h1");
        tweet.setRTCount("5");
        tweet.setUserName("ann");
        database.addTwitter(tweet, "false");
        Twitter back = database.getAllTwitter("h1", "false").get(0);
        assertEquals("hello #news", back.getContent());
        assertEquals("5", back.getRTCount());
        assertEquals("ann", back.getUserName());
        // getAllTwitter selects by hashtag id, so a different id finds nothing.
        assertEquals(0, database.getAllTwitter("h2", "false").size());

        Reddit reddit = new Reddit();
        reddit.setredditID("r1");
        reddit.setGifv(true);
        reddit.setredditTitle("A title");
        reddit.setredditUrl("http://host/a.gifv");
        database.addReddit(reddit, "true");
        Reddit stored = database.getRedditById("r1", "true");
        // The boolean gifv flag comes back as true after being stored and read.
        assertEquals(true, stored.getGifv());
        assertEquals("A title", stored.getredditTitle());
        assertEquals("http://host/a.gifv", stored.getredditUrl());
    }
}

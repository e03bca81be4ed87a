/*
 * Checks three helper utilities directly, without opening any screen. DateParser.getTimeAgo is
 * tested across its wording bands and for the inputs where it returns null. HashtagTagParser is
 * tested for each screen's colour. The JSONCoz parsers are tested for what they return when input
 * is partial or malformed. The application context is passed in wherever a helper takes one.
 */
package com.lorberen;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.lorberen.tools.DateParser;
import com.lorberen.tools.HashtagTagParser;
import com.lorberen.tools.JSONCoz;

import java.sql.Date;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ToolsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Builds a date a given number of minutes in the past, plus one extra second. The extra second
     * keeps a boundary case on the intended side. For example, ago(60) is 3,601,000 ms back and
     * must read "about an hour ago".
     */
    private String ago(long minutes) {
        return DateParser.getTimeAgo(new Date(System.currentTimeMillis() - minutes * 60000L - 1000L), context);
    }

    @Test
    public void timeAgoReadsInEnglishAcrossItsRanges() {
        // One second back is the smallest case and falls in the under-a-minute band.
        assertEquals("less than a minute ago", DateParser.getTimeAgo(new Date(System.currentTimeMillis() - 1000L), context));
        assertEquals("1 minute ago", ago(1));
        assertEquals("30 minutes ago", ago(30));
        assertEquals("about an hour ago", ago(60));
        // 150 minutes is two and a half hours, and the expected wording rounds it to "about 3
        // hours".
        assertEquals("about 3 hours ago", ago(150));
        assertEquals("1 day ago", ago(1500));
        assertEquals("3 days ago", ago(3 * 1440));
        // The larger minute counts probe the month and year bands. For example, 50,000 minutes is
        // about 34.7 days, and 1,000,000 minutes is about 694 days, which must read "almost 2
        // years ago".
        assertEquals("about a month ago", ago(50000));
        assertEquals("2 months ago", ago(100000));
        assertEquals("about a year ago", ago(530000));
        assertEquals("over a year ago", ago(700000));
        assertEquals("almost 2 years ago", ago(1000000));
        assertEquals("about 3 years ago", ago(1600000));
    }

    @Test
    public void timeAgoIsNullForNoDateAndForTheFuture() {
        assertNull(DateParser.getTimeAgo(null, context));
        // A date an hour ahead is in the future, and getTimeAgo must return null for it rather
        // than a negative span.
        assertNull(DateParser.getTimeAgo(new Date(System.currentTimeMillis() + 3600000L), context));
        // Epoch zero is treated like a missing date here and must also yield null.
        assertNull(DateParser.getTimeAgo(new Date(0), context));
    }

    @Test
    public void hashtagsAndMentionsAreColouredPerScreen() {
        HashtagTagParser parser = new HashtagTagParser(context);
        // The default parser colours both #tags and @mentions. Underscores stay part of the
        // mention, so "@ann_b" is wrapped whole.
        assertEquals("go <font color='#44CCF6'>#news</font> with <font color='#44CCF6'>@ann_b</font>",
                parser.getHastagTagParse("go #news with @ann_b"));
        assertEquals("<font color='#3f729b'>#cat</font>", parser.getInstagramHastagTagParse("#cat"));
        // The trailing "!" ends up outside the font tag, so punctuation after a mention is not
        // coloured.
        assertEquals("<font color='#FFFFFF'>@bob</font>!", parser.getHomePageHastagTagParse("@bob!"));
    }

    @Test
    public void jsonCozKeepsWhatParsedBeforeAnError() {
        // The second object lacks "b". Parsing stops there, but the row already read is kept, so
        // the result is one row holding "1" and "2".
        ArrayList<String[]> rows = JSONCoz.JSONArrayCozumle(context,
                "[{\"a\":\"1\",\"b\":\"2\"},{\"a\":\"3\"}]", new String[] {"a", "b"});
        assertEquals(1, rows.size());
        assertArrayEquals(new String[] {"1", "2"}, rows.get(0));

        ArrayList<String> fields = JSONCoz.JSONObjectCozumle(context, "addr",
                "{\"user\":{\"name\":\"ann\",\"age\":\"9\"}}", "user", new String[] {"name", "missing", "age"});
        assertEquals(1, fields.size());
        assertEquals("ann", fields.get(0));
        // Input that is not JSON gives an empty list rather than null.
        assertEquals(0, JSONCoz.JSONArrayCozumle(context, "not json", new String[] {"a"}).size());
    }
}

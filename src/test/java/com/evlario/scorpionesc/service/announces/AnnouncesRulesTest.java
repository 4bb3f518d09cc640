/*
 * Tests the RSS parser on hand-made feed strings and the choice AnnouncesPostTask makes against
 * the stored read mark. The parser cases cover skipped elements, empty and missing children,
 * unparsable dates and malformed documents. The service test listens on the local broadcast
 * manager for the two actions and runs each task on the test thread. It idles the main looper
 * after each task so that the task's broadcasts arrive before the next check.
 */
package com.evlario.scorpionesc.service.announces;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.evlario.scorpionesc.activity.announces.model.Announce;
import com.evlario.scorpionesc.activity.announces.model.Announces;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The feed parser's rules and the newer-than-read rule of AnnouncesPostTask. */
@RunWith(RobolectricTestRunner.class)
public class AnnouncesRulesTest {

    /**
     * These action strings must equal the ones the service broadcasts, or the receiver hears
     * nothing.
     */
    private static final String AVAILABLE = "com.evlario.scorpionesc.announcesservice.action.NEW_ANNOUNCES_AVAILABLE";
    private static final String DISMISSED = "com.evlario.scorpionesc.announcesservice.action.NEW_ANNOUNCES_DISMISSED";

    private static Announces parse(String rss) throws IOException {
        return new AnnouncesXmlParser().parse(new ByteArrayInputStream(rss.getBytes(StandardCharsets.UTF_8)));
    }

    @Test
    public void parserSkipsUnknownElementsAndLeavesMissingChildrenNull() throws IOException {
        // before and after bracket the parse, which lets the test check the fallback date of the
        // unparsable item.
        long before = System.currentTimeMillis();
        // Unknown elements such as image and guid are skipped with their children, including the
        // nested <a/>; the bare <item/> still counts as an announce.
        Announces announces = parse("<?xml version=\"1.0\"?><rss version=\"2.0\"><channel><title>News</title>"
                + "<image><url>u</url><title>i</title></image><pubDate>Tue, 10 Jun 2025 04:00:00 +0000</pubDate>\n"
                + "<item><guid><a/>g</guid><title>One</title><description></description><pubDate>yesterday</pubDate></item>\n"
                + "<item/><item><description>Only</description><pubDate>Mon, 09 Jun 2025 10:00:00 +0000</pubDate></item>"
                + "</channel></rss>");
        long after = System.currentTimeMillis();

        assertEquals(3, announces.size());
        // The channel's own pubDate, in epoch milliseconds.
        assertEquals(1749528000000L, announces.pubDate.getTime());
        Announce first = announces.get(0);
        assertEquals("One", first.title);
        // An empty element gives an empty string, while a missing one, as in the bare item, stays
        // null.
        assertEquals("", first.description);
        // An unparsable date is the moment of parsing.
        assertTrue(first.pubDate.getTime() >= before && first.pubDate.getTime() <= after);
        Announce empty = announces.get(1);
        assertNull(empty.title);
        assertNull(empty.description);
        assertNull(empty.pubDate);
        Announce last = announces.get(2);
        assertNull(last.title);
        assertEquals("Only", last.description);
        assertEquals(1749463200000L, last.pubDate.getTime());
    }

    @Test
    public void malformedFeedParsesToNull() throws IOException {
        // A truncated document and a wrong root element both give null instead of throwing.
        assertNull(parse("<rss><channel><item><title>One"));
        assertNull(parse("<feed><channel></channel></feed>"));
    }

    @Test
    public void onlyAFeedNewerThanTheReadMarkIsAnnounced() {
        // setupService creates the service and runs its onCreate.
        AnnouncesService service = Robolectric.setupService(AnnouncesService.class);
        List<String> actions = new ArrayList<>();
        IntentFilter filter = new IntentFilter(AVAILABLE);
        filter.addAction(DISMISSED);
        LocalBroadcastManager.getInstance(service).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                actions.add(intent.getAction());
            }
        }, filter);
        Announces feed = feed(1749528000000L);

        // No mark yet, then marked as read: the same feed is not new any more, nor an older one.
        post(new AnnouncesPostTask(service, feed, false));
        post(new AnnouncesPostTask(service, feed, true));
        assertEquals(1749528000000L, service.getPreferences().getLong("last_announce_published_at", 0));
        post(new AnnouncesPostTask(service, feed, false));
        post(new AnnouncesPostTask(service, feed(1749527999000L), false));
        post(new AnnouncesPostTask(service, new Announces(), false));
        assertEquals(Arrays.asList(AVAILABLE, DISMISSED), actions);

        // A feed without a pubDate marked as read is dismissed; the mark stays.
        post(new AnnouncesPostTask(service, new Announces(), true));
        assertEquals(Arrays.asList(AVAILABLE, DISMISSED, DISMISSED), actions);
        assertEquals(1749528000000L, service.getPreferences().getLong("last_announce_published_at", 0));
    }

    private static Announces feed(long pubDate) {
        Announces announces = new Announces();
        announces.pubDate = new Date(pubDate);
        return announces;
    }

    private static void post(AnnouncesPostTask task) {
        // run() executes on the test thread; whatever it leaves on the main looper, such as local
        // broadcasts, is run by idle() before the next check.
        task.run();
        shadowOf(Looper.getMainLooper()).idle();
    }
}

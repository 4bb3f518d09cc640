package com.evlario.scorpionesc;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.Toolbar;

import com.evlario.scorpionesc.activity.log.OpenLogActivity;
import com.evlario.scorpionesc.stubs.feed.FeedServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPendingIntent;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The frame's check announces item against the feed stand-in (stubs/.../feed). */
@RunWith(RobolectricTestRunner.class)
// The custom shadows need a sandbox of their own: one shared with other tests keeps the activity
// shadows it made before.
@Config(shadows = {AnnouncesTest.ResultActivity.class, AnnouncesTest.ResultPendingIntent.class},
        instrumentedPackages = "com.evlario.scorpionesc.service.announces")
public class AnnouncesTest {

    static final String FEED = "<?xml version=\"1.0\"?><rss version=\"2.0\"><channel><title>News</title>"
            + "<pubDate>Tue, 10 Jun 2025 04:00:00 +0000</pubDate>"
            + "<item><title>One</title><description>first</description>"
            + "<pubDate>Mon, 09 Jun 2025 10:00:00 +0000</pubDate></item>"
            + "<item><title>Two</title><description>second</description></item></channel></rss>";

    /** Robolectric's createPendingResult gives null: a PendingIntent that answers the activity. */
    @Implements(Activity.class)
    public static class ResultActivity extends ShadowActivity {
        @RealObject Activity activity;

        @Implementation
        protected PendingIntent createPendingResult(int requestCode, Intent data, int flags) {
            PendingIntent result = PendingIntent.getBroadcast(activity, requestCode, data, PendingIntent.FLAG_MUTABLE);
            ResultPendingIntent shadow = Shadow.extract(result);
            shadow.activity = activity;
            shadow.requestCode = requestCode;
            return result;
        }
    }

    /** Delivers what is sent through such a PendingIntent to onActivityResult on the main thread. */
    @Implements(PendingIntent.class)
    public static class ResultPendingIntent extends ShadowPendingIntent {
        volatile Activity activity;
        volatile int requestCode;

        @Implementation
        protected void send(int code) throws PendingIntent.CanceledException {
            send(null, code, null);
        }

        @Implementation
        protected void send(Context context, int code, Intent intent) throws PendingIntent.CanceledException {
            if (activity == null) {
                super.send(context, code, intent);
                return;
            }
            new Handler(Looper.getMainLooper()).post(() -> shadowOf(activity).callOnActivityResult(requestCode, code, intent));
        }
    }

    private final List<FeedServer> servers = new ArrayList<>();

    @After
    public void stopServers() {
        for (FeedServer server : servers) server.stop();
    }

    private String serve(String rss) throws Exception {
        FeedServer server = new FeedServer(rss).start();
        servers.add(server);
        return server.getUrl();
    }

    @Test
    public void checkAnnouncesFromTheMenu() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET);
        List<String> available = new ArrayList<>();
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                available.add(intent.getAction());
            }
        }, new IntentFilter("com.evlario.scorpionesc.announcesservice.action.NEW_ANNOUNCES_AVAILABLE"));
        EscHost host = new EscHost();
        OpenLogActivity activity = host.launch(OpenLogActivity.class).get();
        host.run(100);

        // Two items, the feed newer than the read mark.
        app.getSharedPreferences("AnnouncesService", Context.MODE_PRIVATE).edit()
                .putString("announces_url", serve(FEED)).putLong("last_announce_published_at", 1749527999000L).commit();
        checkAnnounces(activity);
        assertTrue(host.messages.toString(), host.awaitMessage("2 announces", 5000));
        assertTrue(host.runUntil(() -> available.size() == 1, 2000));

        // Nothing listens on the port of a stopped server.
        FeedServer stopped = new FeedServer(FEED).start();
        stopped.stop();
        host.messages.clear();
        app.getSharedPreferences("AnnouncesService", Context.MODE_PRIVATE).edit()
                .putString("announces_url", "http://127.0.0.1:" + stopped.getPort() + "/announces.xml").commit();
        checkAnnounces(activity);
        assertTrue(host.messages.toString(), host.awaitMessage(app.getString(R.string.announces_unable_to_download), 5000));

        // A malformed feed is parsed to null.
        host.messages.clear();
        app.getSharedPreferences("AnnouncesService", Context.MODE_PRIVATE).edit()
                .putString("announces_url", serve("<rss><channel><item><title>One")).commit();
        checkAnnounces(activity);
        assertTrue(host.messages.toString(), host.awaitMessage(app.getString(R.string.announces_unable_to_download), 5000));
        host.run(200);
        assertEquals(1, available.size());
    }

    /** Chooses the item in the toolbar's options menu and runs the service it starts, as the manifest declares it. */
    @SuppressWarnings("unchecked")
    private static void checkAnnounces(Activity activity) throws Exception {
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.menu_check_announces, 0));
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        String name = activity.getPackageManager().resolveService(intent, 0).serviceInfo.name;
        Robolectric.buildService((Class<? extends Service>) Class.forName(name), intent).create().startCommand(0, 1);
    }
}

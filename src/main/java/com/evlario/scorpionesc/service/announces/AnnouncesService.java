/*
 * Fetches an RSS announce feed over HTTP on the IntentService worker thread and reports progress
 * and results through the PendingIntent given in the "pending_result_extra" extra. onHandleIntent
 * first checks connectivity and permission, then sends the start code, downloads and parses the
 * feed with AnnouncesXmlParser, and sends the parsed Announces with code 0. It then posts the
 * result to AnnouncesPostTask on the main looper, which compares it with the read mark kept in
 * this service's preferences. Once the checks pass, end code 2 follows both success and failure.
 */
package com.evlario.scorpionesc.service.announces;

import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.util.Log;

import com.evlario.scorpionesc.App;
import com.evlario.scorpionesc.activity.announces.model.Announces;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.xmlpull.v1.XmlPullParserException;

public class AnnouncesService extends IntentService {
    private static final String TAG = AnnouncesService.class.getSimpleName();

    public AnnouncesService() {
        super(TAG);
    }

    /**
     * Opens a GET connection with a 10 s connect timeout and a 5 s read timeout and returns
     * whatever the parser returns; the finally closes the stream even when connect or parse
     * throws.
     */
    private static Announces fetchAnnounces(String urlString) throws IOException, XmlPullParserException {
        InputStream stream = null;
        AnnouncesXmlParser parser = new AnnouncesXmlParser();

        try {
            URL url = new URL(urlString);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setReadTimeout(5000);
            connection.setConnectTimeout(10000);
            connection.setRequestMethod("GET");
            connection.setDoInput(true);

            connection.connect();

            stream = connection.getInputStream();

            return parser.parse(stream);
        } finally {
            if (stream != null) {
                stream.close();
            }
        }
    }

    /**
     * The preferences file is named after the class, so the feed URL and the read mark written by
     * AnnouncesPostTask share one private store.
     */
    final SharedPreferences getPreferences() {
        return getApplicationContext().getSharedPreferences(TAG, Context.MODE_PRIVATE);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        PendingIntent reply = intent.getParcelableExtra("pending_result_extra");

        // Negative result codes report failures; 1 and 2 mark the start and end of loading.
        try {
            if (!App.isNetworkConnected()) {
                reply.send(-3);
            } else if (!App.hasInternetPermission()) {
                reply.send(-2);
            } else {
                try {
                    reply.send(1);
                    // The "announces_url" preference overrides the built-in default feed address.
                    String urlString = getPreferences().getString("announces_url", "https://announces.example/announces.xml");
                    Announces announces = fetchAnnounces(urlString);

                    Intent replyIntent = new Intent();
                    // The parser returns null instead of throwing on a malformed feed, so that
                    // case still sends code 0, with a null extra, and AnnouncesPostTask then does
                    // nothing.
                    replyIntent.putExtra("result_extra", (Parcelable)announces);
                    reply.send(this, 0, replyIntent);

                    boolean markAsRead = intent.getBooleanExtra("mark_as_read_extra", false);

                    new Handler(Looper.getMainLooper())
                            .post(new AnnouncesPostTask(this, announces, markAsRead));
                } catch (IOException | XmlPullParserException e) {
                    e.printStackTrace();
                    reply.send(-1);
                } finally {
                    reply.send(2);
                }
            }
        } catch (PendingIntent.CanceledException e) {
            // A cancelled reply ends handling at that point, so any later codes for this intent
            // are not sent.
            Log.i(TAG, "reply cancelled", e);
        }
    }
}

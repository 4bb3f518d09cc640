package com.evlario.scorpionesc.service.announces;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.evlario.scorpionesc.activity.announces.model.Announces;

/**
 * Runs on the main thread. It either records the feed date as read and broadcasts a dismissal, or
 * broadcasts availability when the feed is newer.
 */
class AnnouncesPostTask implements Runnable {
    final AnnouncesService service;
    final Announces announces;
    final boolean markAsRead;

    AnnouncesPostTask(AnnouncesService service, Announces announces, boolean markAsRead) {
        this.service = service;
        this.announces = announces;
        this.markAsRead = markAsRead;
    }

    @Override
    public void run() {
        if (announces != null) {
            if (markAsRead) {
                // Stores the feed's pubDate in epoch milliseconds as the read mark that the other
                // branch compares against. A feed without one keeps the mark as it is.
                if (announces.pubDate != null) {
                    service.getPreferences().edit()
                            .putLong("last_announce_published_at", announces.pubDate.getTime())
                            .apply();
                }

                LocalBroadcastManager.getInstance(service.getApplicationContext())
                        .sendBroadcast(new Intent(
                                "com.evlario.scorpionesc.announcesservice.action.NEW_ANNOUNCES_DISMISSED"
                        ));
            } else {
                // With no stored mark the default is 0, so any feed with a pubDate after the epoch
                // counts as new.
                long lastPublishedAt = service.getPreferences().getLong("last_announce_published_at", 0L);

                // Only announce when the feed is newer than the last one marked as read.
                if (announces.pubDate != null && announces.pubDate.getTime() > lastPublishedAt) {
                    LocalBroadcastManager.getInstance(service.getApplicationContext())
                            .sendBroadcast(new Intent(
                                    "com.evlario.scorpionesc.announcesservice.action.NEW_ANNOUNCES_AVAILABLE"
                            ));
                }
            }
        }
    }
}

/*
 * Receives each loaded log item, then either a load error or completion.
 */
package com.evlario.scorpionesc.activity.log.task;

import com.evlario.scorpionesc.region.description.RegionLogItem;

public interface ReadLogTask$Callback {
    void onItemLoaded(RegionLogItem item);

    void onLoadError(Exception e);

    void onComplete();
}

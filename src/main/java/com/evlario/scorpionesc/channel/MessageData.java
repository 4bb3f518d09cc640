/*
 * Mutable request record passed from RegionChannel to WorkerHandler and on to ResponseHandler. One
 * constructor fills the single-region fields and the other the batch fields. The worker sets error
 * or batchError before posting it back.
 */
package com.evlario.scorpionesc.channel;

import com.evlario.scorpionesc.region.Region;

import java.util.Collection;

class MessageData {

    final TaskManager manager;
    RegionAccessListener listener;
    Region region;
    RegionsBatchAccessListener batchListener;
    Collection regions;
    Exception error;
    RegionsBatchException batchError;

    MessageData(TaskManager manager, Region region, RegionAccessListener listener) {
        this.manager = manager;
        this.region = region;
        this.listener = listener;
    }

    MessageData(TaskManager manager, Collection regions, RegionsBatchAccessListener batchListener) {
        this.manager = manager;
        this.regions = regions;
        this.batchListener = batchListener;
    }
}

/*
 * Maps regions to raw device memory and runs their reads and writes off the caller's thread. Each
 * request is wrapped in MessageData and posted to the TaskManager worker. The worker does the
 * RAMChannel transfer and converts bytes through each definition's formatter. Results return
 * through ResponseHandler on the main looper.
 */
package com.evlario.scorpionesc.channel;

import android.content.Context;

import com.evlario.scorpionesc.region.Region;
import com.evlario.scorpionesc.region.RegionDefinition;

import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class RegionChannel extends RawRegionChannel {

    /**
     * Used for the per-region steps of a batch; it logs only failures.
     */
    static final RegionAccessListener silentRegionListener =
            new SilentRegionListener();
    static final RegionAccessListener loggingRegionListener =
            new LoggingRegionListener();
    static final RegionsBatchAccessListener loggingBatchListener =
            new LoggingBatchListener();
    /**
     * Raw map with mixed keys: the name, the region and the raw region each point to the same
     * definition. A later definition with an equal key replaces the earlier entry.
     */
    HashMap definitions = new HashMap();
    TaskManager taskManager = new TaskManager(this);

    public RegionChannel(Context context, List definitions) {
        super(context);
        // each definition can be looked up by its name, region or raw region
        RegionDefinition definition;
        // The raw key is put in the loop's update step, after the name and region keys of the same
        // definition.
        for (Iterator iterator = definitions.iterator(); iterator.hasNext(); this.definitions.put(definition.raw, definition)) {
            definition = (RegionDefinition) iterator.next();
            this.definitions.put(definition.name, definition);
            this.definitions.put(definition.region, definition);
        }

    }

    /**
     * Turns the bytes last read or written into the region's value. Region listeners are notified
     * later, by ResponseHandler on the main looper.
     */
    static void applyRegion(RegionDefinition definition) {
        byte[] record = definition.raw.data;
        Object value = definition.formatter.convert(record);
        definition.region.setValue(value, false);
    }

    public final Region getRegion(String name) throws IOException {
        RegionDefinition definition = (RegionDefinition) this.definitions.get(name);
        if (definition == null) {
            throw new IOException(String.format("Unable to find region definition for %s", new Object[]{name}));
        } else {
            return definition.region;
        }
    }

    final RegionDefinition getDefinition(Region region) throws IOException {
        RegionDefinition definition = (RegionDefinition) this.definitions.get(region);
        if (definition == null) {
            throw new IOException(String.format("Unable to find region definition for %s", new Object[]{region}));
        } else {
            return definition;
        }
    }

    /**
     * Posts what 0. The worker writes the region's current value and reports through onRegionRead
     * or onRegionReadFailed.
     */
    public void writeRegion(Region region, RegionAccessListener listener) {
        TaskManager t = this.taskManager;
        MessageData message = new MessageData(t, region, listener);
        t.workerHandler.obtainMessage(0, message).sendToTarget();
    }

    /**
     * Posts what 1, which WorkerHandler runs as a single read.
     */
    public void readRegion(Region region, RegionAccessListener listener) {
        TaskManager t = this.taskManager;
        MessageData message = new MessageData(t, region, listener);
        t.workerHandler.obtainMessage(1, message).sendToTarget();
    }

    public void readRegions(Collection regions, RegionsBatchAccessListener batchListener) {
        // An empty collection is answered on the caller's thread with a count of 0, and nothing is
        // posted.
        if (regions.size() <= 0) {
            batchListener.onRegionsRead(0);
        } else {
            TaskManager t = this.taskManager;
            MessageData message = new MessageData(t, regions, batchListener);
            t.workerHandler.obtainMessage(3, message).sendToTarget();
        }
    }

    public void writeRegions(Collection regions, RegionsBatchAccessListener batchListener) {
        // Empty input is answered the same way as a read, through onRegionsRead(0).
        if (regions.size() <= 0) {
            batchListener.onRegionsRead(0);
        } else {
            TaskManager t = this.taskManager;
            MessageData message = new MessageData(t, regions, batchListener);
            // WorkerHandler treats what 2 as a batch write and what 3 as a batch read.
            t.workerHandler.obtainMessage(2, message).sendToTarget();
        }
    }
}

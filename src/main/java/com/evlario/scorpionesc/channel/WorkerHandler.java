/*
 * Runs region transfers on the TaskManager thread. Single requests go through processAction: what
 * 0 writes and what 1 reads. Batches loop processAction over each region with a silent listener,
 * then post one summary: what 2 writes and what 3 reads. Each handled request posts its result to
 * the manager's response handler with a code ResponseHandler switches on.
 */
package com.evlario.scorpionesc.channel;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.evlario.scorpionesc.region.Region;
import com.evlario.scorpionesc.region.RegionDefinition;
import com.evlario.scorpionesc.region.Region$RegionException;

import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedList;

class WorkerHandler extends Handler {

    final TaskManager manager;

    public WorkerHandler(TaskManager manager, Looper looper) {
        super(looper);
        this.manager = manager;
    }

    // action 0 writes the region to the device, action 1 reads it from the device
    private void processAction(int action, MessageData message) {
        try {
            RegionChannel r = this.manager.channel;
            RegionDefinition definition;
            switch (action) {
                case 0:
                    definition = r.getDefinition(message.region);
                    // Access mode 0 or 2 allows writes. The reversed formatter turns the value
                    // into bytes, which are stored in raw.data and sent to writeAddress. They are
                    // then converted back, so the region holds what was written.
                    if (definition.raw.accessMode == 0 || definition.raw.accessMode == 2) {
                        Object value = definition.region.value;
                        definition.raw.data = (byte[]) definition.formatter.reverse().convert(value);
                        r.write(definition.raw.writeAddress, definition.raw.width, definition.raw.data);
                        RegionChannel.applyRegion(definition);
                    } else {
                        throw new IOException("Region doesn't allow write action.");
                    }
                    break;
                case 1:
                    definition = r.getDefinition(message.region);
                    // Mode 0 or 1 allows reads; the bytes come from address, which is a separate
                    // field from the write address.
                    if (definition.raw.accessMode != 0 && definition.raw.accessMode != 1) {
                        throw new IOException("Region doesn't allow read action.");
                    }
                    definition.raw.data = r.read(definition.raw.address, definition.raw.width);
                    RegionChannel.applyRegion(definition);
                    break;
                default:
                    throw (new Exception("Unknown action"));
            }
            // Posted only when no step threw. Any exception, including an unknown region, becomes
            // what 1 with message.error set.
            this.manager.responseHandler.obtainMessage(0, message).sendToTarget();
        } catch (Exception e) {
            message.error = e;
            this.manager.responseHandler.obtainMessage(1, message).sendToTarget();
        }
    }

    private void processBatch(int action, MessageData message) {
        int completeCount = 0;
        LinkedList regionExceptions = new LinkedList();
        Iterator iterator = message.regions.iterator();
        while (iterator.hasNext()) {
            Region region = (Region) iterator.next();
            // Each region gets its own message so its error is seen alone. processAction also
            // posts a per-region response, so region listeners are notified one by one, and the
            // summary is queued after them.
            MessageData batch_message = new MessageData(this.manager, region, RegionChannel.silentRegionListener);
            this.processAction(action, batch_message);
            // processAction sets error before it returns, so this check sees this region's own
            // result.
            if (batch_message.error == null) {
                ++completeCount;
                continue;
            }
            regionExceptions.add(new Region$RegionException(region, batch_message.error));
        }
        // For example, 3 regions with 1 failure leave completeCount at 2, so what 3 carries the
        // exception; if all pass, what 2 is sent.
        if (completeCount < message.regions.size()) {
            message.batchError = new RegionsBatchException(completeCount, regionExceptions);
            this.manager.responseHandler.obtainMessage(3, message).sendToTarget();
        } else {
            this.manager.responseHandler.obtainMessage(2, message).sendToTarget();
        }
    }

    @Override
    public void handleMessage(Message msg) {
        MessageData message = (MessageData) msg.obj;
        // For single requests the what code doubles as the processAction action.
        int accessAction = msg.what;
        switch (msg.what) {
            case 0:
                this.processAction(accessAction, message);
                break;
            case 1:
                this.processAction(accessAction, message);
                break;
            case 2:
                this.processBatch(0, message);
                break;
            case 3:
                this.processBatch(1, message);
                break;
            default:
                return;
        }
    }
}

/*
 * Delivers worker results on the main looper. The what code picks single success, single failure,
 * batch success or batch failure. Exceptions from the callbacks in cases 1 to 3 are caught and
 * printed.
 */
package com.evlario.scorpionesc.channel;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class ResponseHandler extends Handler {

    final TaskManager manager;

    public ResponseHandler(TaskManager manager, Looper looper) {
        super(looper);
        this.manager = manager;
    }

    @Override
    public void handleMessage(Message msg) {
        MessageData message = (MessageData) msg.obj;
        switch (msg.what) {
            case 0:
                try {
                    // Region listeners are notified before the request listener, so it sees them
                    // updated. If either throws, the same request listener gets onRegionReadFailed
                    // with the cause wrapped. An exception from that call is not caught.
                    message.region.notifyListeners();
                    message.listener.onRegionRead(message.region);
                } catch (Exception e) {
                    message.listener.onRegionReadFailed(message.region, new Exception("Region change notify failed: ", e));
                    e.printStackTrace();
                    return;
                }
                return;
            case 1:
                try {
                    message.listener.onRegionReadFailed(message.region, message.error);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 2:
                try {
                    message.batchListener.onRegionsRead(message.regions.size());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 3:
                try {
                    message.batchListener.onRegionsBatchFailed(message.batchError);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            default:
                return;
        }
    }
}

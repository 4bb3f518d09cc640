package com.evlario.scorpionesc.activity.log.task;

import android.util.Log;

import com.evlario.scorpionesc.App;
import com.evlario.scorpionesc.channel.DeviceAvailabilityListener;
import com.evlario.scorpionesc.channel.ReliableRegionChannel;
import com.evlario.scorpionesc.device.Device;
import com.evlario.scorpionesc.device.ScorpionDevice;
import com.evlario.scorpionesc.device.ScorpionDeviceFactory;
import com.evlario.scorpionesc.region.description.RegionLogItem;

/**
 * Holds the device controller from onPreExecute until deliverResult or onCancelled calls
 * releaseDevice.
 */
public class ReadLogTaskFromDevice extends ReadLogTask implements DeviceAvailabilityListener {
    final static String TAG = "ReadLogTaskFromDevice";

    private Void readLog() {
        Device device = (ScorpionDevice) App.getDevice();

        // The log is read in 16-byte records starting at 0x55020400
        for (int line = 0; line < 8128 && !isCancelled() && device.channel.available; line++) {
            try {
                byte[] data = device.channel.read(0x55020400 + line * 0x10, (short) 0x10);
                // Empty reads are logged and skipped without setting error.
                if (data == null || data.length == 0) {
                    Log.d(TAG, String.format("Log read receive null value on line: %d", line));
                } else {
                    RegionLogItem logItem = (RegionLogItem) ScorpionDeviceFactory.regionLogConverter.convert(data);
                    if (logItem != null) {
                        if (timeOffset == null || lastTimestamp == null) {
                            //Этот блок выполнится только 1 раз, время начала логирования получаем тут
                            timeOffset = -logItem.time;
                            lastTimestamp = logItem.time;
                        }
                        //Если таймстамп уменьшился, сдвигаем поправку, чтобы время продолжало расти
                        if (logItem.time < lastTimestamp) {
                            // Example: raw times 100, 150, 10 come out as 0, 50, 50, since the
                            // offset becomes 150 + (-100) - 10 = 40.
                            timeOffset = lastTimestamp + timeOffset - logItem.time;
                        }
                        lastTimestamp = logItem.time;
                        logItem.time += timeOffset;

                        publishProgress(logItem);
                    }
                }
            } catch (Exception e) {
                // A failed record does not stop the loop; only the last exception is kept, and it
                // turns the result into onLoadError.
                error = e;
                e.printStackTrace();
            }
        }

        return null;
    }

    /**
     * Set when onPreExecute takes the device; a run cancelled there because the device was busy
     * gives back nothing, as the watchdog and the hold belong to the action that had it.
     */
    boolean acquired = false;

    private void releaseDevice() {
        if (acquired && ((ReliableRegionChannel) App.getRegionChannel()).isRunning())
            ((ReliableRegionChannel) App.getRegionChannel()).watchDog.stop();
        if (acquired) App.getDeviceController().release();
        App.getRegionChannel().removeDeviceAvailabilityListener(this);
    }

    @Override
    protected final void deliverResult(Void result) {
        // Released before the callback runs, so the callback finds the controller free.
        releaseDevice();
        super.deliverResult(result);
    }

    @Override
    public final void onDeviceAvailable() {
    }

    @Override
    public final void onDeviceUnreachable(boolean readFail) {
        error = new Exception("Unable to proceed log loading. Device become unavailable.");
        // A cancelled task never reaches onPostExecute, so the load failure is reported here.
        callback.onLoadError(error);
        // cancel(true) routes the end of the task through onCancelled, which releases the device.
        this.cancel(true);
    }

    public ReadLogTaskFromDevice(ReadLogTask$Callback callback) {
        super(callback);
    }

    @Override
    protected void onPreExecute() {
        // Registered on both paths below; releaseDevice removes it either way.
        App.getRegionChannel().addDeviceAvailabilityListener(this);

        if (App.getDeviceController().isBusy()) {
            // A busy controller cancels the run, which then ends in onCancelled.
            this.cancel(true);
        } else {
            ((ReliableRegionChannel) App.getRegionChannel()).watchDog.start();
            App.getDeviceController().acquire();
            acquired = true;
        }
    }

    @Override
    protected Void doInBackground(Void... params) {
        return this.readLog();
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
    }

    @Override
    protected void onCancelled() {
        // On cancel AsyncTask skips onPostExecute, so the release has to happen here as well.
        this.releaseDevice();
        // A run the busy device cancelled is reported as failed, so the caller does not wait on.
        if (!acquired) callback.onLoadError(new Exception("Unable to proceed log loading. Device is busy."));
        super.onCancelled();
    }
}

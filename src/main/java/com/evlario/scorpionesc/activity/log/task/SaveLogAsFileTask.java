/*
 * Writes a list of log items to a CSV file on a background thread, then reports to the callback on
 * the main thread. saveToFile records each failure in error instead of throwing. onPostExecute
 * then chooses between onError and onSaved by that field alone.
 */
package com.evlario.scorpionesc.activity.log.task;

import android.os.AsyncTask;

import au.com.bytecode.opencsv.CSVWriter;
import com.evlario.scorpionesc.Utils;
import com.evlario.scorpionesc.region.description.RegionLogItem;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.util.List;

public class SaveLogAsFileTask extends AsyncTask<Void, Integer, Integer> {
    SaveLogAsFileTask$Callback callback;

    String path;
    boolean overwrite = false;
    /**
     * Raw list; every element must be a RegionLogItem, because saveToFile casts each one.
     */
    List items;

    Exception error;

    public SaveLogAsFileTask(SaveLogAsFileTask$Callback callback, String path, List saveItems, boolean overwriteExist) {
        this.callback = callback;
        this.path = path;
        this.items = saveItems;
        this.overwrite = overwriteExist;
    }

    private Integer saveToFile() {
        // This case only records error. The steps below still run, and nothing clears error
        // afterwards, so the outcome is onError.
        if (!Utils.isExternalStorageMounted()) {
            error = new Exception("External storage is not writable");
        }

        File file = new File(this.path);
        // An existing file is replaced only when overwrite is true; otherwise nothing is written.
        if (file.exists() && !overwrite) {
            error = new Exception(String.format("File %s already exists", file.getAbsolutePath()));
        } else {
            File parent = file.getParentFile();
            // Writing goes ahead only when the parent directory exists and is writable; no
            // directory is created.
            if (parent.exists() && (!parent.exists() || parent.canWrite())) {
                try {
                    CSVWriter writer = new CSVWriter(new FileWriter(file));
                    for (Object o : this.items) {
                        RegionLogItem item = (RegionLogItem) o;
                        // Writes one row per item, with ten columns in this fixed order and no
                        // header row.
                        writer.writeNext(new String[]{
                                String.valueOf(item.time),
                                String.valueOf(item.gear),
                                String.valueOf(item.direction),
                                String.valueOf(item.mode),
                                String.valueOf(item.throttle),
                                String.valueOf(item.voltage),
                                String.valueOf(item.current),
                                String.valueOf(item.escTemperature),
                                String.valueOf(item.motorTemperature),
                                String.valueOf(item.rpm)
                        });
                    }
                    // The writer's PrintWriter keeps write errors (a full disk) to itself until
                    // checkError.
                    if (writer.checkError()) error = new IOException(String.format("Unable to write file %s", file.getAbsolutePath()));
                    writer.close();
                } catch (FileNotFoundException e) {
                    error = e;
                    e.printStackTrace();
                } catch (IOException e) {
                    error = e;
                    e.printStackTrace();
                }
            } else {
                error = new Exception(String.format("Unable to create file in  %s dir", parent.getAbsolutePath()));
            }
        }

        return null;
    }

    @Override
    protected Integer doInBackground(Void... params) {
        return this.saveToFile();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(Integer itemsWriten) {
        // Exactly one callback fires, and onSaved gets the path string as it was passed in.
        if (error != null) {
            callback.onError(error);
        } else {
            callback.onSaved(path);
            super.onPostExecute(itemsWriten);
        }
    }
}

/*
 * Reads a CSV log file on a background thread, turning each row into a RegionLogItem through
 * RegionLogItem.parse and publishing it to the callback as it goes.
 */
package com.evlario.scorpionesc.activity.log.task;

import android.util.Log;

import au.com.bytecode.opencsv.CSVReader;
import com.evlario.scorpionesc.region.description.RegionLogItem;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

public class ReadLogTaskFromFile extends ReadLogTask {
    public File file;

    public ReadLogTaskFromFile(ReadLogTask$Callback callback, File file) {
        super(callback);
        this.file = file;
    }

    private Void readCsv() {
        CSVReader reader;
        try {
            // If the file cannot be opened, the task ends at once with error set, so onPostExecute
            // reports onLoadError.
            reader = new CSVReader(new FileReader(this.file));
        } catch (FileNotFoundException e) {
            error = e;
            e.printStackTrace();
            return null;
        }

        String[] line;
        try {
            while ((line = reader.readNext()) != null) {
                // Cancellation is checked once per row; the early return still passes through the
                // finally block, which closes the reader.
                if (isCancelled()) return null;
                try {
                    this.publishProgress(RegionLogItem.parse(line));
                } catch (NumberFormatException e) {
                    Log.w("ReadLogTaskFromFile", "Unable to read line in csv log", e);
                }
            }
        } catch (Exception e) {
            // Any other failure, including reader I/O, stops the loop and turns the result into
            // onLoadError.
            error = e;
            e.printStackTrace();
        } finally {
            try {
                reader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    protected Void doInBackground(Void... params) {
        return this.readCsv();
    }


}

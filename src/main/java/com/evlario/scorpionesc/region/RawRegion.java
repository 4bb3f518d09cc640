package com.evlario.scorpionesc.region;

import android.util.Log;

/**
 * Holds a region's read address, write address, width and access mode, plus its raw bytes, which
 * start out empty.
 */
public class RawRegion {
    public byte[] data = new byte[0];
    public int address;
    public int accessMode = 0;
    public int writeAddress;
    boolean readAfterWrite = false;
    public short width;

    public RawRegion(int address, int writeAddress, short width, int type, boolean readAfterWrite) {
        this.address = address;
        this.writeAddress = writeAddress;
        this.width = width;
        this.accessMode = type;
        this.readAfterWrite = readAfterWrite;
        // readAfterWrite survives only when type is 0. Any other type clears it and logs a
        // warning.
        if (type != 0 && readAfterWrite) {
            this.readAfterWrite = false;
            Log.w("RAW_REGION", "Read after write can be set to true only with ACCESS_RW");
        }
    }
}

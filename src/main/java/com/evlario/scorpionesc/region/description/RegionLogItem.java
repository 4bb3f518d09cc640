/*
 * One logged record holding time, gear, direction, mode, throttle, voltage, current, the two
 * temperatures and rpm. It can be built from ten text fields or sent through an Android Parcel.
 * writeToParcel and the Parcel constructor must keep the same field order, because a Parcel is
 * read back in sequence; changing one without the other shifts every later field.
 */
package com.evlario.scorpionesc.region.description;

import android.os.Parcel;
import android.os.Parcelable;

public class RegionLogItem implements Parcelable {

    /**
     * Required by Parcelable; Android calls createFromParcel to rebuild an item and newArray to
     * allocate typed arrays.
     */
    public static final Creator CREATOR = new Creator() {
        public RegionLogItem createFromParcel(Parcel value) {
            return new RegionLogItem(value);
        }

        public RegionLogItem[] newArray(int size) {
            return new RegionLogItem[size];
        }
    };

    public float current;
    public byte direction;
    public int rpm;
    public byte gear;
    public byte mode;
    public float motorTemperature;

    public float escTemperature;
    public int throttle;
    /**
     * Static, so it is shared by all items and is not part of the parceled data.
     */
    public static int maxItems = 16;
    public long time;
    public float voltage;

    private RegionLogItem(Parcel in) {
        this.time = in.readLong();
        this.gear = in.readByte();
        this.direction = in.readByte();
        this.mode = in.readByte();
        this.throttle = in.readInt();
        this.voltage = in.readFloat();
        this.current = in.readFloat();
        this.escTemperature = in.readFloat();
        this.motorTemperature = in.readFloat();
        this.rpm = in.readInt();
    }

    public RegionLogItem(long time, byte gear, byte direction, byte mode, int throttle, float voltage, float current, float escTemperature, float motorTemperature, int rpm) {
        this.current = current;
        this.escTemperature = escTemperature;
        this.direction = direction;
        this.mode = mode;
        this.motorTemperature = motorTemperature;
        this.gear = gear;
        this.rpm = rpm;
        this.throttle = throttle;
        this.time = time;
        this.voltage = voltage;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Expects at least ten strings in the order shown; a missing entry throws
     * ArrayIndexOutOfBoundsException, and unparsable text throws NumberFormatException.
     */
    public static RegionLogItem parse(String[] values) {
        long time = Long.valueOf(values[0]).longValue();
        // Gear, direction and mode must fit a signed byte, -128 to 127, or Byte.valueOf throws.
        byte gear = Byte.valueOf(values[1]).byteValue();
        byte direction = Byte.valueOf(values[2]).byteValue();
        byte mode = Byte.valueOf(values[3]).byteValue();
        // Throttle is parsed as a float and rounded to the nearest int, e.g. "42.5" becomes 43 and
        // "-0.5" becomes 0.
        int throttle = Math.round(Float.valueOf(values[4]).floatValue());
        float voltage = Float.valueOf(values[5]).floatValue();
        float current = Float.valueOf(values[6]).floatValue();
        float escTemperature = Float.valueOf(values[7]).floatValue();
        float motorTemperature = Float.valueOf(values[8]).floatValue();
        int rpm = Integer.valueOf(values[9]).intValue();
        return new RegionLogItem(time, gear, direction, mode, throttle, voltage, current, escTemperature, motorTemperature, rpm);
    }

    public String toString() {
        return String.format("RegionLogItem: time: %s, throttle: %s, voltage: %s", Long.valueOf(this.time), Integer.valueOf(this.throttle), Float.valueOf(this.voltage));
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.time);
        dest.writeByte(this.gear);
        dest.writeByte(this.direction);
        dest.writeByte(this.mode);
        dest.writeInt(this.throttle);
        dest.writeFloat(this.voltage);
        dest.writeFloat(this.current);
        dest.writeFloat(this.escTemperature);
        dest.writeFloat(this.motorTemperature);
        dest.writeInt(this.rpm);
    }
}

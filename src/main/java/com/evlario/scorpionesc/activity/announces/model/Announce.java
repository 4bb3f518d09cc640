package com.evlario.scorpionesc.activity.announces.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

/**
 * One item of the announces feed: its title, description and pubDate, any of which may be null.
 */
public class Announce implements Parcelable {

    public static final Creator<Announce> CREATOR = new Creator<Announce>() {
        public Announce createFromParcel(Parcel in) {
            return new Announce(in);
        }

        public Announce[] newArray(int size) {
            return new Announce[size];
        }
    };

    public final String title;
    public final String description;
    public final Date pubDate;

    public Announce(String title, String description, Date pubDate) {
        this.title = title;
        this.description = description;
        this.pubDate = pubDate;
    }

    private Announce(Parcel in) {
        this.title = in.readString();
        this.description = in.readString();
        this.pubDate = (Date) in.readSerializable();
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.description);
        dest.writeSerializable(this.pubDate);
    }
}

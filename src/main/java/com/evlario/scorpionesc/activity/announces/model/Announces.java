package com.evlario.scorpionesc.activity.announces.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Date;

/**
 * The items of the announces feed, in feed order, with the channel's pubDate (null when the feed
 * has none).
 */
public class Announces extends ArrayList<Announce> implements Parcelable {

    public static final Creator<Announces> CREATOR = new Creator<Announces>() {
        public Announces createFromParcel(Parcel in) {
            return new Announces(in);
        }

        public Announces[] newArray(int size) {
            return new Announces[size];
        }
    };

    public Date pubDate;

    public Announces() {
    }

    private Announces(Parcel in) {
        this.pubDate = (Date) in.readSerializable();
        in.readTypedList(this, Announce.CREATOR);
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(this.pubDate);
        dest.writeTypedList(this);
    }
}

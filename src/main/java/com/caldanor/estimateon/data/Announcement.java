/*
 * Parcelable holder of one announcement page: five fields exposed through getters and written to
 * and read from a Parcel in one fixed order. The class sets no field outside its Parcel
 * constructor.
 */
package com.caldanor.estimateon.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One announcement page from api/announcement. The image is Base64 text, the expiration date is
 * ISO-8601, and level is the lowest announcement level a user must have reached to be shown it.
 */
public final class Announcement implements Parcelable {
    private String title;
    private String description;
    private String image;
    private String expirationDate;
    private int level;

    /**
     * Leaves the strings null and level at 0.
     */
    public Announcement() {
    }

    /**
     * Reads in the order writeToParcel writes: title, description, image, expiration date, level.
     * A change to one side must be made to the other.
     */
    private Announcement(Parcel in) {
        this.title = in.readString();
        this.description = in.readString();
        this.image = in.readString();
        this.expirationDate = in.readString();
        this.level = in.readInt();
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getImage() {
        return this.image;
    }

    public final String getExpirationDate() {
        return this.expirationDate;
    }

    public final int getLevel() {
        return this.level;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.description);
        dest.writeString(this.image);
        dest.writeString(this.expirationDate);
        dest.writeInt(this.level);
    }

    /**
     * Parcelable reads objects back through this static CREATOR field.
     */
    public static final Creator<Announcement> CREATOR = new Creator<Announcement>() {
        @Override
        public Announcement createFromParcel(Parcel in) {
            return new Announcement(in);
        }

        @Override
        public Announcement[] newArray(int size) {
            return new Announcement[size];
        }
    };
}

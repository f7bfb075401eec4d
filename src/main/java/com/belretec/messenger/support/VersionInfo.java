/*
 * Parcelable record with final fields: three version numbers, a start and an end time, a tag, a
 * description, a level and flags; writeToParcel flattens them into one block of numbered fields.
 */
package com.belretec.messenger.support;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class VersionInfo extends ParcelableBase2 {
    @NonNull
    public static final Parcelable.Creator<VersionInfo> CREATOR = new VersionInfoCreator();
    public final String description;
    public final int flags;
    public final long endMillis;
    public final int level;
    public final int major;
    public final int minor;
    public final int patch;
    public final long startMillis;
    public final String tag;

    @Deprecated
    public VersionInfo(int major, int minor, int patch, long startMillis, long endMillis, String tag, String description, int level) {
        this(major, minor, patch, startMillis, endMillis, tag, description, level, -1);
    }

    public VersionInfo(int major, int minor, int patch, long startMillis, long endMillis, String tag, String description, int level, int flags) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
        this.startMillis = startMillis;
        this.endMillis = endMillis;
        this.tag = tag;
        this.description = description;
        this.level = level;
        this.flags = flags;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The value from beginHeader must be passed to finishHeader, which closes the block, so
        // every field is written between these two calls.
        int header = ParcelWriter.beginHeader(parcel, 20293);
        // Each field carries an id from 1 to 9; ints are preceded by a header giving 4 and longs
        // by one giving 8, matching the bytes a Parcel uses for them, while the strings get their
        // header inside writeString.
        ParcelWriter.writeFieldHeader(parcel, 1, 4);
        parcel.writeInt(this.major);
        ParcelWriter.writeFieldHeader(parcel, 2, 4);
        parcel.writeInt(this.minor);
        ParcelWriter.writeFieldHeader(parcel, 3, 4);
        parcel.writeInt(this.patch);
        ParcelWriter.writeFieldHeader(parcel, 4, 8);
        parcel.writeLong(this.startMillis);
        ParcelWriter.writeFieldHeader(parcel, 5, 8);
        parcel.writeLong(this.endMillis);
        ParcelWriter.writeString(parcel, 6, this.tag);
        ParcelWriter.writeString(parcel, 7, this.description);
        ParcelWriter.writeFieldHeader(parcel, 8, 4);
        parcel.writeInt(this.level);
        ParcelWriter.writeFieldHeader(parcel, 9, 4);
        parcel.writeInt(this.flags);
        ParcelWriter.finishHeader(parcel, header);
    }
}

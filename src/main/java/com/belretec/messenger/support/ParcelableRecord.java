/*
 * Immutable record of five numbers, written to a Parcel as a header-framed run of numbered fields;
 * CREATOR comes from ParcelableRecordCreator.
 */
package com.belretec.messenger.support;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableRecord extends ParcelableBase2 {
    public static final Parcelable.Creator<ParcelableRecord> CREATOR = new ParcelableRecordCreator();
    public final int versionCode;
    public final long timestampMillis;
    public final int sequence;
    public final int priority;
    public final int flags;

    /**
     * The constructor takes its arguments in the order versionCode, flags, priority, timestamp,
     * sequence, which differs from the order the fields are declared.
     */
    public ParcelableRecord(int versionCode, int flags, int priority, long timestampMillis, int sequence) {
        this.versionCode = versionCode;
        this.flags = flags;
        this.priority = priority;
        this.timestampMillis = timestampMillis;
        this.sequence = sequence;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Fields are written with ids 1 to 5 and sizes 4 or 8, matching int and long. finishHeader
        // takes the position returned by beginHeader, so the two calls must bracket every field
        // write.
        int headerStart = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeFieldHeader(parcel, 1, 4);
        parcel.writeInt(this.versionCode);
        ParcelWriter.writeFieldHeader(parcel, 2, 4);
        parcel.writeInt(this.flags);
        ParcelWriter.writeFieldHeader(parcel, 3, 4);
        parcel.writeInt(this.priority);
        ParcelWriter.writeFieldHeader(parcel, 4, 8);
        parcel.writeLong(this.timestampMillis);
        ParcelWriter.writeFieldHeader(parcel, 5, 4);
        parcel.writeInt(this.sequence);
        ParcelWriter.finishHeader(parcel, headerStart);
    }
}

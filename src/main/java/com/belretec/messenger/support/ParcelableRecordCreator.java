/*
 * Rebuilds a ParcelableRecord from its safe-parcel form by walking the field headers up to the
 * object's end. Each known id fills one local, last occurrence winning. Fields that never appear
 * keep their zero defaults, so a parcel without field 4 yields timestampMillis 0.
 */
package com.belretec.messenger.support;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads a ParcelableRecord from the fields ParcelableRecord.writeToParcel writes (1-5); any other field is skipped.
 */
public final class ParcelableRecordCreator implements Parcelable.Creator<ParcelableRecord> {
    @Override
    public final ParcelableRecord createFromParcel(Parcel parcel) {
        // Reads the object header and returns the position where its data ends, which bounds the
        // loop.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int versionCode = 0;
        int flags = 0;
        int priority = 0;
        long timestampMillis = 0L;
        int sequence = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    versionCode = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    flags = SafeParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    priority = SafeParcelReader.readInt(parcel, header);
                    break;
                case 4:
                    timestampMillis = SafeParcelReader.readLong(parcel, header);
                    break;
                case 5:
                    sequence = SafeParcelReader.readInt(parcel, header);
                    break;
                default:
                    // Skipping by the size in the header lets the loop continue past ids this
                    // reader does not know.
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Fails unless reading stopped exactly at the object's end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new ParcelableRecord(versionCode, flags, priority, timestampMillis, sequence);
    }

    @Override
    public final ParcelableRecord[] newArray(int size) {
        return new ParcelableRecord[size];
    }
}

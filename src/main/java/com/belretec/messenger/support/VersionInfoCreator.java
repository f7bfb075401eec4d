/*
 * Rebuilds a VersionInfo from the safe-parcel format: the loop reads one field header at a time,
 * stores its value in a local chosen by field id, and the constructor runs once after the last
 * field. Fields absent from the parcel keep the defaults set before the loop.
 */
package com.belretec.messenger.support;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads a VersionInfo from the fields VersionInfo.writeToParcel writes (1-9); any other field is skipped.
 */
public final class VersionInfoCreator implements Parcelable.Creator<VersionInfo> {
    @Override
    public final VersionInfo createFromParcel(Parcel parcel) {
        // Returns the end position of this object's data; the loop stops there rather than at the
        // parcel's end, since other data may follow.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int major = 0;
        int minor = 0;
        int patch = 0;
        long startMillis = 0L;
        long endMillis = 0L;
        String tag = null;
        String description = null;
        int level = 0;
        // Unlike every other default, which is zero or null, flags stays -1 when field 9 is
        // absent.
        int flags = -1;
        // A field id seen twice overwrites the earlier value, so the last one wins.
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    major = SafeParcelReader.readInt(parcel, header);
                    break;
                case 2:
                    minor = SafeParcelReader.readInt(parcel, header);
                    break;
                case 3:
                    patch = SafeParcelReader.readInt(parcel, header);
                    break;
                case 4:
                    startMillis = SafeParcelReader.readLong(parcel, header);
                    break;
                case 5:
                    endMillis = SafeParcelReader.readLong(parcel, header);
                    break;
                case 6:
                    tag = SafeParcelReader.createString(parcel, header);
                    break;
                case 7:
                    description = SafeParcelReader.createString(parcel, header);
                    break;
                case 8:
                    level = SafeParcelReader.readInt(parcel, header);
                    break;
                case 9:
                    flags = SafeParcelReader.readInt(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
                    break;
            }
        }
        // Throws unless reading stopped exactly at end, so a field length that overran the object
        // is caught.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new VersionInfo(major, minor, patch, startMillis, endMillis, tag, description, level, flags);
    }

    @Override
    public final VersionInfo[] newArray(int size) {
        return new VersionInfo[size];
    }
}

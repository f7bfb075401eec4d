/*
 * Rebuilds a PointsState from its safe-parcel fields, looping over headers until the object's end.
 * If field 2 is absent the points stay null, and if field 3 is absent flags stay 0.
 */
package com.belretec.messenger.support;

import android.graphics.PointF;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

/**
 * Reads a {@link PointsState} written by its writeToParcel: field 2 the points, field 3 the flags; unknown fields are skipped.
 */
public final class PointsStateCreator implements Parcelable.Creator<PointsState> {
    @Override
    public final PointsState createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        PointF[] points = null;
        int flags = 0;
        while (parcel.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header)) {
                case 2:
                    // Each element is rebuilt through PointF.CREATOR.
                    points = SafeParcelReader.createTypedArray(parcel, header, PointF.CREATOR);
                    break;
                case 3:
                    flags = SafeParcelReader.readInt(parcel, header);
                    break;
                default:
                    // Unknown ids are passed over by their header size, so the loop keeps going.
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        // Fails unless reading stopped exactly at the object's end.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new PointsState(points, flags);
    }

    @Override
    public final PointsState[] newArray(int size) {
        return new PointsState[size];
    }
}

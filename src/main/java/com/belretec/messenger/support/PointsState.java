/*
 * Parcelable that holds an array of points and an int of flags, written as numbered fields: field
 * 2 is the points and field 3 is the flags.
 */
package com.belretec.messenger.support;

import android.graphics.PointF;
import android.os.Parcel;
import android.os.Parcelable;

public final class PointsState extends ParcelableBase2 {
    public static final Parcelable.Creator<PointsState> CREATOR = new PointsStateCreator();
    public final int flags;
    public final PointF[] points;

    public PointsState(PointF[] pointFArr, int i) {
        this.points = pointFArr;
        this.flags = i;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The value returned here must be passed to finishObject after all fields are written.
        int header = ParcelWriter.beginObject(parcel, 20293);
        ParcelWriter.writeTypedArray(parcel, 2, this.points, i);
        // Field 3 gets a header giving a size of 4 bytes, which matches the single int written
        // next.
        ParcelWriter.writeHeader(parcel, 3, 4);
        parcel.writeInt(this.flags);
        ParcelWriter.finishObject(parcel, header);
    }
}

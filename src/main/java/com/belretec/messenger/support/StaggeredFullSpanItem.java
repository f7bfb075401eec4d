/*
 * Parcelable record of a full-span item: its position, gap direction, whether an unwanted gap
 * follows it, and its gap sizes per span.
 */
package com.belretec.messenger.support;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public final class StaggeredFullSpanItem implements Parcelable {
    public static final Parcelable.Creator<StaggeredFullSpanItem> CREATOR = new FullSpanItemCreator(0);
    public int position;
    public int gapDir;
    public int[] gapPerSpan;
    public boolean hasUnwantedGapAfter;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final String toString() {
        return "FullSpanItem{mPosition=" + this.position + ", mGapDir=" + this.gapDir + ", mHasUnwantedGapAfter=" + this.hasUnwantedGapAfter + ", mGapPerSpan=" + Arrays.toString(this.gapPerSpan) + '}';
    }

    /**
     * Writes the position, gapDir and the flag as 1 or 0, then the array length followed by the
     * array. A null or empty array is written as a single 0 with nothing after it, and gaps {3, 5}
     * become 2 followed by the array.
     */
    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.position);
        parcel.writeInt(this.gapDir);
        parcel.writeInt(this.hasUnwantedGapAfter ? 1 : 0);
        int[] iArr = this.gapPerSpan;
        if (iArr == null || iArr.length <= 0) {
            parcel.writeInt(0);
            return;
        }
        parcel.writeInt(iArr.length);
        parcel.writeIntArray(this.gapPerSpan);
    }
}

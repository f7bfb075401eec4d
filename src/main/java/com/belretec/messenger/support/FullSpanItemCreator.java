/*
 * Rebuilds full-span staggered-grid items from a Parcel. It must read the fields in exactly the
 * order they were written: position, gap direction, the unwanted-gap flag as an int, then the gap
 * array's length and contents.
 */
package com.belretec.messenger.support;

import android.os.Parcel;
import android.os.Parcelable;

/** Parcelable creator of {@link StaggeredFullSpanItem}: reads back what its writeToParcel wrote. */
public final class FullSpanItemCreator implements Parcelable.Creator<StaggeredFullSpanItem> {
    public final int kind;

    public FullSpanItemCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public StaggeredFullSpanItem createFromParcel(Parcel source) {
        StaggeredFullSpanItem item = new StaggeredFullSpanItem();
        item.position = source.readInt();
        item.gapDir = source.readInt();
        // Only the value 1 means true; any other int reads as false.
        item.hasUnwantedGapAfter = source.readInt() == 1;
        // A length of 0 stands for an absent gap array.
        int length = source.readInt();
        // A length of zero or less leaves gapPerSpan null.
        if (length > 0) {
            item.gapPerSpan = new int[length];
            source.readIntArray(item.gapPerSpan);
        }
        return item;
    }

    @Override
    public StaggeredFullSpanItem[] newArray(int size) {
        return new StaggeredFullSpanItem[size];
    }
}

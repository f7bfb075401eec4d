/*
 * Saved view state that carries one checked flag. The flag is written as a single byte after the
 * superclass state and read back in the same order.
 */
package com.belretec.messenger.support;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public final class CheckableSavedState extends View.BaseSavedState {
    public static final Parcelable.Creator<CheckableSavedState> CREATOR = new SavedStateCreator(1);
    public boolean checked;

    public CheckableSavedState(Parcel parcel) {
        super(parcel);
        // This must follow super(parcel) to match the write order. Any nonzero byte reads as true.
        this.checked = parcel.readByte() != 0;
    }

    public CheckableSavedState(Parcelable parcelable) {
        super(parcelable);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeByte(this.checked ? (byte) 1 : 0);
    }
}

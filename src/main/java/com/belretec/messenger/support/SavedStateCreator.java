/*
 * Parcelable creator that rebuilds CheckableSavedState objects from a parcel and allocates typed
 * arrays for them.
 */
package com.belretec.messenger.support;

import android.os.Parcel;
import android.os.Parcelable;

/** Parcelable creator of the saved states; kind 1 is {@link CheckableSavedState}. */
public final class SavedStateCreator implements Parcelable.Creator<CheckableSavedState> {
    public final int kind;

    public SavedStateCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public CheckableSavedState createFromParcel(Parcel source) {
        // kind is not consulted, so every instance creates a CheckableSavedState whatever value it
        // holds.
        return new CheckableSavedState(source);
    }

    @Override
    public CheckableSavedState[] newArray(int size) {
        return new CheckableSavedState[size];
    }
}

/*
 * Rebuilds BaseSavedState from a parcel that holds only a null super state. It reads one
 * parcelable, rejects anything that is not null, and returns the shared empty-state instance. The
 * one-argument overload reads with a null class loader, and newArray makes typed arrays for the
 * framework.
 */
package com.belretec.messenger.support;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creator of {@link BaseSavedState} (kind 1): a parcelled base state carries no super state, so it reads
 * back as {@link BaseSavedState#EMPTY_STATE}.
 */
public final class ParcelCreator implements Parcelable.ClassLoaderCreator<BaseSavedState> {
    public final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public BaseSavedState createFromParcel(Parcel source, ClassLoader loader) {
        if (source.readParcelable(loader) != null) {
            throw new IllegalStateException("superState must be null");
        }
        return BaseSavedState.EMPTY_STATE;
    }

    @Override
    public BaseSavedState createFromParcel(Parcel source) {
        return createFromParcel(source, null);
    }

    @Override
    public BaseSavedState[] newArray(int size) {
        return new BaseSavedState[size];
    }
}

package com.belretec.messenger.support;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable state that wraps the saved state of a superclass.
 */
public abstract class BaseSavedState implements Parcelable {

    /**
     * The empty-state marker stands for no super state, so a null is never written as the child
     * state.
     */
    public static final EmptySavedState EMPTY_STATE = new EmptySavedState();

    /**
     * Convenience constructor to supply a <code>null</code> supertype for
     * state instances representing the root of the state tree
     */
    public BaseSavedState() {
        this.superState = null;
    }

    /**
     * Constructor used when reading from a parcel. Reads the state of the
     * superclass.
     */
    public BaseSavedState(final Parcel source, final ClassLoader loader) {
        final Parcelable p = source.readParcelable(loader);
        // A null read from the parcel becomes the empty marker.
        this.superState = p != null ? p : BaseSavedState.EMPTY_STATE;
    }

    /**
     * Constructor called by derived classes when creating their state objects.
     */
    public BaseSavedState(final Parcelable superState) {
        if (superState == null) {
            throw new IllegalArgumentException("superState must not be null");
        }
        // The marker is stored as null, so for a root state superState is null.
        this.superState = superState != BaseSavedState.EMPTY_STATE ? superState : null;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel out, final int flags) {
        out.writeParcelable(this.superState, flags);
    }

    /**
     * Parcel creator variant 1.
     */
    public static final Creator<BaseSavedState> CREATOR = new ParcelCreator(1);

    public final Parcelable superState;
}

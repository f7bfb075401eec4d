/*
 * Parcelable wrapper around one Intent, written as a single field inside a header block.
 */
package com.belretec.messenger.support;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public final class IntentHolder extends ParcelableBase2 {
    @NonNull
    public static final Parcelable.Creator<IntentHolder> CREATOR = new IntentHolderCreator();

    public final Intent intent;

    public IntentHolder(@NonNull Intent intent) {
        this.intent = intent;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // The header is opened before the field and closed after it; finishHeader needs the value
        // beginHeader returned.
        int header = ParcelWriter.beginHeader(out, 20293);
        // Field id 1 identifies the intent within the block.
        ParcelWriter.writeParcelable(out, 1, this.intent, flags);
        ParcelWriter.finishHeader(out, header);
    }
}

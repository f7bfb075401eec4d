/*
 * A parcelable result that holds a list and a message and reports a status from them. getStatus
 * gives success when message is non-null and canceled when it is null. writeToParcel writes the
 * list under id 1 and the message under id 2 inside one object header.
 */
package com.belretec.messenger.support;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import java.util.List;

public final class StatusResult extends AbstractSafeParcelable implements Result {
    public static final Parcelable.Creator<StatusResult> CREATOR = new StatusResultCreator();
    public final List<?> items;
    public final String message;

    public StatusResult(List<?> list, String str) {
        this.items = list;
        this.message = str;
    }

    @Override
    public final Status getStatus() {
        // Only nullness counts: an empty message still gives RESULT_SUCCESS, while a null message
        // gives RESULT_CANCELED.
        if (this.message != null) {
            return Status.RESULT_SUCCESS;
        }
        return Status.RESULT_CANCELED;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The returned position must be passed to finishObjectHeader after all field writes, so
        // the two calls bracket the fields.
        int headerPosition = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeList(parcel, 1, this.items);
        ParcelWriter.writeString(parcel, 2, this.message);
        ParcelWriter.finishObjectHeader(parcel, headerPosition);
    }
}

/*
 * Parcelable creator that builds an IntentSenderRequest from a Parcel through its Parcel
 * constructor.
 */
package com.belretec.messenger.support

import android.os.Parcel
import android.os.Parcelable

/** Parcelable creator of [IntentSenderRequest] (kind 13). */
class TypedParcelableCreator(val kind: Int) : Parcelable.Creator<IntentSenderRequest> {
    override fun createFromParcel(source: Parcel): IntentSenderRequest = IntentSenderRequest(source)

    /**
     * Returns an array of the given size filled with nulls, as Parcelable requires.
     */
    override fun newArray(size: Int): Array<IntentSenderRequest?> = arrayOfNulls(size)
}

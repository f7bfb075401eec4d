/*
 * Parcelable creator that always rebuilds the EmptyResult object.
 */
package com.belretec.messenger.support

import android.os.Parcel
import android.os.Parcelable

class DefaultParcelCreator : Parcelable.Creator<EmptyResult> {
  override fun createFromParcel(parcel: Parcel): EmptyResult {
    // Consumes one int so the parcel position advances; its value is ignored.
    parcel.readInt()
    return EmptyResult
  }

  override fun newArray(size: Int): Array<EmptyResult?> {
    return arrayOfNulls(size)
  }
}

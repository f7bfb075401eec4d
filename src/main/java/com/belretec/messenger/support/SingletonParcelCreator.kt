/*
 * Recreates a parceled StatelessParcelable by reading and discarding one int, then returning the
 * single shared instance; arrays it creates start filled with nulls.
 */
package com.belretec.messenger.support

import android.os.Parcel
import android.os.Parcelable

public class SingletonParcelCreator : Parcelable.Creator<StatelessParcelable> {
    override fun createFromParcel(parcel: Parcel): StatelessParcelable {
        // Consumes the placeholder value written for the stateless instance
        parcel.readInt()
        return StatelessParcelable.instance
    }

    override fun newArray(size: Int): Array<StatelessParcelable?> {
        return arrayOfNulls<StatelessParcelable>(size)
    }
}

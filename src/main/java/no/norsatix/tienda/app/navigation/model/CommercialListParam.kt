/*
 * Wraps an optional integer list id as a Parcelable NavigationParam, encoding the null case with a
 * leading int flag.
 */
package no.norsatix.tienda.app.navigation.model

import android.os.Parcel
import android.os.Parcelable

data class CommercialListParam(
    val listId: Int? = null
) : NavigationParam() {
    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CommercialListParam> {
            // The flag is read first, and the value is read only when the flag is non-zero. A
            // listId of 42 is written as 1, 42 and restored as 42, while null is written as a lone
            // 0 and restored as null.
            override fun createFromParcel(parcel: Parcel): CommercialListParam {
                return with(parcel) {
                    CommercialListParam(
                        listId = if (readInt() == 0) null else readInt()
                    )
                }
            }

            override fun newArray(size: Int): Array<CommercialListParam?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            // presence flag first, then the value
            if (listId == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(listId)
            }
        }
    }
}

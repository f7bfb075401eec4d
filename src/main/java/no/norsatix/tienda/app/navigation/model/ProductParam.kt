/*
 * Describes a product to open as a NavigationParam that Android can parcel, and passes its id and
 * name up to the base class. writeToParcel and the Creator handle the four fields in the same
 * order, so they must change together.
 */
package no.norsatix.tienda.app.navigation.model

import android.os.Parcel
import android.os.Parcelable

data class ProductParam(
    val id: String = INVALID_ID,
    val name: String? = null,
    val context: String? = null,
    val sharedImageUrl: String? = null,
    // The invalid placeholder id is not handed on to the base param.
) : NavigationParam(id.takeIf { it != INVALID_ID }, name), Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeString(name)
        writeString(context)
        writeString(sharedImageUrl)
    }

    class Creator : Parcelable.Creator<ProductParam> {
        override fun createFromParcel(parcel: Parcel): ProductParam = with(parcel) {
            // id is non-null and is always written, so the non-null assertion holds for parcels
            // this class wrote. An INVALID_ID round trip stays INVALID_ID.
            ProductParam(
                id = readString()!!,
                name = readString(),
                context = readString(),
                sharedImageUrl = readString(),
            )
        }

        override fun newArray(size: Int): Array<ProductParam?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductParam> = Creator()
    }
}

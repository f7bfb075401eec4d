/*
 * Carries the arguments of an order details screen as a NavigationParam that can pass through an
 * Android Parcel. writeToParcel writes the six fields in a fixed order, with booleans as 1 or 0.
 * Creator, reached through the static CREATOR field, reads them back in that same order, so both
 * sides must change together.
 */
package no.norsatix.tienda.app.navigation.model

import android.os.Parcel
import android.os.Parcelable

data class OrderDetailsFragmentParam(
    val isFullScreen: Boolean = false,
    val isOrderCancelable: Boolean = true,
    val canBeOrderedAgain: Boolean = false,
    val itemsCount: Int,
    val orderId: String,
    val deliveryImageUrl: String? = null,
) : NavigationParam(), Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(if (isFullScreen) 1 else 0)
        writeInt(if (isOrderCancelable) 1 else 0)
        writeInt(if (canBeOrderedAgain) 1 else 0)
        writeInt(itemsCount)
        writeString(orderId)
        writeString(deliveryImageUrl)
    }

    class Creator : Parcelable.Creator<OrderDetailsFragmentParam> {
        override fun createFromParcel(parcel: Parcel): OrderDetailsFragmentParam = with(parcel) {
            // Any nonzero int reads back as true. orderId must be present in the parcel, because
            // the non-null assertion throws if it reads null.
            OrderDetailsFragmentParam(
                isFullScreen = readInt() != 0,
                isOrderCancelable = readInt() != 0,
                canBeOrderedAgain = readInt() != 0,
                itemsCount = readInt(),
                orderId = readString()!!,
                deliveryImageUrl = readString(),
            )
        }

        override fun newArray(size: Int): Array<OrderDetailsFragmentParam?> =
            arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OrderDetailsFragmentParam> = Creator()
    }
}

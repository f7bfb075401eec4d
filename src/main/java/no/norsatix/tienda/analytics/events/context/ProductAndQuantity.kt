/*
 * Holds a product id and quantity that can be serialized with kotlinx, with the id under
 * product_id, or passed through Android Parcels by a hand-written Parcelable. Equality and hashing
 * use both fields.
 */
package no.norsatix.tienda.analytics.events.context

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class ProductAndQuantity(
    @SerialName("product_id") val productId: Int,
    val quantity: Int,
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        // createFromParcel must read these two ints in this same order.
        with(dest) {
            writeInt(productId)
            writeInt(quantity)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductAndQuantity> = Creator()
    }

    class Creator : Parcelable.Creator<ProductAndQuantity> {
        /**
         * Reads productId and then quantity; if this order differed from writeToParcel, the two
         * values would be swapped.
         */
        override fun createFromParcel(source: Parcel): ProductAndQuantity = with(source) {
            ProductAndQuantity(
                productId = readInt(),
                quantity = readInt()
            )
        }

        override fun newArray(size: Int): Array<ProductAndQuantity?> = arrayOfNulls(size)
    }


    override fun toString(): String = "ProductAndQuantity(productId=$productId, quantity=$quantity)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProductAndQuantity) return false

        if (productId != other.productId) return false
        if (quantity != other.quantity) return false

        return true
    }

    override fun hashCode(): Int {
        var result = productId
        // For example, productId 2 and quantity 5 give 31*2+5 = 67.
        result = 31 * result + quantity
        return result
    }
}

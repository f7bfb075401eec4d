/*
 * Carries the arguments for opening a shop list screen and flattens them into a Parcel and back.
 * writeToParcel and the nested Creator must handle the fields in the same order: listId, listName,
 * productId, emptyShopList, then listMode.
 */
package no.norsatix.tienda.app.navigation.model

import android.os.Parcel
import android.os.Parcelable
import no.norsatix.tienda.data.repository.shoplist.ListMode

/**
 * The navigation id uses listId when it is set. For example, listId 5 gives "5", and listId null
 * with productId 7 gives "7".
 */
data class ShopListParam(
    val listId: Int? = null,
    val listName: String? = null,
    val productId: Int? = null,
    val emptyShopList: Boolean = false,
    val listMode: ListMode = ListMode.PRODUCT,
) : NavigationParam(id = listId?.toString() ?: productId.toString(), title = listName) {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            // Nullable ints are written as a presence flag followed by the value
            if (listId == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(listId)
            }
            writeString(listName)
            if (productId == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(productId)
            }
            writeInt(if (emptyShopList) 1 else 0)
            // The enum is stored by its constant name and read back with valueOf, which throws if
            // the name matches no ListMode constant.
            writeString(listMode.name)
        }
    }

    class Creator : Parcelable.Creator<ShopListParam> {

        /**
         * Each read mirrors a write above. A presence flag of 0 means no value int follows it.
         */
        override fun createFromParcel(parcel: Parcel) = ShopListParam(
            listId = if (parcel.readInt() == 0) null else parcel.readInt(),
            listName = parcel.readString(),
            productId = if (parcel.readInt() == 0) null else parcel.readInt(),
            emptyShopList = parcel.readInt() != 0,
            listMode = ListMode.valueOf(parcel.readString()!!)
        )

        override fun newArray(size: Int) = arrayOfNulls<ShopListParam>(size)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ShopListParam> = Creator()
    }
}

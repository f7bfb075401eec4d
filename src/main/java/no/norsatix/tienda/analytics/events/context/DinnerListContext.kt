/*
 * Carries a dinner list both as an analytics context and as a Parcelable, so it can travel in
 * Android bundles. The data map and the parcel hold the same fields. The map leaves out list_id
 * when it is null, and turns each product into a product_id/quantity map.
 */
package no.norsatix.tienda.analytics.events.context

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Context of a dinner list being built or edited: the builder session, the list's title, its id
 * once saved, and the chosen products with their quantities. Sent with dinner-builder events and
 * as the analytics context of a created list.
 */
@Serializable
data class DinnerListContext(
    @SerialName("builder_session_id") val builderSessionId: String,
    val title: String,
    @SerialName("list_id") val listId: Int? = null,
    @SerialName("product_list") val productList: List<ProductAndQuantity>,
) : EventContext, Parcelable {
    override val schema: String
        get() = SCHEMA
    override val data: Map<String, Any?>
        get() = LinkedHashMap<String, Any?>().apply {
            put("builder_session_id", builderSessionId)
            put("title", title)
            listId?.let { put("list_id", it) }
            put("product_list", productList.map { mapOf("product_id" to it.productId, "quantity" to it.quantity) })
        }

    override fun describeContents(): Int = 0

    // Write order must match the read order in CREATOR; a null list id is written as a 0 flag.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(builderSessionId)
        dest.writeString(title)
        if (listId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(listId)
        }
        // The size is written first so the creator knows how many product records to read back;
        // for example, 3 products write 3 and then three records.
        dest.writeInt(productList.size)
        productList.forEach { it.writeToParcel(dest, flags) }
    }

    companion object {
        private const val SCHEMA: String = "iglu:com.oda/dinner_list_context/jsonschema/1-0-0"

        @JvmField
        val CREATOR: Parcelable.Creator<DinnerListContext> = object : Parcelable.Creator<DinnerListContext> {
            // Reads in the same order as the writes, and the flag int decides whether a second int
            // holding the id follows. A null string in the parcel throws at the !! instead of
            // producing a context.
            override fun createFromParcel(source: Parcel): DinnerListContext = DinnerListContext(
                builderSessionId = source.readString()!!,
                title = source.readString()!!,
                listId = if (source.readInt() == 0) null else source.readInt(),
                productList = List(source.readInt()) { ProductAndQuantity.CREATOR.createFromParcel(source) },
            )

            override fun newArray(size: Int): Array<DinnerListContext?> = arrayOfNulls(size)
        }
    }
}

/*
 * Kinds of item a section listing can hold, each carrying its wire string in value.
 */
package no.norsatix.tienda.api.model.sectionlisting

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class SectionListingItemType(val value: String) {
    @SerialName("alert")
    ALERT("alert"),

    @SerialName("product")
    PRODUCT("product"),

    @SerialName("product_list")
    PRODUCT_LIST("product_list"),

    @SerialName("category-banner")
    CATEGORY_BANNER("category-banner"),

    UNKNOWN("unknown")
}

/*
 * A list cell with an optional title and an accessibility focus flag, defaulting to null and
 * false, compared and hashed by value.
 */
package no.norsatix.tienda.feature.shoplist.model


class EmptyDinnerList(
    override val title: String? = null,
    override val requestAccessibilityFocus: Boolean = false
) : ShopListCell {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EmptyDinnerList) return false
        if (title != other.title) return false
        if (requestAccessibilityFocus != other.requestAccessibilityFocus) return false
        return true
    }

    override fun hashCode(): Int {
        // A null title adds 0, so EmptyDinnerList() hashes to 31*0 + false.hashCode() = 1237.
        var result = title?.hashCode() ?: 0
        result = 31 * result + requestAccessibilityFocus.hashCode()
        return result
    }

    override fun toString(): String {
        return "EmptyDinnerList(title=$title, requestAccessibilityFocus=$requestAccessibilityFocus)"
    }
}

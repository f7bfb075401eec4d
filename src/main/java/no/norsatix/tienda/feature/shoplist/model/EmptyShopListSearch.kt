/*
 * A list cell whose title is required, with a focus flag that defaults to false; both fields make
 * up equality and hash.
 */
package no.norsatix.tienda.feature.shoplist.model


class EmptyShopListSearch(
    override val title: String,
    override val requestAccessibilityFocus: Boolean = false
) : ShopListCell {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EmptyShopListSearch) return false
        if (title != other.title) return false
        if (requestAccessibilityFocus != other.requestAccessibilityFocus) return false
        return true
    }

    override fun hashCode(): Int {
        // Title "a" with focus false gives 97*31 + 1237 = 4244.
        var result = title.hashCode()
        result = 31 * result + requestAccessibilityFocus.hashCode()
        return result
    }

    override fun toString(): String {
        return "EmptyShopListSearch(title=$title, requestAccessibilityFocus=$requestAccessibilityFocus)"
    }
}

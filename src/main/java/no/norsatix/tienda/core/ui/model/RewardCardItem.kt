/*
 * A list item for a reward card banner, holding an image URI, its source and a dismiss URL
 * alongside the shared title and focus flags, with value equality and hashing over all five
 * properties.
 */
package no.norsatix.tienda.core.ui.model

import no.norsatix.tienda.core.common.ui.model.GenericListItem

class RewardCardItem(
    override val title: String?,
    override val requestAccessibilityFocus: Boolean = false,
    val imageUri: String,
    val source: RewardCardBannerSource,
    val dismissUrl: String,
) : GenericListItem {

    override fun toString(): String {
        return "RewardCardItem(" +
            "title=$title, " +
            "requestAccessibilityFocus=$requestAccessibilityFocus, " +
            "imageUri=$imageUri, " +
            "source=$source, " +
            "dismissUrl=$dismissUrl" +
            ")"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RewardCardItem) return false

        if (title != other.title) return false
        if (requestAccessibilityFocus != other.requestAccessibilityFocus) return false
        if (imageUri != other.imageUri) return false
        if (source != other.source) return false
        if (dismissUrl != other.dismissUrl) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title?.hashCode() ?: 0
        // A Boolean adds 1231 when true and 1237 when false, the values Java's Boolean.hashCode
        // uses; a null title starts the result at 0.
        result = 31 * result + (if (requestAccessibilityFocus) 1231 else 1237)
        result = 31 * result + imageUri.hashCode()
        result = 31 * result + source.hashCode()
        result = 31 * result + dismissUrl.hashCode()
        return result
    }
}

/*
 * A list item grouping summary lines under a section identifier, with the shared title and focus
 * flags, and hand-written equality and hashing over all four properties.
 */
package no.norsatix.tienda.core.ui.model

import no.norsatix.tienda.api.model.cart.SummaryGroupSection
import no.norsatix.tienda.core.common.ui.model.GenericListItem

class SummaryGroupItem(
    override val title: String? = null,
    override val requestAccessibilityFocus: Boolean = false,
    val id: SummaryGroupSection,
    val summaryLineList: List<SummaryLine>,
) : GenericListItem {

    override fun toString(): String {
        return "SummaryGroupItem(" +
            "title=$title, " +
            "requestAccessibilityFocus=$requestAccessibilityFocus, " +
            "id=$id, " +
            "summaryLineList=$summaryLineList" +
            ")"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SummaryGroupItem) return false

        if (title != other.title) return false
        if (requestAccessibilityFocus != other.requestAccessibilityFocus) return false
        if (id !== other.id) return false
        // List equality compares element by element in order, so the same lines in another order
        // make the items unequal.
        if (summaryLineList != other.summaryLineList) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title?.hashCode() ?: 0
        // 1231 and 1237 are the hashes Java's Boolean gives true and false; a null title starts
        // the result at 0.
        result = 31 * result + (if (requestAccessibilityFocus) 1231 else 1237)
        result = 31 * result + id.hashCode()
        result = 31 * result + summaryLineList.hashCode()
        return result
    }
}

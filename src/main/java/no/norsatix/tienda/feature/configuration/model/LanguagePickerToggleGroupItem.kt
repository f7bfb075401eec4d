/*
 * This row holds one radio group of language items and an optional preselected index. Equality and
 * hashing use title, items and the focus flag but leave out selectedIdx, while toString includes
 * it.
 */
package no.norsatix.tienda.feature.configuration.model

import no.norsatix.tienda.core.common.ui.model.GenericListItem

class LanguagePickerToggleGroupItem(
    override val title: String = "",
    val items: List<LanguagePickerItem>,
    val selectedIdx: Int? = null,
    override val requestAccessibilityFocus: Boolean = false,
) : GenericListItem {

    // selectedIdx is not part of equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as LanguagePickerToggleGroupItem
        if (title != other.title) return false
        if (items != other.items) return false
        return requestAccessibilityFocus == other.requestAccessibilityFocus
    }

    /**
     * This uses the same three fields as equals, so two groups that differ only in selectedIdx
     * compare equal and produce the same hash.
     */
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + items.hashCode()
        result = 31 * result + requestAccessibilityFocus.hashCode()
        return result
    }

    override fun toString(): String =
        "LanguagePickerToggleGroupItem(title=$title, items=$items, selectedIdx=$selectedIdx, requestAccessibilityFocus=$requestAccessibilityFocus)"
}

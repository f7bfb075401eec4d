/*
 * A list item that carries only whether an import button is shown; title and focus flag keep their
 * initial null and false, since the private setters are not called here.
 */
package no.norsatix.tienda.feature.shoplist.model

import no.norsatix.tienda.core.common.ui.model.GenericListItem

class ShopListBottomButtonsUi(
    val showImportButton: Boolean
) : GenericListItem {
    override var title: String? = null
        private set
    override var requestAccessibilityFocus: Boolean = false
        private set

    override fun toString(): String {
        return "ShopListBottomButtonsUi(showImportButton=$showImportButton)"
    }

    /**
     * Equality and hash use showImportButton alone.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShopListBottomButtonsUi) return false
        return showImportButton == other.showImportButton
    }

    override fun hashCode(): Int = showImportButton.hashCode()
}

/*
 * Models a product-info header row that can carry a HeaderScroll event naming a section and a list
 * index to scroll to.
 */
package no.norsatix.tienda.core.ui.model.product

import com.belretec.messenger.support.UiEvent
import no.norsatix.tienda.core.common.ui.model.GenericListItem

public data class ProductInfoHeader(
    override val title: String,
    public val scrollTo: HeaderScroll? = null,
    override val requestAccessibilityFocus: Boolean = false,
) : GenericListItem {

    /**
     * Appends the section title, or the text "null" when scrollTo is absent.
     */
    override val itemId: String
        get() = "$title${scrollTo?.sectionTitle}"

    public data class HeaderScroll(
        public val sectionTitle: String,
        public val toIndex: Int,
    ) : UiEvent
}

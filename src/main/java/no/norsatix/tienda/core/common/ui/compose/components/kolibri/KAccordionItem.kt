/*
 * Describes one accordion entry as a GenericListItem: a title, expansion state, variant, owning
 * tab and nested items. It defaults to the Content tab, the Regular variant and an empty list.
 */
package no.norsatix.tienda.core.common.ui.compose.components.kolibri

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import no.norsatix.tienda.core.common.ui.model.GenericListItem
import no.norsatix.tienda.feature.products.detail.model.ProductDetailUi

data class KAccordionItem(
    val tabsUi: ProductDetailUi.TabsUi = ProductDetailUi.TabsUi.Content,
    val variant: KAccordionVariant = KAccordionVariant.Regular,
    override val title: String,
    val isExpanded: Boolean,
    override val requestAccessibilityFocus: Boolean = false,
    val content: ImmutableList<GenericListItem> = persistentListOf(),
) : GenericListItem {
    /**
     * Computed on each read by appending tabsUi.name to title with no separator, so title "Info"
     * in a tab named "Content" gives "InfoContent". Equal titles in the same tab give equal ids.
     */
    override val itemId: String
        get() = title + tabsUi.name
}

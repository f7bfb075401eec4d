package no.norsatix.tienda.feature.shoplist.model

import no.norsatix.tienda.core.common.ui.model.GenericListItem

/**
 * A row of a shopping list screen that is not a product: headers and the empty states.
 */
interface ShopListCell : GenericListItem

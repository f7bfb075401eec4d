/*
 * Holds a commercial list's header together with its products, each a GenericListItem.
 */
package no.norsatix.tienda.feature.commerciallist.model

import no.norsatix.tienda.core.common.ui.model.GenericListItem

data class CommercialListDetail(
    val header: CommercialListHeader,
    val products: List<GenericListItem>
)

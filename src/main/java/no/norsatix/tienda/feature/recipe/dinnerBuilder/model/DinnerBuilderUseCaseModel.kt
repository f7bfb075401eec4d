/*
 * Holds the dinner builder's working state: the chosen and upcoming product lists, items to delete
 * on save, the session id, a next-page URL and several loading flags.
 */
package no.norsatix.tienda.feature.recipe.dinnerBuilder.model

import no.norsatix.tienda.feature.recipe.dinnerBuilder.model.DinnerMode

import no.norsatix.tienda.core.ui.model.product.ProductListItem

/**
 * Only name, builderSessionId and dinnerMode need values, so a new instance starts with empty
 * lists, nextListLoading true and the other flags false.
 */
data class DinnerBuilderUseCaseModel(
    val name: String,
    val selectedList: List<ProductListItem> = emptyList(),
    val nextList: List<ProductListItem> = emptyList(),
    val nextListLoading: Boolean = true,
    val overlayLoading: Boolean = false,
    val builderSessionId: String,
    val nextUrl: String? = null,
    val description: String? = null,
    val descriptionLinks: List<String> = emptyList(),
    val dinnerMode: DinnerMode,
    val toDeleteOnSave: List<ProductListItem> = emptyList(),
    val dinnerTitles: DinnerNameModel? = null,
    val cleanReload: Boolean = false,
    val listCreationLoading: Boolean = false,
)

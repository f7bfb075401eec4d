package no.norsatix.tienda.feature.recipe.dinnerBuilder.model

import com.belretec.messenger.support.ComposeState

/**
 * Total price arrives as display text, so it cannot be summed here.
 */
data class DinnerBuilderUiModel(
    val title: String,
    val listItems: ComposeState,
    val buttons: ComposeState,
    val totalPrice: String,
    val numberProducts: Int,
    val searchBarUi: SearchBarUi,
)

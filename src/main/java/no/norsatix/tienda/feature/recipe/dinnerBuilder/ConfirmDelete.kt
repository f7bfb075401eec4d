package no.norsatix.tienda.feature.recipe.dinnerBuilder

import com.belretec.messenger.support.AssortmentEvent

/**
 * Sent from the delete confirmation; DeleteDinnerClicked only opens that dialog.
 */
data object ConfirmDelete : AssortmentEvent

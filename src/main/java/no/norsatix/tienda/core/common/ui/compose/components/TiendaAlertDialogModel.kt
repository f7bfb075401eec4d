package no.norsatix.tienda.core.common.ui.compose.components

import com.belretec.messenger.support.P21

/**
 * Only negativeEvent is optional; positiveEvent and dismissEvent must always be supplied, even
 * when no button text is set.
 */
data class TiendaAlertDialogModel(
    val titleText: String? = null,
    val descriptionText: String? = null,
    val positiveButtonText: String? = null,
    val negativeButtonText: String? = null,
    val positiveEvent: P21,
    val dismissEvent: P21,
    val negativeEvent: P21? = null,
    val critical: Boolean = false
)

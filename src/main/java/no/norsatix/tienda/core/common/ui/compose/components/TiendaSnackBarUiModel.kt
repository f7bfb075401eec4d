/*
 * A closed set of snackbar kinds, so an exhaustive when must handle all four.
 */
package no.norsatix.tienda.core.common.ui.compose.components

import androidx.compose.ui.text.AnnotatedString

sealed class TiendaSnackBarUiModel {

    data class Regular(val message: String) : TiendaSnackBarUiModel()

    data class Rewards(val message: String) : TiendaSnackBarUiModel()

    /**
     * Deleted carries a styled AnnotatedString instead of plain text.
     */
    data class Deleted(val annotatedString: AnnotatedString) : TiendaSnackBarUiModel()

    data class Success(val message: String, val icon: Int?) : TiendaSnackBarUiModel()
}

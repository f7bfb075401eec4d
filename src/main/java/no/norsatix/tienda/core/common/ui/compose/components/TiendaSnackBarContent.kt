/*
 * Passes the snackbar data straight to TiendaSnackBar and adds nothing of its own.
 */
package no.norsatix.tienda.core.common.ui.compose.components

import androidx.compose.runtime.Composable
import androidx.compose.material3.SnackbarData

@Composable
internal fun TiendaSnackBarContent(data: SnackbarData) {
    TiendaSnackBar(
        data,
    )
}

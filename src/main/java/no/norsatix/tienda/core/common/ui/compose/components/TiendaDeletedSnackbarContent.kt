/*
 * Shows a fixed "deleted" snackbar. It builds a message with the item name in semibold, then on
 * first composition posts it as a Deleted model to a remembered SnackbarHostState.
 * TiendaSnackBarHost, drawn on a containerLayer5 background, reads that same state to display it.
 */
package no.norsatix.tienda.core.common.ui.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.material3.SnackbarHostState
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.font.FontWeight
import kotlinx.coroutines.launch
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme

@Composable
internal fun TiendaDeletedSnackbarContent() {
    // Remembered so the effect and TiendaSnackBarHost share one host state across recompositions;
    // a fresh instance each pass would drop the posted snackbar.
    val snackBarHostState = remember { SnackbarHostState() }
    val coroutineScope = rememberCoroutineScope()
    val itemText =
        buildAnnotatedString {
            append("Fjernet ")
            withStyle(SpanStyle(fontWeight = FontWeight.SemiBold)) {
                append("«Økologisk Kokosnøttolje»")
            }
            append(" fra handlekurven")
        }
    // The constant key runs this once when the composable enters composition, not again on each
    // recomposition.
    LaunchedEffect(null) {
        coroutineScope.launch {
            snackBarHostState.showTiendaSnackBar(
                TiendaSnackBarUiModel.Deleted(itemText),
            )
        }
    }
    Box(
        Modifier
            .background(
                color = TiendaTheme.semanticColors.background.containerLayer5,
                shape = RectangleShape,
            ),
    ) {
        TiendaSnackBarHost(snackBarHostState)
    }
}

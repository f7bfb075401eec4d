/*
 * Shows coupon entry in a modal bottom sheet driven by a Koin-injected CouponViewModel. The
 * model's UI state feeds CouponDialogCell. Apply events go to the model's event stream, and a
 * close event hides the sheet, resets the model, then calls onDismiss.
 */
package no.norsatix.tienda.feature.cart.coupon

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import kotlinx.coroutines.launch
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.screen.CloseBottomSheet
import no.norsatix.tienda.feature.cart.ui.cell.CouponDialogCell
import org.koin.androidx.compose.koinViewModel

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CartCouponBottomSheet(
    model: CouponViewModel = koinViewModel(),
    onDismiss: () -> Unit,
) {
    val uiState by model.uiState.collectAsState()
    // The sheet opens fully expanded, with no half-height stop.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val scope = rememberCoroutineScope()

    // Keyed on Unit, so the screen view is tracked once when the sheet enters composition, not on
    // each recomposition.
    LaunchedEffect(Unit) {
        model.trackScreenView()
    }

    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        containerColor = TiendaTheme.semanticColors.a.b,
        // No drag handle is shown
        dragHandle = {},
        content = {
            CouponDialogCell(uiState) { event ->
                when (event) {
                    is CouponEvents.CouponApply -> model.viewEvents.tryEmit(event)
                    CloseBottomSheet -> {
                        // hide() suspends until the sheet is hidden, so the reset and onDismiss
                        // run only after the sheet has left the screen.
                        scope.launch {
                            sheetState.hide()
                            model.reset()
                            onDismiss()
                        }
                    }
                }
            }
        },
    )
}

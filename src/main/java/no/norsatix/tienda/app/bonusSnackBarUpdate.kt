package no.norsatix.tienda.app

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import com.belretec.messenger.support.CartTabScreen
import com.ramcosta.composedestinations.spec.DestinationSpec
import no.norsatix.tienda.core.common.ui.compose.components.TiendaSnackBarUiModel
import no.norsatix.tienda.core.common.ui.compose.components.showTiendaSnackBar

// The first two calls are only counted; after that the rewards snackbar is shown unless the destination is the cart tab.
suspend fun bonusSnackBarUpdate(
    currentDestination: DestinationSpec?,
    numberOfBonusSnackBarTextChanges: MutableIntState,
    cartToastText: State<String?>,
    snackBarHostState: SnackbarHostState,
) {
    // The counter stops at 2; once there, each later change may show the snackbar instead of
    // incrementing.
    if (numberOfBonusSnackBarTextChanges.intValue == 2) {
        if (currentDestination != CartTabScreen) {
            cartToastText.value?.let { text ->
                snackBarHostState.showTiendaSnackBar(TiendaSnackBarUiModel.Rewards(text))
            }
        }
    } else {
        // The first two text changes only increment the counter and never show a snackbar.
        numberOfBonusSnackBarTextChanges.intValue += 1
    }
}

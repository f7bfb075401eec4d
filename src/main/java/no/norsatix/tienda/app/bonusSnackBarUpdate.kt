package no.norsatix.tienda.app

import com.belretec.messenger.support.A92
import com.belretec.messenger.support.Li1
import com.belretec.messenger.support.TD
import com.belretec.messenger.support.jd2
import com.belretec.messenger.support.uv2
import no.norsatix.tienda.core.common.ui.compose.components.TiendaSnackBarUiModel
import no.norsatix.tienda.core.common.ui.compose.components.showTiendaSnackBar

// The first two calls are only counted; after that the rewards snackbar is shown unless the destination is TD.
suspend fun bonusSnackBarUpdate(
    currentDestination: uv2?,
    numberOfBonusSnackBarTextChanges: Li1,
    cartToastText: jd2<String?>,
    snackBarHostState: A92,
) {
    // The counter stops at 2; once there, each later change may show the snackbar instead of
    // incrementing.
    if (numberOfBonusSnackBarTextChanges.component1() == 2) {
        if (currentDestination != TD) {
            cartToastText.component1()?.let { text ->
                snackBarHostState.showTiendaSnackBar(TiendaSnackBarUiModel.Rewards(text))
            }
        }
    } else {
        // The first two text changes only increment the counter and never show a snackbar.
        numberOfBonusSnackBarTextChanges.setValue(numberOfBonusSnackBarTextChanges.component1() + 1)
    }
}

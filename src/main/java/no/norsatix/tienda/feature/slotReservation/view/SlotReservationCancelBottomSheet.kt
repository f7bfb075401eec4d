package no.norsatix.tienda.feature.slotReservation.view

import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import com.belretec.messenger.support.AssortmentEvent
import com.belretec.messenger.support.HomeTabScreen
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.screen.CloseBottomSheet
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.feature.slotReservation.CancelSlotReservationViewModel
import no.norsatix.tienda.feature.slotReservation.SlotReservationEvents
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

@Composable
fun SlotReservationCancelBottomSheet(
    navigator: DestinationsNavigator,
    model: CancelSlotReservationViewModel = koinViewModel(),
    helper: ResourceHelper = koinInject(),
) {

    val (loading, setLoading) = remember { mutableStateOf(false) }
    val context = LocalContext.current
    // Joins the generic failure and retry texts with ". " into one toast message.
    val errorMessage = helper.getString(R.string.data_status_generic_fail) +
            ". " + helper.getString(R.string.data_status_retry)

    TiendaTheme {
        // Each event the view model emits is handled once, outside of composition (a repeated
        // error, equal to the last one, still shows its toast). Keyed on the view model only: the
        // navigator is a new wrapper of the same nav controller on each call, and a restart would
        // miss an event emitted meanwhile.
        LaunchedEffect(model) {
            model.uiEvents.collect { uiEvent ->
                when (uiEvent) {
                    is SlotReservationEvents.SlotReservationSuccess -> {
                        navigator.navigate(HomeTabScreen(screenNameRes = R.string.analytics_screen_home))
                    }

                    is SlotReservationEvents.SlotReservationError -> {
                        Toast.makeText(context, errorMessage, Toast.LENGTH_LONG).show()
                        // Clears the spinner on failure so the modal can be used again to retry.
                        setLoading(false)
                    }

                    else -> Unit
                }
            }
        }

        // A close request only leaves the sheet and never reaches the view model or sets loading.
        val onEvent: (AssortmentEvent) -> Unit = { event ->
            if (event is CloseBottomSheet) {
                navigator.navigateUp()
            } else {
                // Loading is set before the event is emitted, so the modal shows progress until a
                // success or error event arrives.
                setLoading(true)
                model.viewEvents.tryEmit(event)
            }
        }

        SlotCancelReservationModal(
            isLoading = loading,
            onEvent = onEvent,
        )
    }
}

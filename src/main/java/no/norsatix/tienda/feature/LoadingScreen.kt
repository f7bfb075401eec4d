/*
 * Shows a loading view while the activity's view model reports the app's start-up state, then
 * replaces the whole back stack with the screen that state calls for. A remembered performance
 * trace starts on first composition and stops when any non-loading state arrives. An Error state
 * swaps in a retry view whose action goes back to the view model.
 */
package no.norsatix.tienda.feature

import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.lifecycle.ViewModelStoreOwner

import com.belretec.messenger.support.HomeTabScreen
import com.belretec.messenger.support.OktaLoginDestination
import com.belretec.messenger.support.UnsupportedClientScreenDestination
import com.ramcosta.composedestinations.generated.NavGraphs
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.spec.Direction
import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.metrics.Trace

import no.norsatix.tienda.R
import no.norsatix.tienda.app.MainActivityViewModel
import no.norsatix.tienda.core.common.ui.compose.components.CellLoading
import no.norsatix.tienda.core.common.ui.compose.components.ErrorRetry
import no.norsatix.tienda.core.common.ui.compose.theme.SystemUiColors
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.data.model.config.AppStart

import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

@Composable
fun LoadingScreen(
    navigator: DestinationsNavigator,
    // the activity's own view model (its store), which the app's events reach, not one of the nav entry's
    model: MainActivityViewModel = koinViewModel(viewModelStoreOwner = LocalActivity.current as ViewModelStoreOwner),
    resourceHelper: ResourceHelper = koinInject()
) {
    // Each new start-up value restarts the LaunchedEffect keyed on it below.
    val state by model.appStart.collectAsState()
    var error by remember { mutableStateOf<String?>(null) }
    // Measures the app start until the start-up state is known
    var trace: Trace? = remember { FirebasePerformance.getInstance().newTrace("splash_activity_trace") }

    // The trace is remembered, so every recomposition keeps the same one; it is started once below.
    fun appStartTraceStart() {
        if (trace == null) {
            trace = FirebasePerformance.getInstance().newTrace("splash_activity_trace")
        }
        trace?.start()
    }

    fun appStartTraceEnd() {
        trace?.stop()
    }

    // Popping up to and including the root graph leaves nothing to go back to, and launchSingleTop
    // avoids stacking a duplicate of the target.
    fun navigate(destination: Direction) {
        navigator.navigate(destination) {
            popUpTo(NavGraphs.root) {
                inclusive = true
            }
            launchSingleTop = true
        }
    }

    SystemUiColors()

    LaunchedEffect(Unit) { appStartTraceStart() }

    // Every branch except Loading stops the trace first, so the trace keeps running while the
    // state is still Loading.
    LaunchedEffect(state) {
        when (state) {
            AppStart.Loading -> Unit
            AppStart.Error -> {
                appStartTraceEnd()
                // Setting error switches the view below from the spinner to the retry view on the
                // next recomposition.
                error =
                    resourceHelper.getString(R.string.error_configuration_fetch_failed_message)
            }

            AppStart.UnsupportedClient -> {
                appStartTraceEnd()
                navigate(UnsupportedClientScreenDestination(isFullScreen = true))
            }

            AppStart.OktaLoginRequired -> {
                appStartTraceEnd()
                navigate(OktaLoginDestination)
            }

            AppStart.Success -> {
                appStartTraceEnd()
                // The home screen gets its analytics screen name as a string resource.
                navigate(HomeTabScreen(R.string.analytics_screen_home))
            }
        }
    }

    // The delegated var can't be smart-cast, so a local val holds it for the null check.
    val errorMessage = error
    if (errorMessage == null) {
        CellLoading(
            modifier = Modifier.background(
                color = TiendaTheme.semanticColors.background.primary,
                shape = RectangleShape
            )
        )
    } else {
        // Retry goes to the activity's view model, and any new start-up state it emits reaches the
        // effect above through state.
        ErrorRetry(
            message = errorMessage,
            resourceHelper = resourceHelper,
            onRetry = { model.retry() },
        )
    }
}

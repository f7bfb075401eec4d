package no.norsatix.tienda.feature.support

import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.window.DialogWindowProvider
import com.belretec.messenger.DixaMessenger
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.ui.compose.components.CellLoading
import com.belretec.messenger.support.Spacing
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaDimensions
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.util.NavigationUtil
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.feature.support.model.CustomerSupportConfig
import org.koin.compose.koinInject

/**
 * Opens the configured customer support channel.
 *
 * A loading indication with a close button is shown once a short delay has passed.
 */
@Composable
fun CustomerSupportOpenerScreen(
    destinationsNavigator: DestinationsNavigator,
    viewModel: CustomerSupportOpenerViewModel = koinInject(),
    helper: ResourceHelper = koinInject(),
) {
    // Only a dialog-hosted view has a DialogWindowProvider parent; otherwise window is null and
    // every dim call below does nothing.
    val window = (LocalView.current.parent as? DialogWindowProvider)?.window

    // Capture the current dim amount, if any
    val amount = remember { window?.attributes?.dimAmount ?: 0f }

    // Remove the dim behind this dialog window until the loading indication is shown
    window?.setDimAmount(0f)

    val activity = LocalActivity.current
    val coroutineScope = rememberCoroutineScope()

    // Use `showLoading` to artificially delay the loading indication.
    var showLoading by remember { mutableStateOf(false) }
    // Keyed on Unit, so this runs once per entry into composition: the loading UI appears 200 ms
    // after the screen opens.
    LaunchedEffect(Unit) {
        delay(200)
        showLoading = true
    }

    val uiModel by viewModel.uiState.collectAsState()

    // Display a loading indication, but make sure there is a close button in case something goes wrong.
    Box(
        modifier = Modifier
            .fillMaxHeight(0.25f)
            .fillMaxWidth()
            .clip(RoundedCornerShape(TiendaDimensions.sheetCornerRadius)),
        contentAlignment = Alignment.Center
    ) {
        if (showLoading) {
            // Runs during composition on every recomposition while loading is shown, restoring the
            // dim captured before it was cleared.
            window?.setDimAmount(amount)
            CellLoading()

            // Centred on the same spot as CellLoading, so the user can leave whenever loading
            // shows.
            IconButton(
                onClick = destinationsNavigator::navigateUp,
                modifier = Modifier
                    .padding(Spacing.closeButton)
                    .align(Alignment.Center)
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_close),
                    contentDescription = helper.getString(R.string.common_close),
                    tint = TiendaTheme.semanticColors.icon.primary
                )
            }
        }
    }

    when (val customerSupportConfig = uiModel.data) {
        is CustomerSupportConfig.Dixa -> {
            // Open the Dixa support chat.
            LaunchedEffect(Unit) {
                // Launched in the remembered scope rather than the effect's own scope, so it is
                // not cancelled if this branch leaves composition.
                coroutineScope.launch {
                    // DixaMessenger is opened on the main thread.
                    withContext(Dispatchers.Main) {
                        // With no activity, the chat is skipped but navigateUp still runs.
                        if (activity != null) {
                            DixaMessenger.openMessenger(activity)
                        }
                    }

                    // The support chat has started, so navigate back.
                    destinationsNavigator.navigateUp()
                }
            }
        }

        // For external URL open the external support chat without triggering open Tienda dialog behaviour.
        is CustomerSupportConfig.ExternalUrl -> {
            // Opened once in an effect, then this screen navigates back.
            LaunchedEffect(Unit) {
                if (activity != null) {
                    NavigationUtil.openExternalUrlWithoutTiendaApp(
                        activity,
                        customerSupportConfig.url
                    )
                }

                destinationsNavigator.navigateUp()
            }
        }

        // With no config yet, nothing opens; the loading UI and close button remain.
        null -> {}
    }
}

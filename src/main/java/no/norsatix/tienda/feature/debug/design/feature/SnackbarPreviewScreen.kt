/*
 * Debug screen with three buttons, each of which shows one snackbar variant (Deleted, Success,
 * Regular) through one shared SnackbarHostState that the Scaffold's snackbar slot renders. Each
 * click lambda is remembered and starts a coroutine on a scope tied to this composition, so the
 * show call runs outside the click handler itself. The toolbar's back action pops the navigator's
 * back stack.
 */
package no.norsatix.tienda.feature.debug.design.feature

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import com.belretec.messenger.support.SpacingScale
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import kotlinx.coroutines.launch
import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.ui.compose.components.TiendaSecondaryButton
import no.norsatix.tienda.core.common.ui.compose.components.TiendaSnackBarHost
import no.norsatix.tienda.core.common.ui.compose.components.TiendaToolBarWithBackButton
import no.norsatix.tienda.core.common.ui.compose.components.showTiendaSnackBar
import no.norsatix.tienda.core.common.ui.compose.components.TiendaSnackBarUiModel
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.compose.theme.SystemUiColors
import no.norsatix.tienda.core.helper.ResourceHelper
import org.koin.compose.koinInject

/**
 * The ResourceHelper comes from Koin unless a caller passes one, so a test or preview can supply
 * its own instance.
 */
@Composable
fun SnackbarPreviewScreen(
    navigator: DestinationsNavigator,
    resourceHelper: ResourceHelper = koinInject(),
) {
    SystemUiColors(TiendaTheme.semanticColors.a.b)
    // The host state is remembered, so the same instance, with whatever snackbar it is showing,
    // carries across recompositions; creating a new one each time would lose it.
    val snackbarHostState = remember { SnackbarHostState() }
    // Coroutines started on this scope are cancelled when the screen leaves composition, so a
    // snackbar still being shown does not outlive the screen.
    val scope = rememberCoroutineScope()
    Scaffold(
        topBar = {
            val onBackClick: () -> Unit = remember(navigator) {
                { navigator.popBackStack() }
            }
            TiendaToolBarWithBackButton(
                title = "Snackbars",
                onBackPress = onBackClick,
            )
        },
        snackbarHost = {
            TiendaSnackBarHost(
                snackbarHostState,
                modifier = Modifier.padding(bottom = SpacingScale.c),
            )
        },
        containerColor = TiendaTheme.semanticColors.a.a,
    ) { contentPadding ->
        Column(
            modifier = Modifier
                .padding(contentPadding)
                .padding(SpacingScale.e),
            verticalArrangement = Arrangement.spacedBy(SpacingScale.e),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The key is only the scope, because the lambda's other capture, snackbarHostState, is
            // itself remembered and stays the same instance.
            val onItemRemovedClick: () -> Unit = remember(scope) {
                {
                    // The message is rebuilt on each click as an AnnotatedString in which only the
                    // product name is bold, so this button exercises the Deleted variant with
                    // styled text rather than a plain String.
                    val formattedMessage = buildAnnotatedString {
                        append("Fjernet ")
                        withStyle(
                            SpanStyle(fontWeight = FontWeight.Bold)
                        ) {
                            append("«Økologisk Kokosnøttolje»")
                        }
                        append(" fra handlekurven")
                    }
                    scope.launch {
                        snackbarHostState.showTiendaSnackBar(
                            TiendaSnackBarUiModel.Deleted(formattedMessage),
                        )
                    }
                }
            }
            TiendaSecondaryButton(
                label = "\"Item removed\" snackbar",
                onClick = onItemRemovedClick,
            )
            val onSuccessClick: () -> Unit = remember(scope) {
                {
                    scope.launch {
                        snackbarHostState.showTiendaSnackBar(
                            // Second argument is the icon's drawable resource id
                            TiendaSnackBarUiModel.Success("Tusen takk for ditt bidrag", 2131231417),
                        )
                    }
                }
            }
            TiendaSecondaryButton(
                label = "Success snackbar",
                onClick = onSuccessClick,
            )
            // The key includes resourceHelper because the lambda reads it; a lambda keyed on scope
            // alone would keep using an old helper if a different one were passed in.
            val onRegularClick: () -> Unit = remember(scope, resourceHelper) {
                {
                    scope.launch {
                        // The string is resolved through the helper inside the coroutine, so it is
                        // read each time the button is pressed.
                        val message = resourceHelper.getString(R.string.data_status_generic_fail)
                        snackbarHostState.showTiendaSnackBar(
                            TiendaSnackBarUiModel.Regular(message),
                        )
                    }
                }
            }
            TiendaSecondaryButton(
                label = "Regular snackbar",
                onClick = onRegularClick,
            )
        }
    }
}

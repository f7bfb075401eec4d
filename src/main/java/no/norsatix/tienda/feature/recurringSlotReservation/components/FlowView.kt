/*
 * Lays out one step of a multi-step flow with three parts: an optional toolbar, the caller's
 * content, and an optional bottom bar holding an error callout above a proceed button. The caller
 * owns all state and passes it in as parameters. The view only reports back through onProceed, or
 * through onBackPress, and falls back to popping the navigator's back stack when onBackPress is
 * null. isFlowRoot swaps the toolbar's back arrow for a clear icon, and
 * showToolbarBackButton=false hides the icon entirely.
 */
package no.norsatix.tienda.feature.recurringSlotReservation.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.belretec.messenger.support.SpacingScale
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import org.koin.compose.koinInject
import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.ui.compose.components.TiendaToolBarWithBackButton
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KButton
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KButtonState
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KCallOut
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.extensions.underCondition
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.model.alert.AlertItem
import no.norsatix.tienda.core.ui.model.alert.AlertType

/**
 * resourceHelper defaults to the Koin-injected instance and is used only by the error callout. The
 * bottom bar's visibility is controlled only by showBottomBar, not by whether an error is present.
 */
@Composable
internal fun FlowView(
    nextTitle: String,
    onProceed: () -> Unit,
    destinationsNavigator: DestinationsNavigator,
    isProceeding: Boolean = false,
    isFlowRoot: Boolean = false,
    ignoreContentPadding: Boolean = false,
    title: String? = null,
    showArrow: Boolean = false,
    error: String? = null,
    backgroundColor: Color = TiendaTheme.semanticColors.primary.bgTertiary,
    onBackPress: (() -> Unit)? = null,
    showToolbar: Boolean = true,
    showBottomBar: Boolean = true,
    showToolbarBackButton: Boolean = true,
    resourceHelper: ResourceHelper = koinInject(),
    content: @Composable () -> Unit,
) {
    // Scaffold measures the shown bars and hands their space to the content lambda as padding.
    Scaffold(
        topBar = {
            if (showToolbar) TiendaToolBarWithBackButton(
                onBackPress = {
                    // A custom back handler takes precedence over plain back navigation
                    if (onBackPress != null) {
                        onBackPress()
                    } else {
                        destinationsNavigator.popBackStack()
                    }
                },
                title = title.orEmpty(),
                backgroundColor = backgroundColor,
                icon = if (!showToolbarBackButton) null else if (isFlowRoot) R.drawable.ic_tn_v2_clear else R.drawable.ic_tn_v2_arrow_back,
                elevation = 0.dp,
            )
        },
        bottomBar = {
            if (showBottomBar) Column(modifier = Modifier.fillMaxWidth()) {
                // A null error shows no callout, but an empty string still shows one with empty
                // text.
                if (error != null) {
                    // With no close icon and an empty onEvent, the user cannot dismiss the
                    // callout. It goes away only when the caller passes a null error.
                    KCallOut(
                        alertItem =
                            AlertItem(
                                description = error,
                                alertType = AlertType.Critical(),
                                hasCloseIcon = false,
                            ),
                        resourceHelper = resourceHelper,
                        onEvent = {},
                        modifier = Modifier.padding(horizontal = SpacingScale.e),
                    )
                }
                // The button appears whenever the bottom bar does. For example, showArrow=true
                // with isProceeding=true gives a loading-state button with the next-arrow icon.
                KButton(
                    modifier = Modifier.fillMaxWidth().padding(SpacingScale.e),
                    onClick = { onProceed() },
                    text = nextTitle,
                    iconRes = if (showArrow) R.drawable.ic_tn_v2_arrow_next else null,
                    state = if (isProceeding) KButtonState.LOADING else KButtonState.DEFAULT,
                )
            }
        },
        containerColor = TiendaTheme.semanticColors.primary.bgTertiary,
    ) { padding ->
        Box(
            modifier =
                Modifier
                    .underCondition(!ignoreContentPadding) {
                        // With ignoreContentPadding=true this padding is skipped, so the content
                        // can sit underneath the toolbar and the bottom bar.
                        padding(padding)
                    },
        ) {
            content()
        }
    }
}

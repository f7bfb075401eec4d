/*
 * Shows the confirmation receipt at the end of the recurring slot reservation flow and handles
 * leaving it. RecurringSlotReceiptScreen wraps the receipt content in FlowView and sends every way
 * out through dismissFlow. RecurringSlotReceiptContent shows a checkmark and heading, then one
 * ReceiptLine per receipt entry, then an optional disclaimer. dismissFlow asks the view model to
 * refresh home and then pops the navigator back past the flow.
 */
package no.norsatix.tienda.feature.recurringSlotReservation

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.belretec.messenger.support.RecurringSlotReservationDestination
import com.belretec.messenger.support.RecurringSlotFormDestination
import com.belretec.messenger.support.SpacingTokens
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import no.norsatix.tienda.R
import no.norsatix.tienda.api.model.slotReservation.RecurringSlotReservationReceiptDto
import no.norsatix.tienda.core.common.ui.compose.components.CheckmarkBox
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KDivider
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.extensions.Spacer
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.feature.recurringSlotReservation.components.FlowView
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

/**
 * System back, the close action and FlowView's back press all call dismissFlow, so the home
 * refresh always runs before the screen is left.
 */
@Composable
fun RecurringSlotReceiptScreen(
    receipt: RecurringSlotReservationReceiptDto,
    destinationsNavigator: DestinationsNavigator,
    viewModel: RecurringSlotReceiptViewModel = koinViewModel(),
    resourceHelper: ResourceHelper = koinInject(),
    analyticsScreenName: Int = R.string.analytics_screen_regular_deliveries_confirmation,
    changeSubscription: Boolean = true,
) {
    // Intercepting system back replaces the default single pop with a pop out of the whole
    // reservation flow.
    BackHandler { dismissFlow(viewModel, destinationsNavigator) }

    // The positional arguments are the close label and its action; the bottom bar is shown and the
    // background is transparent.
    FlowView(
        resourceHelper.getString(R.string.common_close),
        { dismissFlow(viewModel, destinationsNavigator) },
        destinationsNavigator,
        showBottomBar = true,
        backgroundColor = Color.Transparent,
        onBackPress = { dismissFlow(viewModel, destinationsNavigator) },
    ) {
        RecurringSlotReceiptContent(receipt, resourceHelper)
    }
}

@Composable
private fun RecurringSlotReceiptContent(
    dto: RecurringSlotReservationReceiptDto,
    helper: ResourceHelper,
) {
    // The outer column scrolls so that any number of receipt lines and the disclaimer stay
    // reachable on short screens.
    Column(
        modifier = Modifier
            .padding(horizontal = SpacingTokens.extraLarge)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(SpacingTokens.large),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(SpacingTokens.extraLarge),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The top padding adds space above the checkmark in addition to the column's own
            // spacing.
            Box(modifier = Modifier.padding(top = SpacingTokens.medium)) {
                CheckmarkBox()
            }
            Box(modifier = Modifier.fillMaxWidth()) {
                Text(
                    text = helper.getString(R.string.recurring_delivery_set_up_wizard_summary_page_heading),
                    color = TiendaTheme.semanticColors.text.primary,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    style = TiendaTheme.typography.heading,
                )
            }
        }
        // This spacer adds a medium gap on top of the large spacedBy gap between the header and
        // the lines.
        Spacer(SpacingTokens.medium)
        Column(verticalArrangement = Arrangement.spacedBy(SpacingTokens.large)) {
            // Lines appear in list order. An empty list leaves only the header and, if present,
            // the disclaimer.
            for (line in dto.lines) {
                Column(verticalArrangement = Arrangement.spacedBy(SpacingTokens.large)) {
                    ReceiptLine(line.label, line.text)
                    // A divider follows every line, the last one included, so the disclaimer
                    // always sits below a divider.
                    KDivider()
                }
            }
            // Copying the property into a local value lets the null check smart-cast it to a
            // non-null String.
            val disclaimer = dto.disclaimer
            if (disclaimer != null) {
                Text(
                    text = disclaimer,
                    modifier = Modifier.padding(top = SpacingTokens.large),
                    color = TiendaTheme.semanticColors.text.primary,
                    textAlign = TextAlign.Center,
                    style = TiendaTheme.typography.caption,
                )
            }
        }
    }
}

/**
 * Shows a bold label above its value. Both are capped at 170 dp wide, so longer text wraps onto
 * more lines instead of stretching across the screen.
 */
@Composable
private fun ReceiptLine(
    label: String,
    text: String,
) {
    Column(verticalArrangement = Arrangement.spacedBy(SpacingTokens.small)) {
        Text(
            text = label,
            modifier = Modifier.widthIn(min = 0.dp, max = 170.dp),
            color = TiendaTheme.semanticColors.text.primary,
            fontWeight = FontWeight.Bold,
            style = TiendaTheme.typography.label,
        )
        Text(
            text = text,
            modifier = Modifier.widthIn(min = 0.dp, max = 170.dp),
            color = TiendaTheme.semanticColors.text.primary,
            style = TiendaTheme.typography.body,
        )
    }
}

/**
 * The home refresh runs before navigation, so home is asked to reload before it becomes visible
 * again.
 */
private fun dismissFlow(viewModel: RecurringSlotReceiptViewModel, navigator: DestinationsNavigator) {
    viewModel.refreshHome()
    // Passing true for inclusive removes the chosen destination itself, and false discards its
    // saved state, so the flow is not restored on a later visit.
    val route = RecurringSlotReservationDestination
    // Pop back to the flow's route when it is on the back stack, otherwise to the fallback route.
    navigator.popBackStack(navigator.getBackStackEntry(route)?.let { route } ?: RecurringSlotFormDestination, true, false)
}

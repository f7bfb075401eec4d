/*
 * Shows an intro screen for recurring deliveries: an illustration, a heading, and a numbered list
 * built from one multi-line string resource, all inside a FlowView whose call-to-action opens the
 * recurring slot form. The entry composable resolves its strings through the injected
 * ResourceHelper. It splits the summary on newlines and passes the lines to NumberedListView. That
 * view measures the label of the last item first, then uses that width for every number column so
 * the item texts share one left edge.
 */
package no.norsatix.tienda.feature.recurringSlotReservation

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.material3.Text
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import org.koin.compose.koinInject

import no.norsatix.tienda.R
import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.feature.base.listEventHandler
import no.norsatix.tienda.feature.recurringSlotReservation.components.FlowView
import com.belretec.messenger.support.RecurringSlotFormDestination
import com.belretec.messenger.support.Spacing

@Composable
fun RecurringSlotReservationScreen(
    navigator: DestinationsNavigator,
    screenName: Int = R.string.analytics_screen_regular_deliveries_intro,
    isFullScreen: Boolean = true,
    isFlowRoot: Boolean = true,
    resourceHelper: ResourceHelper = koinInject()
) {
    // The handler returned here turns Navigation values into navigator calls, so the CTA only has
    // to describe where to go.
    val handleEvent = listEventHandler(navigator)

    fun navigateToDirection() {
        handleEvent(Navigation.Direction(RecurringSlotFormDestination()))
    }

    val ctaLabel = resourceHelper.getString(R.string.recurring_delivery_entry_point_start_wizard_cta)
    // The function reference is kept across recompositions while handleEvent stays the same, so
    // FlowView receives a stable onProceed. A new handler gives a new reference bound to it.
    val onCtaClick = remember(handleEvent) { ::navigateToDirection }

    // The back button is always shown here, whatever isFlowRoot holds.
    FlowView(
        nextTitle = ctaLabel,
        onProceed = onCtaClick,
        destinationsNavigator = navigator,
        isFlowRoot = isFlowRoot,
        showToolbar = isFullScreen,
        showToolbarBackButton = true,
    ) {
        Column(
            modifier = Modifier.padding(Spacing.medium),
            verticalArrangement = Arrangement.spacedBy(Spacing.large),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The illustration has a fixed width, and clipToBounds keeps any drawing that
            // overflows the vector's viewport inside that box. The tint recolors it with the
            // theme's illustration color.
            Image(
                painter = rememberVectorPainter(ImageVector.vectorResource(id = R.drawable.ic_moving_delivery_box)),
                contentDescription = "",
                modifier = Modifier.width(279.dp).clipToBounds(),
                colorFilter = ColorFilter.tint(TiendaTheme.semanticColors.illustration.primary),
            )
            Column(verticalArrangement = Arrangement.spacedBy(Spacing.medium)) {
                Text(
                    text = resourceHelper.getString(R.string.recurring_delivery_entry_point_heading),
                    color = TiendaTheme.semanticColors.text.primary,
                    style = TiendaTheme.typography.headline,
                    textAlign = TextAlign.Start,
                )
                val summary = resourceHelper.getString(R.string.recurring_delivery_entry_point_summary)
                // Each newline-separated line becomes one numbered item. A summary with no newline
                // gives a single item labelled "1.". split always returns at least one element, so
                // the list passed on is never empty.
                NumberedListView(summary.split("\n").toImmutableList())
            }
        }
    }
}

@Composable
private fun NumberedListView(
    items: ImmutableList<String>,
) {
    val style = TiendaTheme.typography.body
    // Width of the widest (last) number, so all item texts line up
    val width = items.mapIndexed { index,  _ -> measureTextWidth(formattedNumberedLine(index), style) }.last()

    Column(verticalArrangement = Arrangement.spacedBy(Spacing.small)) {
        items.forEachIndexed { index, item ->
            Row(horizontalArrangement = Arrangement.spacedBy(Spacing.small)) {
                Text(
                    formattedNumberedLine(index),
                    color = TiendaTheme.semanticColors.text.primary,
                    style = TiendaTheme.typography.body,
                    textAlign = TextAlign.End,
                    modifier = Modifier.width(width.dp)
                )
                Text(
                    item,
                    color = TiendaTheme.semanticColors.text.primary,
                    style = TiendaTheme.typography.body,
                    textAlign = TextAlign.Start,
                )
            }

        }
    }
}

/**
 * Turns the zero-based index into a one-based label: index 0 becomes "1." and index 9 becomes
 * "10.".
 */
private fun formattedNumberedLine(index: Int) = "${index+1}."

@Composable
private fun measureTextWidth(text: String, style: TextStyle): Float {
    // Each call remembers its own measurer at its own place in the composition, so a list of N
    // items holds N measurers.
    val textMeasurer = rememberTextMeasurer()
    val density = LocalDensity.current
    // measure returns the size in pixels, and toDp divides by the screen density. For example, 42
    // px at density 2.0 gives 21f. The caller turns the raw Float back into Dp with .dp.
    return with(density) { textMeasurer.measure(text, style).size.width.toDp().value }
}

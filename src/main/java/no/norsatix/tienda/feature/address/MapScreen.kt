/*
 * Shows a flow screen whose content is a TiendaMap for the given point, with a save label read
 * from ResourceHelper, which Koin injects by default. FlowView receives the address name, the
 * navigator, a close handler and the theme's primary background colour.
 */
package no.norsatix.tienda.feature.address

import androidx.compose.runtime.Composable
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.mapbox.geojson.Point
import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.feature.recurringSlotReservation.components.FlowView
import org.koin.compose.koinInject

@Composable
fun MapScreen(
    addressDisplayName: String,
    point: Point,
    destinationsNavigator: DestinationsNavigator,
    addressDetailsProvider: Boolean = true,
    sendForRemoval: Boolean = true,
    helper: ResourceHelper = koinInject(),
) {
    val colors = TiendaTheme.semanticColors
    // These arguments are positional, so their meaning depends only on the order of FlowView's
    // parameters.
    FlowView(
        helper.getString(R.string.common_cta_save),
        { onMapClose() },
        destinationsNavigator,
        false,
        true,
        true,
        addressDisplayName,
        false,
        null,
        colors.background.primary,
    ) {
        // TiendaMap is called with the point only, so its other parameter keeps its default value
        // here.
        TiendaMap(point)
    }
}

/**
 * Closing only writes a marker line to standard output.
 */
private fun onMapClose() {
    println(":CLOSE:")
}

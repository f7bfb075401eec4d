/*
 * Builds a debug screen of design samples: a toolbar with a back action sits above a scrollable
 * list built from the styling, forms, data display, feedback, overlay, disclosure, navigation,
 * promotions, tiles and list item section builders. One event handler, made from the navigator,
 * and one image loader are passed to every section, so all sections route their events and image
 * requests through the same instances.
 */
@file:JvmName("DesignScreenKt")

package no.norsatix.tienda.feature.debug.design

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.belretec.messenger.support.AssortmentEvent
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import no.norsatix.tienda.core.common.ui.compose.components.TiendaToolBarWithBackButton
import no.norsatix.tienda.core.common.ui.compose.theme.SystemUiColors
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.feature.base.listEventHandler
import no.norsatix.tienda.feature.debug.design.datadisplay.designDataDisplay
import no.norsatix.tienda.feature.debug.design.disclosure.designDisclosure
import no.norsatix.tienda.feature.debug.design.feedback.designFeedback
import no.norsatix.tienda.feature.debug.design.forms.designForms
import no.norsatix.tienda.feature.debug.design.list.designListItems
import no.norsatix.tienda.feature.debug.design.navigation.designNavigation
import no.norsatix.tienda.feature.debug.design.overlay.designOverlay
import no.norsatix.tienda.feature.debug.design.promotions.designPromotions
import no.norsatix.tienda.feature.debug.design.styling.designStyling
import no.norsatix.tienda.feature.debug.design.tiles.designTiles
import org.koin.compose.koinInject

@Composable
fun DesignScreen(destinationsNavigator: DestinationsNavigator) {
    // The handler is built once from the navigator and shared by every section, so navigation
    // events from any section go through this navigator.
    val listEventHandler = listEventHandler(destinationsNavigator)
    SystemUiColors()
    Column {
        TiendaToolBarWithBackButton(
            { destinationsNavigator.popBackStack() },
            backgroundColor = TiendaTheme.semanticColors.background.primary,
        )
        DesignScreenContent(listEventHandler)
    }
}

/**
 * Declared on ColumnScope so the list can use weight; the image loader comes from Koin unless a
 * caller passes one.
 */
@Composable
internal fun ColumnScope.DesignScreenContent(
    eventHandler: (AssortmentEvent) -> Unit,
    imageLoader: ImageLoader = koinInject(),
) {
    // weight(1f) gives the list the height left below the toolbar, so the LazyColumn gets a
    // bounded height inside the Column.
    LazyColumn(modifier = Modifier.weight(1f)) {
        item { }
        // Each builder appends its items in call order, so this order is the top-to-bottom order
        // on screen.
        designStyling(eventHandler, imageLoader)
        designForms(eventHandler, imageLoader)
        designDataDisplay(eventHandler, imageLoader)
        designFeedback(eventHandler, imageLoader)
        designOverlay(eventHandler, imageLoader)
        designDisclosure(eventHandler, imageLoader)
        designNavigation(eventHandler, imageLoader)
        designPromotions(eventHandler, imageLoader)
        designTiles(eventHandler, imageLoader)
        designListItems(eventHandler, imageLoader)
    }
}

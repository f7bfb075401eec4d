/*
 * Builds a design-debug screen that shows a fixed, scrolling catalogue of KCallOut samples across
 * the alert types. CalloutMessageScreen passes a title, the list body and the navigator to
 * ComposeToolbarListBase. The list body comes from calloutMessageContent, which adds seven
 * separate lazy-list items. Each item builds a hard-coded AlertItem and gets the same
 * ResourceHelper, the same content padding and an empty onEvent lambda, so events from every
 * callout are discarded here.
 */
package no.norsatix.tienda.feature.debug.design.feedback

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.belretec.messenger.support.SpacingTokens
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KCallOut
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.extensions.previewResourceHelper
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.model.alert.AlertActionButton
import no.norsatix.tienda.core.ui.model.alert.AlertItem
import no.norsatix.tienda.core.ui.model.alert.AlertType
import no.norsatix.tienda.feature.base.ComposeToolbarListBase

@Composable
fun CalloutMessageScreen(destinationsNavigator: DestinationsNavigator) {
    // This instance is captured by the listContent lambda and is the one passed to every callout
    // item.
    val resourceHelper = previewResourceHelper()
    // The primary surface colour is handed to the base as the screen's background colour.
    val surfaceColor = TiendaTheme.semanticColors.surface.primary

    // The toolbar title and list body are given as lambdas, so ComposeToolbarListBase decides when
    // to run them.
    ComposeToolbarListBase(
        resourceHelper = previewResourceHelper(),
        toolbarTitle = { "Callout Message" },
        listContent = { calloutMessageContent(resourceHelper) },
        destinationsNavigator = destinationsNavigator,
        backgroundColor = surfaceColor,
    )
}

/**
 * Each item block is a lazy-list entry without a key, so entries are identified by position, and
 * inserting a sample shifts the positions of the ones after it.
 */
fun LazyListScope.calloutMessageContent(resourceHelper: ResourceHelper) {
    // This Critical sample's action has a navigation target and custom close-button text, and it
    // is the only sample here that sets closeButtonCustomText.
    item {
        KCallOut(
            alertItem = AlertItem(
                alertType = AlertType.Critical(
                    action = AlertActionButton(title = "OK", navigation = Navigation.Unknown(), closeButtonCustomText = "Cancel")
                ),
                title = "Callout heading",
                description = "Betaling av disse varene fungerte ikke ved forrige forsøk grunnet et midlertidig teknisk problem. Vennligst prøv på nytt.",
            ),
            resourceHelper = resourceHelper,
            modifier = Modifier.padding(SpacingTokens.contentPadding),
            onEvent = {},
        )
    }

    // This Warning sample's action gets only a title, so its other AlertActionButton parameters
    // keep their defaults.
    item {
        KCallOut(
            alertItem = AlertItem(
                alertType = AlertType.Warning(
                    action = AlertActionButton(title = "Retry payment"),
                ),
                title = "Callout heading",
                description = "Betaling av disse varene fungerte ikke ved forrige forsøk grunnet et midlertidig teknisk problem. Vennligst prøv på nytt.",
            ),
            resourceHelper = resourceHelper,
            modifier = Modifier.padding(SpacingTokens.contentPadding),
            onEvent = {},
        )
    }

    // This Information sample's action has a navigation target but no custom close-button text.
    item {
        KCallOut(
            alertItem = AlertItem(
                alertType = AlertType.Information(
                    action = AlertActionButton(title = "OK", navigation = Navigation.Unknown()),
                ),
                title = "Callout heading",
                description = "Betaling av disse varene fungerte ikke ved forrige forsøk grunnet et midlertidig teknisk problem. Vennligst prøv på nytt.",
            ),
            resourceHelper = resourceHelper,
            modifier = Modifier.padding(SpacingTokens.contentPadding),
            onEvent = {},
        )
    }

    // This Success sample is built with no arguments, so no action is passed to it.
    item {
        KCallOut(
            alertItem = AlertItem(
                alertType = AlertType.Success(),
                title = "Callout heading",
                description = "Betaling av disse varene fungerte ikke ved forrige forsøk grunnet et midlertidig teknisk problem. Vennligst prøv på nytt.",
            ),
            resourceHelper = resourceHelper,
            modifier = Modifier.padding(SpacingTokens.contentPadding),
            onEvent = {},
        )
    }

    // This Spotlight sample is the only one with different description text.
    item {
        KCallOut(
            alertItem = AlertItem(
                alertType = AlertType.Spotlight(),
                title = "Callout heading",
                description = "You can still add items to your order until 23:59.",
            ),
            resourceHelper = resourceHelper,
            modifier = Modifier.padding(SpacingTokens.contentPadding),
            onEvent = {},
        )
    }

    // This Information sample leaves the title at its default and sets only a description.
    item {
        KCallOut(
            alertItem = AlertItem(
                alertType = AlertType.Information(),
                description = "Betaling av disse varene fungerte ikke ved forrige forsøk grunnet et midlertidig teknisk problem. Vennligst prøv på nytt.",
            ),
            resourceHelper = resourceHelper,
            modifier = Modifier.padding(SpacingTokens.contentPadding),
            onEvent = {},
        )
    }

    // This item matches the one before it except for hasCloseIcon = true, so the two show the same
    // callout with and without the close-icon flag.
    item {
        KCallOut(
            alertItem = AlertItem(
                alertType = AlertType.Information(),
                description = "Betaling av disse varene fungerte ikke ved forrige forsøk grunnet et midlertidig teknisk problem. Vennligst prøv på nytt.",
                hasCloseIcon = true,
            ),
            resourceHelper = resourceHelper,
            modifier = Modifier.padding(SpacingTokens.contentPadding),
            onEvent = {},
        )
    }
}

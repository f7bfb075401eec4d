/*
 * Renders a debug screen that shows the link component in its size and variant combinations.
 * LinkScreen wraps the list content in a toolbar-list scaffold titled "Link", and linkContent
 * supplies a single lazy item holding label-and-link pairs. The navigator is only forwarded to the
 * scaffold, and every link has an empty click handler.
 */
package no.norsatix.tienda.feature.debug.design.navigation

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.belretec.messenger.support.SpacingScale
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KLink
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KLinkSize
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KLinkVariant
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.extensions.previewResourceHelper
import no.norsatix.tienda.feature.base.ComposeToolbarListBase

@Composable
fun LinkScreen(
    destinationsNavigator: DestinationsNavigator,
) {
    ComposeToolbarListBase(
        toolbarTitle = { "Link" },
        listContent = { linkContent() },
        destinationsNavigator = destinationsNavigator,
        backgroundColor = TiendaTheme.semanticColors.a.b,
        resourceHelper = previewResourceHelper(),
    )
}

fun LazyListScope.linkContent() {
    // All eight composables are emitted inside one item, so they compose and scroll as a single
    // list entry rather than as separate items.
    item {
        // One shared modifier gives every label and link the same padding on all sides.
        val paddingModifier = Modifier.padding(SpacingScale.e)

        Text(
            text = "Default inline",
            modifier = paddingModifier,
            style = TiendaTheme.typography.q,
        )
        // No variant is passed, so the component's default applies; the label above calls that
        // default inline.
        KLink(
            "Vilkår og betingelser gjelder",
            modifier = paddingModifier,
            size = KLinkSize.MEDIUM,
            onClick = {},
        )

        Text(
            text = "Large inline",
            modifier = paddingModifier,
            style = TiendaTheme.typography.q,
        )
        KLink(
            "Brukerbetingelser",
            modifier = paddingModifier,
            size = KLinkSize.LARGE,
            onClick = {},
        )

        Text(
            text = "Default standalone",
            modifier = paddingModifier,
            style = TiendaTheme.typography.q,
        )
        // Same text and size as the first sample and differs only in variant, so the two can be
        // compared side by side.
        KLink(
            "Vilkår og betingelser gjelder",
            modifier = paddingModifier,
            size = KLinkSize.MEDIUM,
            variant = KLinkVariant.STANDALONE,
            onClick = {},
        )

        Text(
            text = "Large standalone",
            modifier = paddingModifier,
            style = TiendaTheme.typography.q,
        )
        KLink(
            "Brukerbetingelser",
            modifier = paddingModifier,
            size = KLinkSize.LARGE,
            variant = KLinkVariant.STANDALONE,
            onClick = {},
        )
    }
}

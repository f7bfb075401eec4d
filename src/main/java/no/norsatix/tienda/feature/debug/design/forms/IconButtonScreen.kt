/*
 * Shows a debug screen with every icon button variant, each sample under a text label.
 * IconButtonScreen wraps the list in the shared toolbar-list scaffold, and iconButtonContent
 * supplies the rows: one text row first, then one row per variant that pairs a label with a
 * KIconButtonVariant drawn in that variant.
 */
package no.norsatix.tienda.feature.debug.design.forms

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.belretec.messenger.support.Spacing
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KIconButtonVariant
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KIconButtonVariant.Default
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KIconButtonVariant.OnCritical
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KIconButtonVariant.OnInfo
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KIconButtonVariant.OnSuccess
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KIconButtonVariant.OnWarning
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KIconButtonVariant.Spotlight
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.extensions.previewResourceHelper
import no.norsatix.tienda.feature.base.ComposeToolbarListBase

@Composable
fun IconButtonScreen(
    destinationsNavigator: DestinationsNavigator,
) {
    // The toolbar title is a fixed string returned from a lambda. The list body comes from
    // iconButtonContent, which can build the same rows in any LazyListScope.
    ComposeToolbarListBase(
        toolbarTitle = { "Icon Button" },
        listContent = { iconButtonContent() },
        destinationsNavigator = destinationsNavigator,
        resourceHelper = previewResourceHelper(),
        backgroundColor = TiendaTheme.semanticColors.background.primary,
    )
}

/**
 * Labels match variants by position only. itemsIndexed walks variants and reads titles[index], so
 * titles needs at least as many entries as variants. Both hold six now; for example, index 5 gives
 * Spotlight with the label "On Spotlight".
 */
fun LazyListScope.iconButtonContent() {
    // Same order as the titles below
    val variants = listOf(
        Default,
        OnCritical,
        OnWarning,
        OnInfo,
        OnSuccess,
        Spotlight,
    )
    val titles = listOf(
        "Default",
        "On Critical",
        "On Warning",
        "On Info",
        "On Success",
        "On Spotlight",
    )

    item {
        Text(
            text = "https://wiki.example/pages/IconButton",
            style = TiendaTheme.typography.body,
            modifier = Modifier.padding(Spacing.medium)
        )
    }

    itemsIndexed(variants) { index, variant ->
        Text(
            text = titles[index],
            style = TiendaTheme.typography.body,
            modifier = Modifier.padding(Spacing.medium)
        )

        // Every sample uses the same trash drawable, so only buttonVariant changes between rows.
        // The trailing lambda is empty, and the padding is horizontal only.
        KIconButtonVariant(
            iconResId = R.drawable.ic_trash,
            buttonVariant = variant,
            modifier = Modifier.padding(horizontal = Spacing.medium),
        ) { }
    }
}

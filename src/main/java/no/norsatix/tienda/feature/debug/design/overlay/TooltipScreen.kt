/*
 * Builds a debug screen that demonstrates the tooltip component. TooltipScreen passes
 * ComposeToolbarListBase a toolbar titled "Tooltip", the tooltipContent list builder, the
 * navigator and the primary background color. tooltipContent adds a single full-width, centered
 * row holding a KTooltip that wraps a primary button. Clicking the button shows the tooltip's
 * balloon aligned below it.
 */
package no.norsatix.tienda.feature.debug.design.overlay

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.belretec.messenger.support.SpacingTokens
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import no.norsatix.tienda.core.common.ui.compose.components.TiendaPrimaryButton
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KTooltip
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.rememberKTooltipBuilder
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.extensions.previewResourceHelper
import no.norsatix.tienda.feature.base.ComposeToolbarListBase

/**
 * resourceHelper comes from previewResourceHelper() rather than from the caller, so the navigator
 * is the only input the screen needs.
 */
@Composable
internal fun TooltipScreen(
    destinationsNavigator: DestinationsNavigator,
) = ComposeToolbarListBase(
    toolbarTitle = { "Tooltip" },
    listContent = { tooltipContent() },
    destinationsNavigator = destinationsNavigator,
    resourceHelper = previewResourceHelper(),
    backgroundColor = TiendaTheme.semanticColors.background.primary,
)

/**
 * Written as a LazyListScope extension so it can be passed directly as listContent, and it adds
 * exactly one item.
 */
fun LazyListScope.tooltipContent() {
    item {
        Box(
            modifier = Modifier.fillMaxWidth().padding(vertical = 64.dp),
            contentAlignment = Alignment.Center,
        ) {
            // The tooltip stays hidden until the button's onClick calls showAlignBottom on the
            // balloonWindow handle that KTooltip passes into content.
            KTooltip(
                builder = rememberKTooltipBuilder(text = "This is a tooltip"),
                content = { balloonWindow ->
                    TiendaPrimaryButton(
                        text = "Click me!",
                        onClick = { balloonWindow.showAlignBottom() },
                        modifier = Modifier.padding(horizontal = SpacingTokens.horizontalPadding),
                    )
                },
            )
        }
    }
}

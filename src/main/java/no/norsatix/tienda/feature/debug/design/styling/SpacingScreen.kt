/*
 * Shows a debug screen that lists each spacing token as a bar whose height equals the token, next
 * to the token's name and value. SpacingScreen puts spacingContent inside ComposeToolbarListBase
 * with a "Spacing" title and the theme's base background colour. spacingContent adds one row per
 * token, and SpacingPreview draws each row. The token name is written by hand in every call, so
 * each label must be kept in step with the value passed beside it.
 */
package no.norsatix.tienda.feature.debug.design.styling

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.Dp

import com.belretec.messenger.support.SpacingTokens
import com.ramcosta.composedestinations.annotation.Destination
import no.norsatix.tienda.feature.debug.design.feature.onboarding.DebugGraph
import com.ramcosta.composedestinations.navigation.DestinationsNavigator

import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.extensions.previewResourceHelper
import no.norsatix.tienda.feature.base.ComposeToolbarListBase
import no.norsatix.tienda.feature.debug.itemWithDivider

/**
 * Draws a row with an accent-coloured rectangle, followed by the label and the Dp value. Both are
 * centred vertically, and the content starts at the row's start edge.
 */
@Composable
private fun SpacingPreview(
    label: String,
    spacing: Dp,
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Modifier order matters here. Padding comes before background, so the SpacingTokens.tiny
        // inset around the bar stays uncoloured. Height and width then size only the coloured
        // area, to spacing tall and SpacingTokens.huge wide.
        Spacer(
            modifier = Modifier
                .padding(SpacingTokens.tiny)
                .background(
                    color = TiendaTheme.semanticColors.surface.accent,
                    shape = RectangleShape,
                )
                .height(spacing)
                .width(SpacingTokens.huge),
        )
        // The value part comes from Dp's own string form, so a Dp of 8 shows as "label, 8.0.dp".
        Text(
            text = "$label, $spacing",
            style = TiendaTheme.typography.body,
        )
    }
}

/**
 * Registered as a destination in DebugGraph. The navigator is only passed on to
 * ComposeToolbarListBase.
 */
@Destination<DebugGraph>
@Composable
fun SpacingScreen(destinationsNavigator: DestinationsNavigator) {
    val backgroundColor = TiendaTheme.semanticColors.background.base
    // The resource helper comes from previewResourceHelper rather than from a parameter of this
    // screen.
    val resourceHelper = previewResourceHelper()
    // The toolbar title is given as a lambda that always returns the fixed text "Spacing".
    ComposeToolbarListBase(
        toolbarTitle = { "Spacing" },
        listContent = { spacingContent() },
        destinationsNavigator = destinationsNavigator,
        resourceHelper = resourceHelper,
        backgroundColor = backgroundColor,
    )
}

/**
 * Adds fourteen rows, one per token listed here. The first row uses plain item and every later row
 * uses itemWithDivider. Rows appear in the order written, not in order of token size.
 */
fun LazyListScope.spacingContent() {
    item {
        SpacingPreview("SpacingTokens.tiny", SpacingTokens.tiny)
    }
    itemWithDivider {
        SpacingPreview("SpacingTokens.edge", SpacingTokens.edge)
    }
    itemWithDivider {
        SpacingPreview("SpacingTokens.extraLarge", SpacingTokens.extraLarge)
    }
    itemWithDivider {
        SpacingPreview("SpacingTokens.extraSmall", SpacingTokens.extraSmall)
    }
    itemWithDivider {
        SpacingPreview("SpacingTokens.huge", SpacingTokens.huge)
    }
    itemWithDivider {
        SpacingPreview("SpacingTokens.half", SpacingTokens.half)
    }
    itemWithDivider {
        SpacingPreview("SpacingTokens.large", SpacingTokens.large)
    }
    itemWithDivider {
        SpacingPreview("SpacingTokens.medium", SpacingTokens.medium)
    }
    itemWithDivider {
        SpacingPreview("SpacingTokens.quarter", SpacingTokens.quarter)
    }
    itemWithDivider {
        SpacingPreview("SpacingTokens.small", SpacingTokens.small)
    }
    itemWithDivider {
        SpacingPreview("SpacingTokens.softEdge", SpacingTokens.softEdge)
    }
    itemWithDivider {
        SpacingPreview("SpacingTokens.xLarge", SpacingTokens.xLarge)
    }
    itemWithDivider {
        SpacingPreview("SpacingTokens.xxLarge", SpacingTokens.xxLarge)
    }
    itemWithDivider {
        // To show another token, add one more itemWithDivider call with a label that matches the
        // token passed.
        SpacingPreview("SpacingTokens.xxxLarge", SpacingTokens.xxxLarge)
    }
}

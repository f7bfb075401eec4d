/*
 * Draws a loading skeleton: a search bar followed by elevated cards that hold bars painted with
 * shimmerEffect. CellShimmering stacks the sections, and each section nests ShimmerColumn,
 * ShimmerRow and ShimmerText. getColors supplies the same two theme colours to every shimmerEffect
 * call in this file.
 */
package no.norsatix.tienda.feature.base.shimmering

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import com.belretec.messenger.support.SpacingScale
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.CardType
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KCard
import no.norsatix.tienda.core.common.ui.compose.components.TiendaSearchBar
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.ui.shimmerEffect
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CellShimmering() {
    // The status-bar inset padding keeps the skeleton below the system bar, and spacing g
    // separates the sections.
    Column(
        modifier = Modifier.windowInsetsPadding(WindowInsets.statusBars).padding(SpacingScale.f),
        verticalArrangement = Arrangement.spacedBy(SpacingScale.g),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The bar gets empty strings, and the shimmer on its modifier stands in for real content.
        TiendaSearchBar(
            "",
            "",
            Modifier.shimmerEffect(colors = getColors()),
        )

        ShimmerCard(content = { BannerShimmering() })
        ShimmerCard(content = { CategoryShimmering() })
        // The end padding leaves the right-hand part of the row empty, so the line is shorter than
        // the full width.
        ShimmerText(Modifier.fillMaxWidth().padding(end = SpacingScale.n))

        ShimmerCard(content = { ProductShelfShimmering() })
    }
}

@Composable
private fun ShimmerCard(modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    KCard(
        modifier = modifier,
        type = CardType.ELEVATED,
    ) {
        content()
    }
}

/**
 * The default modifier carries padding f. A caller that passes plain Modifier, as the product
 * shelf does, gets no padding.
 */
@Composable
internal fun ShimmerColumn(
    modifier: Modifier = Modifier.padding(SpacingScale.f),
    content: @Composable ColumnScope.() -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(SpacingScale.f),
        horizontalAlignment = Alignment.CenterHorizontally,
        content = content,
    )
}

/**
 * Like ShimmerColumn, a caller that passes its own modifier replaces the default padding.
 */
@Composable
internal fun ShimmerRow(
    modifier: Modifier = Modifier.padding(SpacingScale.f),
    content: @Composable RowScope.() -> Unit,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(SpacingScale.f),
        verticalAlignment = Alignment.CenterVertically,
        content = content,
    )
}

/**
 * The empty text gives the bar the height of one text line. The caller's modifier comes first in
 * the chain, so any padding it adds sits outside the shimmer.
 */
@Composable
internal fun ShimmerText(modifier: Modifier = Modifier.fillMaxWidth()) {
    Text(
        text = "",
        modifier = modifier.shimmerEffect(colors = getColors()),
    )
}

@Composable
internal fun getColors(): List<Color> {
    return listOf(TiendaTheme.semanticColors.b.b, TiendaTheme.semanticColors.b.c)
}

@Composable
private fun BannerShimmering() {
    ShimmerColumn {
        ShimmerText(Modifier.fillMaxWidth().padding(end = SpacingScale.h))
        ShimmerText()
    }
}

@Composable
private fun CategoryShimmering() {
    ShimmerColumn {
        // The 320.dp top padding leaves a tall empty gap in the card above the first bar.
        ShimmerText(Modifier.fillMaxWidth().padding(top = 320.dp, end = SpacingScale.f))
        ShimmerText(Modifier.fillMaxWidth().padding(end = SpacingScale.l))
    }
}

/** Four rows of an image and three lines, each row followed by a one-unit divider. */
@Composable
private fun ProductShelfShimmering() {
    ShimmerColumn {
        // `0 until 4` runs four times, and the divider Box follows each row, including the last.
        for (row in 0 until 4) {
            // Passing Modifier drops ShimmerRow's default padding, so the outer ShimmerColumn's
            // padding is the only inset.
            ShimmerRow(Modifier) {
                // A fixed 64.dp square shimmers beside the three text bars.
                Box(Modifier.size(64.dp).shimmerEffect(getColors()))
                // The three bars differ only in end padding (f, l and j), so they end at different
                // points.
                ShimmerColumn(Modifier) {
                    ShimmerText(Modifier.fillMaxWidth().padding(end = SpacingScale.f))
                    ShimmerText(Modifier.fillMaxWidth().padding(end = SpacingScale.l))
                    ShimmerText(Modifier.fillMaxWidth().padding(end = SpacingScale.j))
                }
            }
            // The divider is a plain background in the theme's i.b colour and is not animated.
            Box(Modifier.fillMaxWidth().height(1.dp).background(TiendaTheme.semanticColors.i.b, RectangleShape))
        }
    }
}

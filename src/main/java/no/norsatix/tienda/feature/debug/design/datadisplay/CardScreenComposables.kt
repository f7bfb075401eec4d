/*
 * Builds the card samples as composable lazy-list item bodies. Each item draws a title in the
 * theme's sectionTitle style, padded by SpacingScale.e, and below it a KCard of one type at a
 * fixed 300 by 100 dp. Each item's card body is the empty ColumnScope lambda declared just before
 * it, so the samples show only the card's own surface and border, with nothing inside.
 */
package no.norsatix.tienda.feature.debug.design.datadisplay

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.Composable
import androidx.compose.foundation.lazy.LazyItemScope
import com.belretec.messenger.support.SpacingScale
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.CardType
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KCard
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme

/**
 * Each sample is a property that is initialised once with the object, so every read returns the
 * same lambda instance.
 */
object CardScreenComposables {
    // Empty card content
    internal val lambda_1: @Composable ColumnScope.() -> Unit = {}

    /**
     * Padding comes before size in the modifier chain. The card itself stays 300 by 100 dp, and
     * SpacingScale.c is added outside it on each side, so the item is 300 dp plus twice that value
     * wide.
     */
    internal val lambda_2: @Composable LazyItemScope.() -> Unit = {
        val typography = TiendaTheme.typography
        Text(
            text = "Elevated",
            modifier = Modifier.padding(SpacingScale.e),
            style = typography.sectionTitle
        )
        KCard(
            modifier = Modifier.padding(horizontal = SpacingScale.c).size(300.dp, 100.dp),
            type = CardType.ELEVATED,
            content = lambda_1
        )
    }

    // Empty card content
    internal val lambda_3: @Composable ColumnScope.() -> Unit = {}

    /**
     * No type argument is passed here, so this card uses whatever default KCard declares for its
     * type parameter.
     */
    internal val lambda_4: @Composable LazyItemScope.() -> Unit = {
        val typography = TiendaTheme.typography
        Text(
            text = "Fill with border",
            modifier = Modifier.padding(SpacingScale.e),
            style = typography.sectionTitle
        )
        KCard(
            modifier = Modifier.padding(horizontal = SpacingScale.c).size(300.dp, 100.dp),
            content = lambda_3
        )
    }

    // Empty card content
    internal val lambda_5: @Composable ColumnScope.() -> Unit = {}

    /**
     * Same layout and modifier chain as the elevated sample; only the CardType changes.
     */
    internal val lambda_6: @Composable LazyItemScope.() -> Unit = {
        val typography = TiendaTheme.typography
        Text(
            text = "Filled",
            modifier = Modifier.padding(SpacingScale.e),
            style = typography.sectionTitle
        )
        KCard(
            modifier = Modifier.padding(horizontal = SpacingScale.c).size(300.dp, 100.dp),
            type = CardType.FILLED,
            content = lambda_5
        )
    }

    // Empty card content
    internal val lambda_7: @Composable ColumnScope.() -> Unit = {}

    internal val lambda_8: @Composable LazyItemScope.() -> Unit = {
        val typography = TiendaTheme.typography
        Text(
            text = "No fill with border",
            modifier = Modifier.padding(SpacingScale.e),
            style = typography.sectionTitle
        )
        KCard(
            modifier = Modifier.padding(horizontal = SpacingScale.c).size(300.dp, 100.dp),
            type = CardType.NO_FILL_WITH_BORDER,
            content = lambda_7
        )
    }

    // Empty card content
    internal val lambda_9: @Composable ColumnScope.() -> Unit = {}

    /**
     * Like the other samples, the dashed card keeps its own empty content value, even though all
     * the content lambdas are identical.
     */
    internal val lambda_10: @Composable LazyItemScope.() -> Unit = {
        val typography = TiendaTheme.typography
        Text(
            text = "Dashed",
            modifier = Modifier.padding(SpacingScale.e),
            style = typography.sectionTitle
        )
        KCard(
            modifier = Modifier.padding(horizontal = SpacingScale.c).size(300.dp, 100.dp),
            type = CardType.DASHED,
            content = lambda_9
        )
    }
}

/*
 * Renders divider samples as lazy-list item bodies. Each item is a section title followed by a
 * KDivider built from a DividerType and an optional DividerColor. The titles use the sectionTitle
 * style with SpacingScale.e padding, matching the card samples, so the screens line up.
 */
package no.norsatix.tienda.feature.debug.design.datadisplay

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composable
import androidx.compose.foundation.lazy.LazyItemScope
import com.belretec.messenger.support.SpacingScale
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.DividerColor
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.DividerType
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KDivider
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme

object DividerScreenComposables {
    internal val lambda_1: @Composable LazyItemScope.() -> Unit = {
        val typography = TiendaTheme.typography
        Text(
            text = "Default",
            modifier = Modifier.padding(SpacingScale.e),
            style = typography.sectionTitle
        )
        KDivider(
            type = DividerType.DEFAULT,
            color = DividerColor.DEFAULT
        )
    }
    /**
     * Only the type is given, so the color falls back to whatever default KDivider declares for
     * that parameter.
     */
    internal val lambda_2: @Composable LazyItemScope.() -> Unit = {
        val typography = TiendaTheme.typography
        Text(
            text = "Subdued",
            modifier = Modifier.padding(SpacingScale.e),
            style = typography.sectionTitle
        )
        KDivider(
            type = DividerType.DEFAULT
        )
    }
    /**
     * Differs from the first sample only in DividerType.DASHED; the color is still passed
     * explicitly as DEFAULT.
     */
    internal val lambda_3: @Composable LazyItemScope.() -> Unit = {
        val typography = TiendaTheme.typography
        Text(
            text = "Dashed",
            modifier = Modifier.padding(SpacingScale.e),
            style = typography.sectionTitle
        )
        KDivider(
            type = DividerType.DASHED,
            color = DividerColor.DEFAULT
        )
    }
    /**
     * Draws the title alone with no divider under it, so the item ends right after the text.
     */
    internal val lambda_4: @Composable LazyItemScope.() -> Unit = {
        val typography = TiendaTheme.typography
        Text(
            text = "No divider",
            modifier = Modifier.padding(SpacingScale.e),
            style = typography.sectionTitle
        )
    }
}

/*
 * Supplies two headings, Medium and Small, as lazy-list item bodies. They draw only text, in the
 * theme's sizeTitle style, padded on every side by SpacingScale.e. No component follows the title
 * in either item.
 */
package no.norsatix.tienda.feature.debug.design.datadisplay

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.runtime.Composable
import androidx.compose.foundation.lazy.LazyItemScope
import com.belretec.messenger.support.SpacingScale
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme

object FilterChipScreenComposables {
    internal val lambda_1: @Composable LazyItemScope.() -> Unit = {
        val typography = TiendaTheme.typography
        Text(
            text = "Medium",
            modifier = Modifier.padding(SpacingScale.e),
            style = typography.sizeTitle
        )
    }
    /**
     * Identical to the Medium heading except for its text.
     */
    internal val lambda_2: @Composable LazyItemScope.() -> Unit = {
        val typography = TiendaTheme.typography
        Text(
            text = "Small",
            modifier = Modifier.padding(SpacingScale.e),
            style = typography.sizeTitle
        )
    }
}

/*
 * Holds four composable list-item lambdas for a product tile screen as lateinit properties, all
 * assigned in the init block. They alternate a CellSpacer with a section title, "Large" and then
 * "Medium", padded horizontally by SpacingTokens.contentPadding in the sectionTitle style.
 */
package no.norsatix.tienda.feature.debug.design.tiles

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.belretec.messenger.support.SpacingTokens

import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.ui.cell.compose.CellSpacer

internal object ComposableSingletonsProductTileScreenKt {
    /**
     * These properties are assigned only in init, which runs before any member of the object can
     * be read, so reading them never meets an uninitialised lateinit.
     */
    internal lateinit var `lambda-1`: @Composable LazyItemScope.() -> Unit

    internal lateinit var `lambda-2`: @Composable LazyItemScope.() -> Unit

    internal lateinit var `lambda-3`: @Composable LazyItemScope.() -> Unit

    internal lateinit var `lambda-4`: @Composable LazyItemScope.() -> Unit

    init {
        `lambda-1` = {
            CellSpacer()
        }
        `lambda-2` = {
            Text(
                "Large",
                modifier = Modifier.padding(horizontal = SpacingTokens.contentPadding),
                style = TiendaTheme.typography.sectionTitle,
            )
        }
        `lambda-3` = {
            CellSpacer()
        }
        `lambda-4` = {
            Text(
                "Medium",
                modifier = Modifier.padding(horizontal = SpacingTokens.contentPadding),
                style = TiendaTheme.typography.sectionTitle,
            )
        }
    }
}

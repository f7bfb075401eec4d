/*
 * Draws the fixed "Feature Components" heading as a lazy-list item. Because it extends
 * LazyItemScope, it can only be called inside a lazy list's item block.
 */
package no.norsatix.tienda.feature.debug.design.feature

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.belretec.messenger.support.SpacingScale
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme

@Composable
internal fun LazyItemScope.FeatureComponentsTitle() {
    // Padding of SpacingScale.e is applied on all sides, because padding is called with one value.
    Text(
        text = "Feature Components",
        modifier = Modifier.padding(SpacingScale.e),
        style = TiendaTheme.typography.b,
    )
}

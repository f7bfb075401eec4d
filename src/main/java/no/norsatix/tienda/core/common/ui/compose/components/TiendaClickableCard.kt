/*
 * Wraps KCard with a fixed corner radius and merges its children into one accessibility node. A
 * ripple click is added only when onClick is given; otherwise the modifier passes through
 * unchanged.
 */
package no.norsatix.tienda.core.common.ui.compose.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics

import com.belretec.messenger.support.ShapeRadii

import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KCard
import no.norsatix.tienda.core.common.ui.extensions.clickableRipple

@Composable
fun TiendaClickableCard(
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
    content: @Composable ColumnScope.() -> Unit
) {
    // The { it() } lambda calls the handler captured by let, so clickableRipple always gets a
    // non-null function.
    KCard(
        modifier = modifier
            .semantics(mergeDescendants = true) {}
            // Only clickable when a click handler is given
            .let { base -> onClick?.let { base.clickableRipple(onClick = { it() }) } ?: base },
        radius = ShapeRadii.a,
        content = content,
    )
}

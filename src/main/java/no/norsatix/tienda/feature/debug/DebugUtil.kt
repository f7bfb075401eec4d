/*
 * Lets a lazy list entry carry a leading divider, inset from the start by the content padding
 * token.
 */
package no.norsatix.tienda.feature.debug

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.belretec.messenger.support.SpacingTokens
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.DividerType
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KDivider

/**
 * Adds an [item] preceded by a divider to the [LazyListScope].
 */
fun LazyListScope.itemWithDivider(key: Any? = null, contentType: Any? = null, content: @Composable LazyItemScope.() -> Unit) {
    // The key and contentType pass straight to item, so the divider and its content form one lazy
    // item that is reused and moved as a unit.
    item(key, contentType) {
        KDivider(
            modifier = Modifier.padding(start = SpacingTokens.contentPadding),
            DividerType.DEFAULT,
        )
        content()
    }
}

package com.belretec.messenger.support

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * One row of the feature / block catalogues (no.norsatix.tienda.feature.debug.design.feature):
 * the content of a lazy list item, called with that item's scope.
 */
internal interface ComposeFunction {
    @Composable
    operator fun invoke(itemWithDivider: LazyItemScope)
}

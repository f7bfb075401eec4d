/*
 * Builds the item content lambda for a lazy list. For each index it looks up the page relative to
 * start and draws it inside a Box, passing along the selection callback, the reference time, the
 * formatter, the filter and the style.
 */
package com.belretec.messenger.support

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal fun lazyItemContent(
    model: PagingModel,
    start: Page,
    onSelect: Function1<Any?, Unit>,
    reference: TimeReference,
    selected: Long?,
    formatter: PageFormatter,
    filter: PageFilter,
    style: PageStyle,
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val page = model.pageAt(start, index)
    Box(androidx.compose.foundation.lazy.a.d(this, Modifier)) {
        PageContent(page, onSelect, reference.millis, selected, formatter, filter, style)
    }
}

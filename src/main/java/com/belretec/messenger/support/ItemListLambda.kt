/*
 * Fills an item list with one item per value of an index range. invoke wraps the captured range,
 * owner, scope, texts, sizes, content, style and theme in a RangeItemContent, then wraps that in a
 * ComposableBlock and registers it through items.
 */
package com.belretec.messenger.support

import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Lambda

class ItemListLambda(
    private val indices: IntRange,
    private val owner: ListOwner,
    private val scope: CoroutineScope,
    private val title: String,
    private val subtitle: String,
    private val padding: Int,
    private val spacing: Int,
    private val content: Function1<*, *>,
    private val style: ListStyle,
    private val theme: ListTheme,
) : Lambda<Unit>(1), Function1<ItemListScope, Unit> {

    override fun invoke(receiver: ItemListScope) {
        // count() walks the range, so 3..7 gives 5 items and an empty range such as 5..4 gives 0.
        val itemCount = indices.count()
        val itemContent = RangeItemContent(
            indices = indices,
            owner = owner,
            scope = scope,
            title = title,
            subtitle = subtitle,
            padding = padding,
            spacing = spacing,
            content = content,
            style = style,
            theme = theme,
        )
        // The receiver must be an ItemListContent; any other ItemListScope makes the cast throw
        // ClassCastException.
        val composableContent = ComposableBlock(1040623618, true, itemContent)
        (receiver as ItemListContent).items(itemCount, null, null, ItemDefaults.nullContentType, composableContent)
    }
}

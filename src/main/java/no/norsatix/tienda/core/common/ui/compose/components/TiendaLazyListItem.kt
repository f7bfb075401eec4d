/*
 * Provides list helpers for lazy columns. A space divider draws a full-width spacer only between
 * items. The tiendaItems builders register items through itemsIndexed, take a key that receives
 * the item first and the index second, and place an optional divider composable in the same item
 * slot after each row's content.
 */
package no.norsatix.tienda.core.common.ui.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import com.belretec.messenger.support.SpacingScale
import kotlinx.collections.immutable.ImmutableList
import no.norsatix.tienda.core.common.ui.extensions.isEmptyOrLastIndex

/**
 * Emits nothing when isDividerNeeded returns false. Otherwise it emits a full-width spacer of the
 * given height, with a background fill only when backgroundRole is non-null.
 */
@Composable
fun DefaultTiendaSpaceDivider(
    index: Int,
    listItems: ImmutableList<*>,
    height: Dp = SpacingScale.e,
    backgroundRole: Color? = null,
    additionalCheck: (() -> Boolean)? = null,
) {
    if (!isDividerNeeded(listItems, index, additionalCheck)) {
        return
    }

    Spacer(
        modifier =
            if (backgroundRole != null) {
                Modifier
                    .fillMaxWidth()
                    .background(backgroundRole)
                    .height(height)
                    ?: Modifier.fillMaxWidth().height(height)
            } else {
                Modifier.fillMaxWidth().height(height)
            },
    )
}

/**
 * False when listItems.isEmptyOrLastIndex(index) holds. Otherwise additionalCheck decides, and a
 * null check counts as true; for example, an additionalCheck returning false suppresses every
 * divider.
 */
@Composable
private fun isDividerNeeded(
    listItems: ImmutableList<*>,
    index: Int,
    additionalCheck: (() -> Boolean)?,
): Boolean = !listItems.isEmptyOrLastIndex(index) && (additionalCheck == null || additionalCheck())

/**
 * items with each item's content followed by divider(index); key takes the item first, then its index.
 */
inline fun <T> LazyListScope.tiendaItems(
    items: List<T>,
    noinline key: ((item: T, index: Int) -> Any)? = null,
    noinline contentType: (item: T) -> Any? = { null },
    crossinline divider: @Composable LazyItemScope.(index: Int) -> Unit = {},
    crossinline itemContent: @Composable LazyItemScope.(index: Int, item: T) -> Unit,
) = itemsIndexed(
    items = items,
    key = key?.let { itemKey -> { index: Int, item: T -> itemKey(item, index) } },
    contentType = { _, item -> contentType(item) },
) { index, item ->
    itemContent(index, item)
    // The divider is composed inside the same item after its content, so it scrolls with that row
    // and shares its key and content type.
    divider(index)
}

/**
 * Overload for content that ignores the position; it forwards key, contentType and divider
 * unchanged to the indexed version.
 */
inline fun <T> LazyListScope.tiendaItems(
    items: List<T>,
    noinline key: ((item: T, index: Int) -> Any)? = null,
    noinline contentType: (item: T) -> Any? = { null },
    crossinline divider: @Composable LazyItemScope.(index: Int) -> Unit = {},
    crossinline itemContent: @Composable LazyItemScope.(item: T) -> Unit,
) = tiendaItems(items, key, contentType, divider) { _, item -> itemContent(item) }

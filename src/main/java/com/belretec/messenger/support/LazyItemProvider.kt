/*
 * Adapts a lazy list's item source to ItemProvider: counts and content types come from
 * itemsSource, and keys come from keyIndexMap with itemsSource as a fallback. Each item renders
 * inside a pinnable wrapper tied to state.pinnedItems.
 */
package com.belretec.messenger.support

import androidx.compose.runtime.Composable

class LazyItemProvider(
    val state: ImageResult2,
    val itemsSource: LazyListBuilder,
    val keyIndexMap: KeyIndexMap
) : ItemProvider {

    override val itemCount: Int get() = itemsSource.intervals().size

    /**
     * keyIndexMap takes priority; itemsSource supplies the key only when the map returns null.
     */
    override fun getKey(index: Int): Any = keyIndexMap.getKey(index) ?: itemsSource.getKey(index)

    override fun getIndex(key: Any): Int = keyIndexMap.getIndex(key)

    override fun getContentType(index: Int): Any? = itemsSource.getContentType(index)

    @Composable
    override fun renderItem(index: Int, key: Any) {
        DimensionResources.pinnableItem(
            key,
            index,
            state.pinnedItems,
            ComposableLambdas.rememberLambda(726189336, ItemContentLambda(this, index, 7))
        )
    }

    /**
     * Providers are equal when their itemsSource values are equal, whatever their state or
     * keyIndexMap; hashCode uses the same field.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LazyItemProvider) return false
        return itemsSource == other.itemsSource
    }

    override fun hashCode(): Int {
        return itemsSource.hashCode()
    }
}

/*
 * Bundles what a list measurement produced: the measured items plus leading and trailing extras,
 * viewport size, spacing, visible range, total size, reverse flag and scroll state. Scroll offset,
 * pending scroll index and canScrollForward are vars and can change after construction.
 */
package com.belretec.messenger.support

/**
 * Measure result of a list layout; the [MeasuredLayout] members are delegated to [measureResult].
 */
class LazyListMeasureResult(
    val items: List<MeasuredListItem>,
    val viewportWidth: Int,
    val viewportHeight: Int,
    val mainAxisSpacing: Int,
    val layoutConfig: ListOrientation,
    val firstVisibleIndex: Int,
    val visibleItemCount: Int,
    val reverseLayout: Boolean,
    val totalSize: Int,
    val firstItem: MeasuredListItem?,
    val lastItem: MeasuredListItem?,
    var scrollOffset: Float,
    var pendingScrollIndex: Int,
    var canScrollForward: Boolean,
    val scrollState: ListScrollState,
    val measureResult: MeasuredLayout,
    val isVertical: Boolean,
    val leadingItems: List<MeasuredListItem> = emptyList(),
    val trailingItems: List<MeasuredListItem> = emptyList(),
    coroutineScope: LaunchScope
) : MeasuredLayout by measureResult {

    /**
     * Packs measureResult's width and height into a single Long through SizePacking.pack.
     */
    val size: Long
        get() = SizePacking.pack(measureResult.width, measureResult.height)
}

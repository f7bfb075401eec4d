/*
 * Measure result that forwards everything to base except placement, which sets the target's
 * priority, places the delegate's children, then prunes matching slot entries.
 */
package com.belretec.messenger.support

import androidx.compose.ui.layout.MeasureResult

class TrimmingCacheDelegate(
  val base: MeasureResult,
  val target: CacheState,
  val priority: Int,
  val delegate: MeasureResult
) : MeasureResult by base {

  override fun placeChildren() {
    target.priority = priority
    delegate.placeChildren()
    // Drops the target's entries that the filter matches
    CollectionFilters.filterInPlace(
      target.slots.entries,
      EntryFilter(target, 12),
      true
    )
  }
}

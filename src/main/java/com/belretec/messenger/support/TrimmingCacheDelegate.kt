package com.belretec.messenger.support

import androidx.compose.ui.unit.IntSize

class TrimmingCacheDelegate(
  val base: IntSize,
  val target: CacheState,
  val priority: Int,
  val delegate: IntSize
) : IntSize by base {

  override fun place() {
    // Priority is set before the delegate places, so placement sees the new value.
    target.priority = priority
    delegate.place()
    // Drops the target's entries that the filter matches
    CollectionFilters.filterInPlace(
      target.slots.entries,
      EntryFilter(target, 12),
      true
    )
  }
}

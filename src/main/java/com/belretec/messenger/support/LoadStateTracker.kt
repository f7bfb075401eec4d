/*
 * Keeps one mutable LoadState per load type, each starting at LoadState.Idle.initial; callers
 * update one slot with setState or all three with setStates, read one with getState, and take a
 * LoadStates copy with snapshot.
 */
package com.belretec.messenger.support

class LoadStateTracker {
  var refresh: LoadState = LoadState.Idle.initial
  var prepend: LoadState  = LoadState.Idle.initial
  var append: LoadState = LoadState.Idle.initial

  // Load type ordinals: 0 = refresh, 1 = prepend, 2 = append.
  fun getState(loadType: LoadType): LoadState {
    // Matching on ordinal holds only while LoadType declares refresh, prepend, append in that
    // order; any other ordinal throws.
    return when (loadType.ordinal) {
      0 -> refresh
      1 -> prepend
      2 -> append
      else -> throw NoWhenBranchMatchedException()
    }
  }

  fun setStates(states: LoadStates) {
    refresh = states.refresh
    append = states.append
    prepend = states.prepend
  }

  fun setState(type: LoadType, state: LoadState) {
    when (type.ordinal) {
      0 -> refresh = state
      1 -> prepend = state
      2 -> append = state
      else -> throw NoWhenBranchMatchedException()
    }
  }

  fun snapshot(): LoadStates {
    return LoadStates(
      refresh = refresh,
      prepend = prepend,
      append = append
    )
  }
}

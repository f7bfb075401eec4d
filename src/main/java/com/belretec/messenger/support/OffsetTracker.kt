package com.belretec.messenger.support

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

/** Holds the offset a gesture records, as observable state. */
class OffsetTracker(val offset: MutableState<Offset>)

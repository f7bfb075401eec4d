package com.belretec.messenger.support

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerId

/** The pointer being tracked (null when none is down) and its last position. */
class TrackingState(var activeTrack: PointerId?, var trackPosition: Offset)

package com.belretec.messenger.support

import androidx.compose.runtime.State

/** Holds a tracked size (a State of Size2) and whether tracking is active; ResetFlagAction reads the size and clears the flag. */
class SizeTracker(@JvmField val size: State<Size2>, @JvmField var active: Boolean)

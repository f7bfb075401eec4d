/*
 * Carries per-child row or column layout settings: a weight (default 0), a fill flag (default
 * true), and optional cross-axis alignment and flow layout data.
 */
package com.belretec.messenger.support

import androidx.compose.foundation.layout.CrossAxisAlignment
import androidx.compose.foundation.layout.FlowLayoutData

internal data class RowColumnParentData(
    var weight: Float = 0f,
    var fill: Boolean = true,
    var crossAxisAlignment: CrossAxisAlignment? = null,
    val flowLayoutData: FlowLayoutData? = null,
)

/*
 * Maps each LayerPosition to a composable lambda; the default LinkedHashMap keeps insertion order.
 */
package com.belretec.messenger.support

import androidx.compose.runtime.Composer
import com.mapbox.maps.LayerPosition

import java.util.LinkedHashMap

data class LayerPositionedContent(val entries: Map<LayerPosition, (Composer, Int) -> Unit> = LinkedHashMap())

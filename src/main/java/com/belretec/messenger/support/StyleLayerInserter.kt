/*
 * Binds a layer to a map style, positioned relative to an optional layer id above or below it.
 */
package com.belretec.messenger.support

import com.mapbox.maps.LayerPosition
import com.mapbox.maps.MapboxStyleManager

class StyleLayerInserter(
    var style: MapboxStyleManager,
    val aboveLayerId: String?,
    val belowLayerId: String?
) {
    fun addTo(layer: StyleLayer) {
        // aboveLayerId wins when both are set; if neither is set, no position is passed.
        when {
            aboveLayerId != null -> {
                layer.bindTo(style, LayerPosition(aboveLayerId, 
						null, null))
            }
            belowLayerId != null -> {
                layer.bindTo(style, LayerPosition(null,
						belowLayerId, null))
            }
            else -> layer.bindTo(style, null)
        }
    }
}

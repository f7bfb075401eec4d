/*
 * An abstract map layer description. Subclasses give the id and type name, sourceId is set later,
 * and bindTo records the style and position together.
 */
package com.belretec.messenger.support

import com.mapbox.maps.LayerPosition
import com.mapbox.maps.MapboxStyleManager

/**
 * A map style layer: its id, the source it draws from and its type name. Binding it to a style keeps that style and
 * the position asked for (null: on top); the stand-in's style draws nothing.
 */
abstract class StyleLayer {
    abstract val layerId: String

    /**
     * Reading it before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var sourceId: String

    var style: MapboxStyleManager? = null
        private set

    var position: LayerPosition? = null
        private set

    abstract fun layerType(): String

    fun bindTo(style: MapboxStyleManager, position: LayerPosition?) {
        this.style = style
        this.position = position
    }
}

/*
 * A map style layer of type "circle", tied to a layer id and a source id.
 */
package com.belretec.messenger.support

class CircleLayer(layerId: String, sourceId: String) : StyleLayer(), CircleLayerSpec {
    override val layerId: String = layerId

    companion object Object {
    }

    init {
        this.sourceId = sourceId
    }

    override fun layerType(): String {
        return "circle";
    }
}

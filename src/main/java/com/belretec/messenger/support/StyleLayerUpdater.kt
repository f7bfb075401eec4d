/*
 * Applies a layer state to a map style and serves as a callback that receives the style manager.
 * The constructor taking the owner first selects mode 1, which only calls applyState. Mode 0 adds
 * slot redirection for slot states and records that the state was applied.
 */
package com.belretec.messenger.support

import com.mapbox.bindgen.Value
import com.mapbox.maps.MapboxStyleManager

class StyleLayerUpdater private constructor(
    @JvmField val mode: Int,
    @JvmField val state: LayerState,
    @JvmField val owner: StyleLayerElement,
) : (MapboxStyleManager) -> Unit {

    constructor(owner: StyleLayerElement, state: LayerState) : this(1, state, owner)

    // Mode 0 first moves the element's layers into the requested slot, then marks the state as applied.
    constructor(state: LayerState, owner: StyleLayerElement) : this(0, state, owner)

    override fun invoke(style: MapboxStyleManager) {
        when (mode) {
            0 -> {
                when (state) {
                    is SlotLayerState -> {
                        // Slot states require the owner to be a SlottedLayerElement, or the cast
                        // throws. Each redirected layer id gets its slot property set, and any
                        // error is passed to the logger.
                        for (layerId in (owner as SlottedLayerElement).layerConfig.layerIdRedirects) {
                            style.setStyleLayerProperty(layerId, "slot", Value(state.slotName)).onError(
                                LayerPropertyErrorLogger(layerId, 2)
                            )
                        }
                    }
                }

                owner.applyState(style, state)

                // This flag is set only on the mode 0 path, after applyState returns.
                owner.isStateApplied = true
            }

            else -> owner.applyState(style, state)
        }
    }

}

/*
 * Holds a mutable point and flag, and setting location does not update hasLocation.
 */
package com.belretec.messenger.support

import com.mapbox.geojson.Point

class GeoPointState {
    @JvmField
    var location: Point? = null

    @JvmField
    var hasLocation: Boolean = false

    companion object
}

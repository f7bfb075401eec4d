/*
 * Declares a class whose constructor takes a MapboxMap without keeping it as a property.
 */
package com.belretec.messenger.support

import com.mapbox.maps.MapboxMap

class MapInitializer(mapboxMap: MapboxMap)

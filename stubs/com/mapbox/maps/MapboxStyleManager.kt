// Stand-in for Mapbox Maps' com.mapbox.maps.MapboxStyleManager (not served here): the manager of a map's style; the
// stand-in draws no style, so it holds nothing.
package com.mapbox.maps

open class MapboxStyleManager

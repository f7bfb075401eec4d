// Stand-in for Mapbox Maps' com.mapbox.maps.MapboxMap (not served here): the map controller a MapView gives; the stand-in
// renders nothing, so it holds nothing.
package com.mapbox.maps

class MapboxMap internal constructor()

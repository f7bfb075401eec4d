// Stand-in for Mapbox Maps' com.mapbox.maps.LayerPosition (not served here): where a style layer goes, above or below
// a named layer or at an index; equal when all three are.
package com.mapbox.maps

data class LayerPosition(val above: String?, val below: String?, val at: Int?)

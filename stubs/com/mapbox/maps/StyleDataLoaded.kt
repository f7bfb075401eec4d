// Stand-in for Mapbox Maps' com.mapbox.maps.StyleDataLoaded (not served here): the event that a part of a style has
// loaded, and which part.
package com.mapbox.maps

data class StyleDataLoaded(val type: StyleDataLoadedType)

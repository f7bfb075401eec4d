// Stand-in for Mapbox Maps' com.mapbox.maps.StyleDataLoadedType (not served here): which part of a style has loaded.
package com.mapbox.maps

enum class StyleDataLoadedType {
    STYLE,
    SPRITE,
    SOURCES,
}

// Stand-in for Mapbox Maps' com.mapbox.maps.plugin.viewport.transition.ViewportTransition (not served here): a move of
// the map's viewport from one state to another.
package com.mapbox.maps.plugin.viewport.transition

interface ViewportTransition

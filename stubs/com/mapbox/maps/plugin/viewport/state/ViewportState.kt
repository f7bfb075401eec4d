// Stand-in for Mapbox Maps' com.mapbox.maps.plugin.viewport.state.ViewportState (not served here): a state the map's
// viewport can be in.
package com.mapbox.maps.plugin.viewport.state

interface ViewportState

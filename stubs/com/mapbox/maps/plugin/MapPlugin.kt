// Stand-in for Mapbox Maps' com.mapbox.maps.plugin.MapPlugin (not served here): the type of the map's plugins.
package com.mapbox.maps.plugin

interface MapPlugin

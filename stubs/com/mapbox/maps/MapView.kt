// Stand-in for Mapbox Maps' com.mapbox.maps.MapView (not served here). The real view renders the
// map; this one draws nothing and only carries the map's plugins (the gestures settings) for
// MapEffect blocks and the Compose MapboxMap, which reads them when handling touches.
package com.mapbox.maps

import android.content.Context
import android.widget.FrameLayout
import com.mapbox.maps.plugin.gestures.GesturesPlugin

class MapView(context: Context) : FrameLayout(context) {
    internal val gesturesPlugin = GesturesPlugin()
}

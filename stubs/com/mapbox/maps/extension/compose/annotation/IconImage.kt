// Stand-in for maps-compose's com.mapbox.maps.extension.compose.annotation.IconImage and
// rememberIconImage (not served here). The real one turns the painter into a bitmap for the map's
// style; here the painter is kept and drawn as it is by the PointAnnotation stand-in.
package com.mapbox.maps.extension.compose.annotation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.painter.Painter

class IconImage(val key: Any, val painter: Painter)

/** key identifies the image, so the IconImage is made once per key and reused. */
@Composable
fun rememberIconImage(key: Any, painter: Painter): IconImage = remember(key) { IconImage(key, painter) }

// Stand-in for Mapbox Maps' com.mapbox.maps.Style (not served here): a map's loaded style; the stand-in draws no style.
package com.mapbox.maps

class Style : MapboxStyleManager()

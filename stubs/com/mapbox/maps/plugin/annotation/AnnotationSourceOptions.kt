// Stand-in for Mapbox Maps' com.mapbox.maps.plugin.annotation.AnnotationSourceOptions (not served here): the options of
// the GeoJSON source that holds an annotation manager's annotations.
package com.mapbox.maps.plugin.annotation

class AnnotationSourceOptions

// Stand-in for Mapbox Maps' com.mapbox.maps.GeoJSONSourceData (not served here): the data of a GeoJSON source, one of
// a geometry, a feature, a list of features or a GeoJSON string; a getter of another kind throws.
package com.mapbox.maps

import com.mapbox.geojson.Feature
import com.mapbox.geojson.Geometry

class GeoJSONSourceData private constructor(val typeInfo: Type, private val contents: Any) {
    enum class Type {
        GEOMETRY,
        FEATURE,
        LIST,
        STRING,
    }

    val geometry: Geometry
        get() = contents(Type.GEOMETRY) as Geometry

    val feature: Feature
        get() = contents(Type.FEATURE) as Feature

    @Suppress("UNCHECKED_CAST")
    val list: List<Feature>
        get() = contents(Type.LIST) as List<Feature>

    val string: String
        get() = contents(Type.STRING) as String

    private fun contents(type: Type): Any {
        check(typeInfo == type) { "GeoJSONSourceData holds a $typeInfo, not a $type" }
        return contents
    }

    companion object {
        @JvmStatic
        fun valueOf(value: Geometry): GeoJSONSourceData = GeoJSONSourceData(Type.GEOMETRY, value)

        @JvmStatic
        fun valueOf(value: Feature): GeoJSONSourceData = GeoJSONSourceData(Type.FEATURE, value)

        @JvmStatic
        fun valueOf(value: List<Feature>): GeoJSONSourceData = GeoJSONSourceData(Type.LIST, value)

        @JvmStatic
        fun valueOf(value: String): GeoJSONSourceData = GeoJSONSourceData(Type.STRING, value)
    }
}

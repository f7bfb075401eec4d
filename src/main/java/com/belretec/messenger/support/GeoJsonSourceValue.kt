/*
 * Wraps Mapbox GeoJSON source data and gives it value semantics. The secondary constructors accept
 * a string, a feature, a feature list or a geometry. Equality, hashing and text output all go
 * through the stored type tag and its matching payload.
 */
package com.belretec.messenger.support

import com.mapbox.geojson.Feature
import com.mapbox.geojson.Geometry
import com.mapbox.maps.GeoJSONSourceData
import com.mapbox.maps.GeoJSONSourceData.Type
import java.util.Objects

    class GeoJsonSourceValue(val source: GeoJSONSourceData) {
      constructor(value: String) : this(GeoJSONSourceData.valueOf(value))
      constructor(value: Feature) : this(GeoJSONSourceData.valueOf(value))
      constructor(value: List<Feature>) : this(GeoJSONSourceData.valueOf(value))
      constructor(value: Geometry) : this(GeoJSONSourceData.valueOf(value))

      val value: Any?
        get() {
          // Returns the payload for the stored type tag; any other tag yields null.
          return when (source.typeInfo) {
              Type.FEATURE -> source.feature
              Type.GEOMETRY -> source.geometry
              Type.LIST -> source.list
              Type.STRING -> source.string
              else -> null
          }
        }

      override fun equals(other: Any?): Boolean {
        // Checks the tag before the payload, so a string wrapper and a feature wrapper are never
        // equal, even when they describe the same shape.
        return other is GeoJsonSourceValue && source.typeInfo == other.source.typeInfo && value == other.value
      }

      override fun hashCode(): Int {
        return Objects.hash(source.typeInfo, value)
      }

      override fun toString(): String {
        return when (source.typeInfo) {
            Type.FEATURE -> source.feature.toJson()
            Type.GEOMETRY -> source.geometry.toJson()
            Type.LIST -> source.list.toString()
            // The !! throws if a string-tagged source holds no string.
            Type.STRING -> source.string!!
            else -> "unknown"

        }
      }

      companion object {
        @JvmField
        val EMPTY: GeoJsonSourceValue = GeoJsonSourceValue("")
      }
    }

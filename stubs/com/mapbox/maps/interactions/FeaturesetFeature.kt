// Stand-in for Mapbox Maps' com.mapbox.maps.interactions.FeaturesetFeature (not served here): a feature of a
// featureset, with its state, the GeoJSON feature it came from and that feature's properties as JSON.
package com.mapbox.maps.interactions

import com.mapbox.geojson.Feature
import org.json.JSONObject

/**
 * The SDK's FeaturesetFeature also carries an id and a geometry, which this one lacks.
 */
class FeaturesetFeature<FS : FeatureState>(
    val state: FS,
    val originalFeature: Feature,
) {
    val properties: JSONObject
        get() = JSONObject(originalFeature.properties()?.toString() ?: "{}")
}

/*
 * Wraps a map featureset feature and reads its cluster properties once, at construction. A missing
 * property falls back to an empty id, a zero count or an empty abbreviated count. Equality and the
 * hash code cover the wrapped feature and every derived field, so two wrappers are equal only when
 * all five match.
 */
package com.belretec.messenger.support

import com.mapbox.geojson.Feature
import com.mapbox.maps.interactions.FeatureState
import com.mapbox.maps.interactions.FeaturesetFeature
import java.util.Objects

class ClusterFeature(val featuresetFeature: FeaturesetFeature<FeatureState>) {
    val originalFeature: Feature = featuresetFeature.originalFeature
    val clusterId: String = featuresetFeature.properties.optString("cluster_id", "")
    val pointCount: Long = featuresetFeature.properties.optLong("point_count", 0)
    val pointCountAbbreviated: String = featuresetFeature.properties.optString("point_count_abbreviated", "")

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Compares exact classes, so an instance of a subclass never equals a ClusterFeature.
        if (ClusterFeature::class.java != other?.javaClass) return false
        other as ClusterFeature
        if (featuresetFeature != other.featuresetFeature) return false
        if (originalFeature != other.originalFeature) return false
        if (clusterId != other.clusterId) return false
        if (pointCount != other.pointCount) return false
        if (pointCountAbbreviated != other.pointCountAbbreviated) return false
        return true
    }

    override fun hashCode(): Int =
        Objects.hash(featuresetFeature, clusterId, pointCount, pointCountAbbreviated, originalFeature)
}

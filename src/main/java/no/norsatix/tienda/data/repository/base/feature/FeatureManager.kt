/*
 * Declares reading and writing of features; isFeatureEnabled returns the given default whenever
 * the feature is missing, has a null value or gives no boolean reading.
 */
package no.norsatix.tienda.data.repository.base.feature

import kotlinx.coroutines.flow.Flow
import no.norsatix.tienda.data.repository.base.feature.model.Feature
import no.norsatix.tienda.data.repository.base.feature.model.FeatureIdentifier

interface FeatureManager {
    val featuresFlow: Flow<List<Feature>>

    fun clearLocalValue(key: String)

    /**
     * A null result is what lets isFeatureEnabled fall back to its default.
     */
    fun getFeature(feature: FeatureIdentifier): Feature?

    fun isFeatureEnabled(feature: FeatureIdentifier, default: Boolean): Boolean = getFeature(feature)?.value?.asBoolean() ?: default

    fun setRemoteExperiments(experiments: Map<String, Any>)

    fun setRemoteFlags(flags: Map<String, Any>)

    fun updateLocalValue(key: String, value: Any)
}

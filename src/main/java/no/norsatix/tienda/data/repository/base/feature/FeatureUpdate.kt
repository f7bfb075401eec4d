/*
 * Describes a feature change: rebuild one feature by key from its current value, or rewrite the
 * whole list.
 */
package no.norsatix.tienda.data.repository.base.feature

import no.norsatix.tienda.data.repository.base.feature.model.Feature

sealed interface FeatureUpdate {
    class Update(val key: String, val action: (Feature?) -> Feature) : FeatureUpdate
    class BatchUpdate(val action: (MutableList<Feature>?) -> List<Feature>) : FeatureUpdate
}

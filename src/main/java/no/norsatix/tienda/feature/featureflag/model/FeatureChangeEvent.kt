/*
 * Assortment event that pairs a nullable value with the feature flag it concerns.
 */
package no.norsatix.tienda.feature.featureflag.model

import com.belretec.messenger.support.AssortmentEvent

data class FeatureChangeEvent(val value: Any?, val feature: FeatureFlag) : AssortmentEvent

/*
 * Bundles a pill's variant, size and shape into one serializable value, defaulting shape to
 * capsule.
 */
package no.norsatix.tienda.core.common.ui.compose.components.kolibri

import kotlinx.serialization.Serializable

@Serializable
data class KPillType(
    val variant: KPillVariant,
    val size: KPillSize,
    val shape: KPillShape = KPillShape.CAPSULE,
)

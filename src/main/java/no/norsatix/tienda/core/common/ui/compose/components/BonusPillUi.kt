/*
 * Serializable data for one bonus pill; the spoken text defaults to the visible text when omitted.
 */
package no.norsatix.tienda.core.common.ui.compose.components

import kotlinx.serialization.Serializable
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KPillType

@Serializable
data class BonusPillUi(
    val text: String,
    val accessibilityText: String = text,
    val kPillType: KPillType,
    val bonusThresholdReached: Boolean,
)

/*
 * Value holder for one onboarding balloon: its texts, optional button and sequence labels, target
 * rectangle, tail position and corner flag.
 */
package no.norsatix.tienda.core.common.ui.compose.components

import androidx.compose.ui.geometry.Rect

data class OnboardingBalloonData(
    val title: String,
    val description: String,
    val buttonText: String?,
    val sequenceText: String?,
    val destRect: Rect,
    val tailPosition: TailPosition,
    val showCornerRadius: Boolean
)

package no.norsatix.tienda.feature.base

import com.ramcosta.composedestinations.spec.DirectionDestinationSpec
import no.norsatix.tienda.app.Badge

/**
 * Badge is nullable; null means the tab shows no badge.
 */
data class BottomBarDestination(
    val direction: DirectionDestinationSpec,
    val iconRes: Int,
    val label: String,
    val badge: Badge?,
)

/*
 * Holds one bottom bar entry: its destination, icon resource, label and optional badge.
 */
package no.norsatix.tienda.feature.base

import com.ramcosta.composedestinations.spec.DestinationSpec
import no.norsatix.tienda.app.Badge

data class BottomBarDestination(
    val direction: DestinationSpec,
    val iconRes: Int,
    val label: String,
    val badge: Badge?,
)

package no.norsatix.tienda.feature.base

import com.belretec.messenger.support.Jp
import com.belretec.messenger.support.uv2

/**
 * Badge is nullable; null means the tab shows no badge.
 */
data class BottomBarDestination(
    val direction: uv2,
    val iconRes: Int,
    val label: String,
    val badge: Jp?,
)

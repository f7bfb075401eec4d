/*
 * Wraps a Balloon.Builder so a preconfigured tooltip can be passed around.
 */
package no.norsatix.tienda.core.common.ui.compose.components.kolibri

import com.skydoves.balloon.Balloon

data class KTooltipBuilder(
    val builder: Balloon.Builder,
)

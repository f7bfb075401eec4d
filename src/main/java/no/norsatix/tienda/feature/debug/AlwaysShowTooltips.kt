/*
 * Data-class UiEvent holding one flag for whether tooltips are always shown.
 */
package no.norsatix.tienda.feature.debug

import com.belretec.messenger.support.UiEvent

data class AlwaysShowTooltips(val show: Boolean) : UiEvent

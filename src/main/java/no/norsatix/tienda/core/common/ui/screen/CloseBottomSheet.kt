/*
 * A stateless singleton UI event that carries no data.
 */
package no.norsatix.tienda.core.common.ui.screen

import com.belretec.messenger.support.UiEvent

object CloseBottomSheet : UiEvent

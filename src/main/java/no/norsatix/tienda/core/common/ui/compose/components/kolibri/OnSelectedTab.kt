/*
 * Wraps a TiendaTab in an AssortmentEvent, so it can go wherever such events are accepted.
 */
package no.norsatix.tienda.core.common.ui.compose.components.kolibri

import com.belretec.messenger.support.AssortmentEvent
import no.norsatix.tienda.core.common.ui.compose.model.tab.TiendaTab

class OnSelectedTab(val tiendaTab: TiendaTab) : AssortmentEvent

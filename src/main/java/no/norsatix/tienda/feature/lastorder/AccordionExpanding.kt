/*
 * Event carrying an accordion item; LastOrderViewModel passes it to the use case's
 * setAccordionState.
 */
package no.norsatix.tienda.feature.lastorder

import com.belretec.messenger.support.AssortmentEvent
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KAccordionItem

data class AccordionExpanding(
    val item: KAccordionItem,
) : AssortmentEvent

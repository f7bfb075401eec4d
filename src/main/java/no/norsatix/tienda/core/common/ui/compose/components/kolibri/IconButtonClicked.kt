/*
 * A stateless singleton AssortmentEvent, so every use refers to one object.
 */
package no.norsatix.tienda.core.common.ui.compose.components.kolibri

import com.belretec.messenger.support.AssortmentEvent

object IconButtonClicked : AssortmentEvent

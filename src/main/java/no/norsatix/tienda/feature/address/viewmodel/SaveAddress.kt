/*
 * A singleton AssortmentEvent with no data, so every use shares one instance.
 */
package no.norsatix.tienda.feature.address.viewmodel

import com.belretec.messenger.support.AssortmentEvent

object SaveAddress : AssortmentEvent

/*
 * Event that carries a scanned barcode string as an AssortmentEvent.
 */
package no.norsatix.tienda.feature.products.barcode.model

import com.belretec.messenger.support.AssortmentEvent

internal data class BarcodeFound(val barcode: String) : AssortmentEvent

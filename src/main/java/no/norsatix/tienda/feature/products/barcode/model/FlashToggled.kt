/*
 * Singleton event with no data, sent when the flash toolbar button is tapped.
 */
package no.norsatix.tienda.feature.products.barcode.model

import com.belretec.messenger.support.AssortmentEvent

internal object FlashToggled : AssortmentEvent

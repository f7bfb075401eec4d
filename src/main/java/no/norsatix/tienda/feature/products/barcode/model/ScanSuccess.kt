/*
 * Singleton marker with no members that implements no event interface.
 */
package no.norsatix.tienda.feature.products.barcode.model

object ScanSuccess

/*
 * Two kinds of address: Regular or Archipelago.
 */
package no.norsatix.tienda.feature.address.model

enum class AddressType {
    Regular,
    Archipelago
}

/*
 * Holds the possibly null title read from a fetched block document.
 */
package no.norsatix.tienda.data.repository.user

internal data class Profile(val title: String?)

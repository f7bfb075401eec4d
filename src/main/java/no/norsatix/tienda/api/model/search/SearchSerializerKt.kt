/*
 * Holds the key whose presence makes SearchSerializer decode a result as mixed.
 */
package no.norsatix.tienda.api.model.search

const val TYPE = "type"

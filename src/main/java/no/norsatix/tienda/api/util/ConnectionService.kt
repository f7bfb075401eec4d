/*
 * Declares an interface with no members, so it places no requirements on implementers.
 */
package no.norsatix.tienda.api.util

interface ConnectionService {
}

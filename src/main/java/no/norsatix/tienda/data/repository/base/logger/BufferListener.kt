/*
 * Declares an interface with no members to implement.
 */
package no.norsatix.tienda.data.repository.base.logger

interface BufferListener

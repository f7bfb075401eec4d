/*
 * A Throwable subtype with no message or cause, distinguished only by its type.
 */
package no.norsatix.tienda.data.repository.user

class ResendEmailException : Throwable()

/*
 * A throwable with no message or cause of its own.
 */
package no.norsatix.tienda.data.usecase.address

class UserNotLoggedInException : Throwable()

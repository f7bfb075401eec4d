/*
 * Sealed root of the login states, so a when over it can be exhaustive.
 */
package no.norsatix.tienda.feature.authentication.model

sealed class LoginResponse

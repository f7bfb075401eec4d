/*
 * Idle LoginResponse state: a singleton whose toString returns its bare name.
 */
package no.norsatix.tienda.feature.authentication.model

data object LoginIdle : LoginResponse() {
    override fun toString(): String {
        return "LoginIdle"
    }
}

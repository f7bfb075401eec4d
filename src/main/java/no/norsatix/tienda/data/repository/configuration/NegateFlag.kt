/*
 * Returns the logical inverse of a boolean flag and never actually suspends.
 */
package no.norsatix.tienda.data.repository.configuration

internal class NegateFlag {
    suspend operator fun invoke(value: Boolean): Boolean {
        return !value
    }
}

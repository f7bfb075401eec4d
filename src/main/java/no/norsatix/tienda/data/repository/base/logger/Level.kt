/*
 * Declares four levels; ordinals follow declaration order, NONE first, BODY last.
 */
package no.norsatix.tienda.data.repository.base.logger

enum class Level {
    NONE,
    BASIC,
    HEADERS,
    BODY
}

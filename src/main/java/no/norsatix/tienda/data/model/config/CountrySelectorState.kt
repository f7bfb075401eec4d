/*
 * Whether a country must be chosen, possibly because of a language discrepancy.
 */
package no.norsatix.tienda.data.model.config

enum class CountrySelectorState {
    NOT_NEEDED,
    NEED,
    NEED_DUE_TO_LANGUAGE_DISCREPANCY,
}

/*
 * Holds one symbol entry, with each field optional and null by default.
 */
package no.norsatix.tienda.core.ui.model.product

data class Symbol(
    val code: String? = null, val description: String? = null, val imageUrl: String? = null
)

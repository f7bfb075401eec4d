/*
 * Lists the two search bar types, Static and Search.
 */
package no.norsatix.tienda.core.common.ui.compose.components

enum class SearchBarType {
    Static,
    Search,
}

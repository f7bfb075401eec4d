/*
 * Lists the three toolbar options a screen can choose from.
 */
package no.norsatix.tienda.core.common.ui.screen

enum class TiendaScreenToolbar {
    None,
    Close,
    Back
}

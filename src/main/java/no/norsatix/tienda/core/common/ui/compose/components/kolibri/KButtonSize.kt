/*
 * Size choices for K buttons: three fixed steps plus FLEXIBLE.
 */
package no.norsatix.tienda.core.common.ui.compose.components.kolibri

enum class KButtonSize {
    SMALL,
    MEDIUM,
    LARGE,
    FLEXIBLE;
}

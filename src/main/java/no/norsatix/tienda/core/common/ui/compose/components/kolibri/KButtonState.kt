/*
 * The two states a K button can be in: DEFAULT or LOADING.
 */
package no.norsatix.tienda.core.common.ui.compose.components.kolibri

enum class KButtonState {
    DEFAULT,
    LOADING
}

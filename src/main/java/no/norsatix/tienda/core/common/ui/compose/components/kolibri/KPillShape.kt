package no.norsatix.tienda.core.common.ui.compose.components.kolibri

/**
 * Shape of a pill
 */
enum class KPillShape {
    /**
     * Pill that is fully rounded
     */
    CAPSULE,

    /**
     * Pill that is fully rounded except for the right side
     */
    OPEN_RIGHT,
}

/*
 * Two link sizes, each mapped by KLink to theme typography.
 */
package no.norsatix.tienda.core.common.ui.compose.components.kolibri

public enum class KLinkSize { MEDIUM, LARGE }

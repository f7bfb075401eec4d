/*
 * Link variants; KLink underlines INLINE and leaves STANDALONE plain.
 */
package no.norsatix.tienda.core.common.ui.compose.components.kolibri

public enum class KLinkVariant { INLINE, STANDALONE }

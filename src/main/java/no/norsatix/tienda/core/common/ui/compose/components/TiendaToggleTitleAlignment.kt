package no.norsatix.tienda.core.common.ui.compose.components

/**
 * Hvor tittelen til toggle vil bli posisjonert.
 */
public enum class TiendaToggleTitleAlignment {
    /**
     * Tittelen vil bli posisjonert ved starten av elementet, oftest venstre.
     */
    START,

    /**
     * Tittelen vil bli posisjonert ved slutten av elementet, oftest høyre.
     */
    END,
}

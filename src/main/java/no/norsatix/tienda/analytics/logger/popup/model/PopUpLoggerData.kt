/*
 * Holds one debug log line; the type has only two severities, error and verbose.
 */
package no.norsatix.tienda.analytics.logger.popup.model

/** One line shown in the debug pop-up log: its tag, text and whether it was an error. */
data class PopUpLoggerData(
    val tag: String,
    val message: String,
    val type: Type,
) {
    enum class Type {
        ERROR,
        VERBOSE,
    }
}

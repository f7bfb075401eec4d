/*
 * Holds the state of a multi-step doorstep delivery setup: the flags gathered along the way, the
 * address and instructions text, the current screen and an optional error message.
 */
package no.norsatix.tienda.feature.address.model

data class DoorstepDeliveryState(
    val isDoorstepActivated: Boolean = false,
    val isDoorstepAvailable: Boolean? = null,
    val isDoorstepRisksAccepted: Boolean = false,
    val address: String = "",
    val doorstepInstructions: String = "",
    // An already activated doorstep delivery opens on the configured screen
    val screen: Screen = if (isDoorstepActivated) Screen.Configured else Screen.Intro,
    val error: String? = null,
) {
    enum class Screen {
        Intro,
        IsAvailableAtHome,
        AcceptRisks,
        NotAvailable,
        Instructions,
        Configured,
    }
}

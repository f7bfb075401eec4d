/*
 * Models the doorstep delivery setting as exactly one of five cases, so a `when` over it can cover
 * every case.
 */
package no.norsatix.tienda.feature.address.model

sealed interface DoorStepState {
    data object Unavailable : DoorStepState
    data object CannotGetToDoor : DoorStepState
    /**
     * Only this case and FullyConfigured carry data.
     */
    data class WizardNotCompleted(val buttonTitle: String) : DoorStepState
    data class FullyConfigured(val isEnabled: Boolean) : DoorStepState
    data object InvalidConfiguration : DoorStepState
}

/*
 * Immutable state for the slot picker onboarding screen, used as the view model's UI state type.
 */
package no.norsatix.tienda.feature.slotpicker

import no.norsatix.tienda.core.common.ui.model.GenericListItem

/**
 * Title, blocks and the dialog flag are required; the four optional strings default to null when
 * omitted.
 */
data class SlotPickerOnboardingUiModel(
    val title: String,
    val blocks: List<GenericListItem>,
    val showPushNotificationDialog: Boolean,
    val surveySessionId: String? = null,
    val description: String? = null,
    val metadata: String? = null,
    val onboarding: String? = null
)

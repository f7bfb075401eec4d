package no.norsatix.tienda.api.model.slotpicker

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import no.norsatix.tienda.api.model.blocks.BlockItemDto

/**
 * Onboarding payload for the slot picker.
 *
 * - [title] is the title shown above the block list.
 * - [blocks] is the ordered list of blocks. Deserialized polymorphically by the
 *   `component` discriminator on [no.norsatix.tienda.api.model.blocks.BlockItemDto].
 * - [showPushNotificationDialog] flags whether the client should prompt
 *   for push notification permission.
 * - [surveySessionId] is an optional survey session id.
 *
 * All other fields are optional and default to null.
 */
@Serializable
data class SlotPickerOnboardingDto(
    val title: String,
    val blocks: List<BlockItemDto>,
    @SerialName("show_push_notification_dialog")
    val showPushNotificationDialog: Boolean,
    @SerialName("survey_session_id")
    val surveySessionId: String? = null,
    val description: String? = null,
    val metadata: String? = null,
    val onboarding: String? = null,
)

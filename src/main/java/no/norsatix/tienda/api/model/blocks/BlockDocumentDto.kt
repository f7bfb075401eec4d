package no.norsatix.tienda.api.model.blocks

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Document made of an ordered list of blocks.
 *
 * @property title Display title for the page.
 * @property blocks Ordered list of block entries forming the page content.
 * @property surveyId Optional survey session id.
 * @property onboarding Optional onboarding data.
 * @property showPushNotificationDialog Whether the client should show the push notification dialog.
 */
@Serializable
data class BlockDocumentDto(
    val title: String? = null,
    val blocks: List<BlockItemDto>? = null,
    @SerialName("survey_session_id")
    val surveyId: Int? = null,
    val onboarding: OnboardingDto? = null,
    @SerialName("show_push_notification_dialog")
    val showPushNotificationDialog: Boolean = false,
)

package com.belretec.messenger.network.entity.settings

import com.belretec.messenger.support.FrontPageAgentState
import com.squareup.moshi.JsonClass

/**
 * Holds all the modes the messenger can be in.
 */
public sealed class WidgetMode(mode: FrontPageAgentState) {

    /**
     * Holds data for the form-without-conversation mode.
     *
     * @property friendlyOrganizationId ID of the organization.
     * @property friendlyEndpointId ID of the endpoint.
     */
    @JsonClass(generateAdapter = true)
    public data class FormWithoutConversation(
            public val friendlyOrganizationId: String,
            public val friendlyEndpointId: String
    ) : WidgetMode(FrontPageAgentState.FORM_WITHOUT_CONVERSATION_WIDGET_MODE)
}

/*
 * Models the result of loading the front page content. Success carries the organization config,
 * open and previous conversations, bulletin board items, knowledge base settings, button label and
 * widget mode. Error carries a reason. Because the class is sealed, a when over ContentState needs
 * only these two cases.
 */
package com.belretec.messenger.support

import com.belretec.messenger.settings.data.entity.SettingsDto

internal sealed class ContentState {
    data class Success(
        val organizationInfo: MessengerConfig,
        val openConversations: List<Conversation>,
        val previousConversations: List<Conversation>,
        val bulletinBoard: List<BulletinBoardItem>,
        val knowledgeBaseIntegrationType: KnowledgeBaseType,
        val elevioIntegration: SettingsDto.Elevio?,
        val nativeKnowledgeIntegration: SettingsDto.NativeKnowledge?,
        val findArticlesButtonLabel: String,
        val widgetMode: FrontPageAgentState
    ) : ContentState()

    data class Error(
        val reason: ErrorReason
    ) : ContentState()
}

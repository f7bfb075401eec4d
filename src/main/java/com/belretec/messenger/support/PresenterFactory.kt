/*
 * Koin factory lambda that resolves seven dependencies from the current scope and builds a
 * ChatComponent from them. Resolution throws if any dependency is not registered.
 */
package com.belretec.messenger.support

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val PresenterFactory: Scope.(ParametersHolder) -> ChatComponent = {
    val socketService = get<SocketService>()
    val chatRepository = get<ChatRepository>()
    val itemMapper = get<ItemMapper>()
    val allConversationsStateHolder = get<AllConversationsStateHolder>()
    val attachmentDownloadSource = get<AttachmentDownloadSource>()
    val coroutineDispatchers = get<CoroutineDispatchers>()
    val authComponent = get<AuthComponent>()
    ChatComponent(
        socketService,
        chatRepository,
        coroutineDispatchers,
        attachmentDownloadSource,
        allConversationsStateHolder,
        itemMapper,
        authComponent
    )
}

/*
 * Starts a conversation for a user by sending a request tagged with an SDK origin string, then
 * logs and returns the new conversation id.
 */
package com.belretec.messenger.support

suspend fun startConversation(repository: ChatComponent, userId: String): String {
    val chatRepository = repository.chatRepository as ConversationApi
    val builder = StringBuilderFactory.startBuilder("Acme Chat SDK Android/")
    val origin = builder.append("1.7.0").toString()
    val request = ConversationEvent.StartConversation(origin, userId)
    // withTimeout cancels the request and throws after 10 seconds.
    val conversationId = withTimeout(10000L) { startConversationRequest(chatRepository, request) }
    SdkLogger.log("New conversation has been started, id=$conversationId")
    return conversationId
}

package com.belretec.messenger.support

/**
 * Suspends until the component has loaded the conversation state stored under cacheKey.
 */
internal suspend fun ChatComponent.pageLoad(cacheKey: String) {
    loadConversationState(cacheKey)
}

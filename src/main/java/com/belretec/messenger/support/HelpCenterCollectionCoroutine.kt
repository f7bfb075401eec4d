/*
 * Initializes a knowledge base repository once. It reads the session token, reads the help center
 * id from settings, then fetches that center's collection and stores its id, throwing
 * IllegalStateException when any value is missing.
 */
package com.belretec.messenger.support

// Loads the session token, help center id and collection id once.
public suspend fun NativeKnowledgeBaseRepositoryImpl.loadCollection() {
    if (isInitialized) {
        return
    }
    val string = (sessionRepository as SessionRepository).getSessionToken()
        ?: throw IllegalStateException("Session Token null")
    sessionToken = string
    val knowledge = (settingsRepository as LocaleSettings).getNativeKnowledge()
    val string2 = knowledge?.helpCenterId ?: throw IllegalStateException("helpCenterId is missing")
    helpCenterId = string2
    val response = fetchCollection(string2)
    collectionId = response?.collection?.id
        ?: throw IllegalStateException("Failed to fetch collection")
    // Set only after every step succeeds, so a failure leaves the flag false and the next call
    // starts over, though earlier fields may already hold new values.
    isInitialized = true
}

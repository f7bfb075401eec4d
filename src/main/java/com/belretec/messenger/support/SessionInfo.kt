/*
 * An immutable value holding a session's ids, index, event timestamp, data collection status and
 * installation credentials.
 */
package com.belretec.messenger.support

data class SessionInfo(
    val sessionId: String,
    val firstSessionId: String,
    val sessionIndex: Int,
    val eventTimestampUs: Long,
    val dataCollectionStatus: DataCollectionStatus,
    val firebaseInstallationId: String,
    val firebaseAuthenticationToken: String,
)

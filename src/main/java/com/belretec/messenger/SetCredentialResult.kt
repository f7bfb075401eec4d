/*
 * Declares the results a credential update can report: one success and three failure reasons.
 */
package com.belretec.messenger

/**
 * Outcome of [DixaMessenger.updateUserCredentials].
 */
enum class SetCredentialResult {
    SUCCESS,
    FAILURE_ALREADY_CLAIMED,
    FAILURE_NOT_PROVIDED,
    FAILURE_DOWNGRADE
}

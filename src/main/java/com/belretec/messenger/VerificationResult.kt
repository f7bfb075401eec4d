/*
 * Declares the results a user verification can report: one success and two failure reasons.
 */
package com.belretec.messenger

/**
 * Outcome of [DixaMessenger.verifyUser].
 */
enum class VerificationResult {
    SUCCESS,
    FAILURE_ALREADY_VERIFIED,
    FAILURE_NOT_PROVIDED
}

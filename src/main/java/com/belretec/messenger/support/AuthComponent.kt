package com.belretec.messenger.support

/** The SDK's sign-in on the socket (see [IdentityVerifier]). */
interface AuthComponent

/** No stored name, email or token: the user is anonymous. */
object CredentialsCleared : AuthState()

/** State of a socket identity verification, as [IdentityVerifier] reports it. */
enum class VerificationResult { NONE, IN_PROGRESS, SUCCEED, FAILED }

/** Where the session token comes from. */
interface SessionDataSource

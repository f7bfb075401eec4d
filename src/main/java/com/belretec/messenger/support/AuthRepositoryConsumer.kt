/*
 * Declares a class built from a SessionRepository, with no members of its own.
 */
package com.belretec.messenger.support

class AuthRepositoryConsumer(authRepo: SessionRepository)

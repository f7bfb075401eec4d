/*
 * Single shared instance of VerificationStatus, adding and overriding nothing.
 */
package com.belretec.messenger.support

object DefaultOptions2 : VerificationStatus()

package com.belretec.messenger.support

/** The anonymous identity: one instance, matched by equality. */
object AnonymousIdentity : IdentifyType()

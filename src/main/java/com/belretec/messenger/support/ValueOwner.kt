package com.belretec.messenger.support

/** Owns a value. */
interface ValueOwner

package com.belretec.messenger.support

/** Owns the value given at construction. */
class ValueOwnerImpl(@JvmField val value: Any?) : ValueOwner

package com.belretec.messenger.support

/**
 * A kind of instance; DefaultInstance is the shared default one.
 */
abstract class InstanceKind

package com.belretec.messenger.support

/** Base of the option objects: on or off. */
abstract class BaseOptions(val enabled: Boolean)

package com.belretec.messenger.support

/** Base of the options: on or off. */
abstract class OptionsBase(val enabled: Boolean)

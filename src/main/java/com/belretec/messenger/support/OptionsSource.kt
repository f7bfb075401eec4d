package com.belretec.messenger.support

/** Marker for where an [Options] value was taken from. */
interface OptionsSource

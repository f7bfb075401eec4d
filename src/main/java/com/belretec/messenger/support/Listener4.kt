package com.belretec.messenger.support

/** Marker of a delegate provider registered with a [DelegateHost]. */
interface Listener4

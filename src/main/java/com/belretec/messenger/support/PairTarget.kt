package com.belretec.messenger.support

/** Marker of the target a [PairCollectorHost] passes on with each pair. */
interface PairTarget

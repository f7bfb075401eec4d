package com.belretec.messenger.support

/** Marker of the first part of a collected pair. */
interface PairKey

package com.belretec.messenger.support

/** Second kind ranked 0 in PriorityTable. */
object BaseLevelAltKind

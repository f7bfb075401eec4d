package com.belretec.messenger.support

/** Second kind ranked 1 in PriorityTable. */
object MiddleLevelAltKind

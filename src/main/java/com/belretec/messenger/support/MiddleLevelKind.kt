package com.belretec.messenger.support

/** Kind ranked 1 in PriorityTable. */
object MiddleLevelKind

package com.belretec.messenger.support

/** Kind ranked 0 in PriorityTable. */
object BaseLevelKind

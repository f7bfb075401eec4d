package com.belretec.messenger.support

/** Kind ranked 2 in PriorityTable. */
object TopLevelKind

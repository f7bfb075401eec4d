package com.belretec.messenger.support

/** An entry of an insertion-ordered persistent map, linked to the key of the entry after it. */
class LinkedEntry(val nextKey: Any?)

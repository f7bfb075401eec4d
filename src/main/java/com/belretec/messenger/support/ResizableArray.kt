package com.belretec.messenger.support

/** An array that starts at the given size. */
class ResizableArray(val initialSize: Int)

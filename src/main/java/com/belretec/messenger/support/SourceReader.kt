package com.belretec.messenger.support

import okio.BufferedSource as BufferPool

class SourceReader(val source: BufferPool) {
    /**
     * Default limit of 256 KiB, mutable per reader.
     */
    var limit = 262144L

    companion object
}

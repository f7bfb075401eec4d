/*
 * Pairs a buffered okio source with a mutable limit that starts at 262144.
 */
package com.belretec.messenger.support

import okio.BufferedSource

class SourceReader(val source: BufferedSource) {
    var limit = 262144L

    companion object
}

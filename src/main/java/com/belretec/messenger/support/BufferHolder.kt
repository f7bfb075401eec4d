/*
 * Holds one ResizableArray, created with eight slots unless another size is given.
 */
package com.belretec.messenger.support

internal class BufferHolder(size: Int = 8) {
    val buffer = ResizableArray(size)
}

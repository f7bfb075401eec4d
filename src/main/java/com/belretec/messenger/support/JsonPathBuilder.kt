/*
 * Renders a stack of serial descriptors and map keys as a JSON path string beginning with '$'.
 */
package com.belretec.messenger.support

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.StructureKind

class JsonPathBuilder {

    /**
     * nodes and indices are parallel stacks filled up to top, and a top of -1 means the stack is
     * empty, which renders as just "$".
     */
    var nodes = arrayOfNulls<Any>(8)
    var indices = IntArray(8) { -1 }
    var top = -1

    fun buildPath(): String {
        return buildString {
            append('$')
            // A list node adds [i] unless its index is -1, other descriptors add .name only for an
            // index of 0 or more, and other nodes add ['key'] unless they are the placeholder. For
            // example, a class node at index 1 named items followed by a list node at index 2
            // gives $.items[2].
            for (i in 0..top) {
                when (val node = nodes[i]) {
                    is SerialDescriptor -> {
                        when (node.kind) {
                            StructureKind.LIST -> if (this@JsonPathBuilder.indices[i] != -1) append('[').append(this@JsonPathBuilder.indices[i]).append(']')
                            else -> {
                                val index = this@JsonPathBuilder.indices[i]
                                if (index >= 0) append('.').append(node.getElementName(index))
                            }
                        }
                    }
                    else -> if (node !== PathMarkers.placeholder) {
                        append('[').append('\'').append(node).append('\'').append(']')
                    }
                }
            }
        }
    }

    override fun toString(): String {
        return buildPath()
    }
}

/*
 * An effect that wraps a target in a padding node built from its padding spec; two effects are
 * equal when their specs are equal.
 */
package com.belretec.messenger.support

import androidx.compose.foundation.layout.PaddingNode

internal class WrappingEffectSource(val source: PaddingSpec) : EffectBase() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WrappingEffectSource) return false
        return other.source == source
    }

    override fun hashCode(): Int = source.hashCode()

    override fun wrap(target: NodeTarget): WrappedNode = WrappedNode(PaddingNode(source), target)
}

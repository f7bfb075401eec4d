/*
 * Wraps a Mapbox bindgen Value as a text anchor. Equality and hashing depend only on that value,
 * so two anchors built from equal Values are interchangeable, for example as map keys or set
 * members.
 */
package com.belretec.messenger.support

import com.mapbox.bindgen.Value

class TextVariableAnchor(val value: Value) {

    companion object {

        /**
         * Runs once, when the companion is first initialized, and builds an anchor for the centre,
         * each of the four sides and each of the four corners.
         */
        init {
            TextVariableAnchor(Value("center"))
            TextVariableAnchor(Value("left"))
            TextVariableAnchor(Value("right"))
            TextVariableAnchor(Value("top"))
            TextVariableAnchor(Value("bottom"))
            TextVariableAnchor(Value("top-left"))
            TextVariableAnchor(Value("top-right"))
            TextVariableAnchor(Value("bottom-left"))
            TextVariableAnchor(Value("bottom-right"))
        }

    }

    override fun toString(): kotlin.String {
        return "TextVariableAnchor(value=$value)"
    }

    override fun equals(other: kotlin.Any?): kotlin.Boolean {
        if (this === other) return true
        if (other !is TextVariableAnchor) return false

        // Comparing value alone keeps equals consistent with hashCode below.
        if (value != other.value) return false

        return true
    }

    override fun hashCode(): kotlin.Int {
        return value.hashCode()
    }

}

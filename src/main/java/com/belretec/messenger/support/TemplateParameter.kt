/*
 * Abstract base for a template parameter. It holds counts of int and object slots, default
 * readable descriptions of each parameter, and an abstract step that applies it using a slot
 * writer, an applier, a slot store and a remember manager.
 */
package com.belretec.messenger.support

import androidx.compose.runtime.Applier as ComposeApplier

import androidx.compose.runtime.SlotWriter

abstract class TemplateParameter(
    val intCount: Int = 0,
    val objectCount: Int = 0
) {
    /**
     * For example, describeIntParameter(3) returns "IntParameter(3)".
     */
    open fun describeIntParameter(configFingerprint: Int): String = "IntParameter($configFingerprint)"

    open fun describeObjectParameter(configFingerprint: Int): String = "ObjectParameter($configFingerprint)"

    abstract fun applyTo(
        templateWriter: SlotWriter.Arguments,
        keyInfos: ComposeApplier,
        applier: SlotStore,
        anchors: CompositionState.RememberManager
    )

    /**
     * Anonymous subclasses have a null simpleName, so they print as an empty string.
     */
    final override fun toString(): String = this::class.simpleName ?: ""
}

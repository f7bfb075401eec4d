/*
 * Names an accessibility property together with the policy for merging its values, which defaults
 * to AccessibilityDefaults.DEFAULT_FUNCTION, and an isImportant flag that starts as false.
 */
package com.belretec.messenger.support

class AccessibilityKey<T>(
  @JvmField val name: String,
  @JvmField val mergePolicy: Function2<Any?, Any?, Any?> = AccessibilityDefaults.DEFAULT_FUNCTION,
) {
    @JvmField
    var isImportant: Boolean = false

    /**
     * Without a policy argument this constructor keeps the default merge policy.
     */
    constructor(name: String, isImportant: Boolean) : this(name) {
        this.isImportant = isImportant
    }

    constructor(name: String, isImportant: Boolean, mergePolicy: Function2<Any?, Any?, Any?>) : this(name, mergePolicy) {
        this.isImportant = isImportant
    }

    /**
     * Works only with a SemanticsScopeImpl; any other scope throws a ClassCastException.
     */
    fun accept(scope: SemanticsScope, value: T): Unit =
        (scope as SemanticsScopeImpl).applyKey(this, value)

    override fun toString(): String = "AccessibilityKey: $name"
}

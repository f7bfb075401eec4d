/*
 * Options callback that applies the defaults, then compact naming and standard modifiers, in that
 * order. DEFAULT_INSTANCE is a shared instance with arity one.
 */
package com.belretec.messenger.support

import kotlin.jvm.internal.Lambda

class ScrollOptionsConfigurer(arity: Int) : Lambda<Unit>(arity), (RendererOptions) -> Unit {

    override fun invoke(options: RendererOptions) {
        options.configureDefaults()
        options.useNamePolicy(NamePolicy.COMPACT)
        options.useModifiers(ModifierSet.STANDARD)
    }

    companion object {
        @JvmField
        val DEFAULT_INSTANCE = ScrollOptionsConfigurer(1)
    }
}

/*
 * A shared configuration lambda that sets an OptionsBuilder's level to OptionValue.DEFAULT;
 * INSTANCE has arity 1 for its single argument.
 */
package com.belretec.messenger.support

import kotlin.jvm.internal.Lambda

class OptionsConfigurator(arity: Int)
    : Lambda<Unit>(arity), Function1<OptionsBuilder, Unit> {
    override fun invoke(options: OptionsBuilder) {
        options.setLevel(OptionValue.DEFAULT)
    }

    companion object {
        @JvmField
        val INSTANCE = OptionsConfigurator(1)
    }
}

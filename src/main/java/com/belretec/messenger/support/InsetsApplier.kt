/*
 * Applies one fixed insets configuration whenever it is invoked.
 */
package com.belretec.messenger.support

object InsetsApplier : Function1<InsetsConfig, Unit>{
    override fun invoke(config: InsetsConfig) {
        InsetsConfig.applyType(config, false, true, PaddingSpec.INSTANCE, 249)
    }
}

/*
 * Returns a non-null NT0 looked up through module, otherwise throws NullPointerException.
 */
package com.belretec.messenger.support

class Ro1 : gQ<Nothing?>(null) {

    override fun a(module: Sg1): NT0 {
        val type = module.k().m().E0_2(true)
        if (type == null) {
            pT0.a(49)
            throw NullPointerException()
        }
        return type
    }
}

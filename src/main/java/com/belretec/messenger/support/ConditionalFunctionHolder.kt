/*
 * Pairs a two-argument action with an enabled flag that defaults to true.
 */
package com.belretec.messenger.support

class ConditionalFunctionHolder(
    @JvmField val enabled: Boolean = true,
    @JvmField val action: Function2<Scope, Scope, Outcome>
) : ConditionalBlock

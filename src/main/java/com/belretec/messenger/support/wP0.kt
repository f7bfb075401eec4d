package com.belretec.messenger.support

/** The design system's default component shapes. */
object wP0 {
    val a: vP0 = vP0()
}

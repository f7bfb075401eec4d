/*
 * Suspends while calling j on the owner's alpha with the target 0.0f, a value from Pd.c, true and
 * null.
 */
package com.belretec.messenger.support

internal class AlphaFadeAnimator(private val owner: AlphaFadeState) {

    suspend fun fade() {
        owner.alpha.j(
            0.0f,
            Pd.c(
                0.0F,
                400.0F,
                0.5F,
                1
            ),
            true,
            null
        )
    }
}

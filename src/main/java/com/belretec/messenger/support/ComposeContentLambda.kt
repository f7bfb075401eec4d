/*
 * Wraps two composable bodies behind one lambda object, picking the branch by kind. Kind 0 lays
 * out BoxContent under the subject modifier, sized from the packed color value when it is set. Any
 * other kind provides the color to ColorLocals and runs the subject as a ContentSource.
 */
package com.belretec.messenger.support

import androidx.compose.ui.graphics.Color as Color2

import androidx.compose.runtime.internal.ComposableLambda as ComposableLambda2

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier

class ComposeContentLambda(
    val kind: Int,
    val color: Long,
    val subject: Any
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        if (kind == 0) {
            // Both packed halves are NaN when the size is unspecified
            if (color != 9205357640488583168L) Box(
                androidx.compose.foundation.layout.c.k(
                    subject as Modifier,
                    PackedDpSize.unpackHeight(color),
                    PackedDpSize.unpackWidth(color),
                    0.0f,
                    0.0f,
                    12
                ),
                BoxAlignments.content
            ) { BoxContent.Content() }
            else BoxContent.Content(subject as Modifier)
            // The early return keeps kind 0 from also reaching the CompositionLocalProvider branch
            // below.
            return
        }

        CompositionLocalProvider(
            ColorLocals.current.provides(
                Color2.box(
                    color
                )
            ),
            content = ComposableLambda2(
                subject as ContentSource,
                3
            )
        )
    }
}

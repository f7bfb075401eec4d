/*
 * Renders a sheet entry by treating its destination as a sheet destination and passing it the
 * stored card scope and the entry.
 */
package com.belretec.messenger.support

import kotlin.jvm.internal.Lambda as LambdaBase

import androidx.compose.runtime.Composable

internal class BottomSheetContentLambda(
    private val entry: ListItem,
    private val content: CardScope,
) : LambdaBase(2) {
    @Composable
    operator fun invoke() {
        val destination = entry.destination as SheetNavigator.SheetDestination
        destination.content(content, entry)
    }
}

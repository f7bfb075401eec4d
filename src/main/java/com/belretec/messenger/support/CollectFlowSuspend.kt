/*
 * Hands the stored block, wrapped in a GestureCallback with case 0, to gesture detection in the
 * given pointer scope.
 */
package com.belretec.messenger.support

class CollectFlowSuspend(
    private val block: Function0<*>,
) {
    suspend fun invoke(scope: PointerScope) {
        GestureDetectors.detect(
            scope,
            GestureCallback(block, 0),
        )
    }
}

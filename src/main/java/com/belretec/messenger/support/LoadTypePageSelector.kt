/*
 * Three-argument suspending function that picks one of two ranked hints. Each invoke creates a
 * fresh instance holding the previous and current hints and runs it at once; the winner is
 * returned without suspending.
 */
package com.belretec.messenger.support

internal class LoadTypePageSelector(val loadType: PageLoadType, completion: CoroutineContinuation?) :
    SuspendingLambda(3, completion), ContentFunction {
    var previous: RankedHint? = null
    var current: RankedHint? = null

    public override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val loadTypePageSelector = LoadTypePageSelector(this.loadType, p3 as CoroutineContinuation)
        loadTypePageSelector.previous = p1 as RankedHint
        loadTypePageSelector.current = p2 as RankedHint
        return loadTypePageSelector.invokeSuspend(Unit)
    }

    public override fun invokeSuspend(result: Any?): Any? {
        ResultSupport.throwIfFailure(result)
        // Both hints must have been set by invoke; without them the non-null assertions throw a
        // NullPointerException.
        val current = this.current!!
        val previous = this.previous!!
        // a higher rank wins; equal ranks are decided by the hints themselves
        val preferCurrent = if (current.rank > previous.rank) true
        else if (current.rank < previous.rank) false
        else HintOrdering.prefers(current.hint, previous.hint, loadType)
        // For example, ranks 3 and 2 return current directly, while ranks 2 and 2 defer to
        // HintOrdering.prefers for this loadType.
        return if (preferCurrent) current else previous
    }
}

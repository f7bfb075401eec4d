package com.belretec.messenger.support

/**
 * Splits the incoming pair and forwards both parts, together with the owner's target, to [block].
 */
fun pairSuspendLambda(
    block: suspend (PairTarget, PairKey, Any?) -> Any?,
    owner: PairCollectorHost
): suspend (Pair<PairKey, Any?>) -> Unit = { pair ->
    block(owner.target, pair.first, pair.second)
}

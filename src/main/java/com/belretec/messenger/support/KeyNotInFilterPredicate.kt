package com.belretec.messenger.support

/**
 * Tests whether a key is not among the keys of [source].
 */
internal class KeyNotInFilterPredicate(private val source: KeyFilter) : (String) -> Boolean {
    /**
     * Reads source.keys() on every call rather than keeping a copy.
     */
    override fun invoke(key: String): Boolean = key !in source.keys()
}

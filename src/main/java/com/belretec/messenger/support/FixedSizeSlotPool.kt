package com.belretec.messenger.support

/**
 * The pool is always created with exactly eight slots.
 */
public class FixedSizeSlotPool(
    builder: MapBuilder
) : MutableTrieIterator(
    builder,
    // Every slot starts with its own key iterator.
    Array<TrieNodeIterator>(8) { TrieNodeKeyIterator() }
)

/*
 * Returns one of seven static iterator objects, chosen by the variant fixed at construction.
 */
package com.belretec.messenger.support;

import java.util.Iterator;

public final class IteratorSource implements Iterable {
    public final int variant;

    public IteratorSource(int variant) {
        this.variant = variant;
    }

    @Override
    public final Iterator iterator() {
        // Variants 0 to 5 each map to their own source, and any other value, including negatives,
        // falls to the default. Each call returns the stored object rather than a new iterator.
        switch (this.variant) {
            case 0:
                return CollectionSpecialBuilders.iterator;
            case 1:
                return FutureChains.iterator;
            case 2:
                return SequenceSources.iterator;
            case 3:
                return DelayHelpers.iterator;
            case 4:
                return IterableSources.iterator;
            case 5:
                return IteratorDefaults.iterator;
            default:
                return ComposeRenderer.iterator;
        }
    }
}

/*
 * Wraps a content store so that, before output is opened for a key, ensureCreated is called on
 * that key's parent. The call is then delegated to the wrapped store.
 */
package com.belretec.messenger.support;

public final class ParentLinkedNode extends DelegatingContentStore {
    @Override // com.belretec.messenger.support.DelegatingContentStore
    public final ContentOutput openOutput(ContentKey node) {
        ContentKey parent = node.parent();
        // A key with no parent skips the extra step.
        if (parent != null) {
            ensureCreated(parent);
        }
        return super.openOutput(node);
    }

    public ParentLinkedNode(ContentStore db) {
        super(db);
    }
}

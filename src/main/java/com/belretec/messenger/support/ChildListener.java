package com.belretec.messenger.support;

/**
 * Notified with the node and the child index of each insertion or removal.
 */
public interface ChildListener {
    void onChildAdded(DomNode node, int i);

    void onChildRemoved(DomNode node, int i);
}

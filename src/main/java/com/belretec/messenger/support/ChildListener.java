/*
 * Receives notice of a child node being added or removed, together with an int value.
 */
package com.belretec.messenger.support;

import org.jsoup.nodes.Node;

public interface ChildListener {
    void onChildAdded(Node node, int i);

    void onChildRemoved(Node node, int i);
}

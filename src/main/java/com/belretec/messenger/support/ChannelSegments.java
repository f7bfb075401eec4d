/*
 * Walks a lock-free linked list of segments to reach the first segment whose id is at least the
 * requested id and that is not removed, creating and linking new segments on demand. It returns
 * CLOSED_TOKEN instead of a segment when it reaches a closed next link.
 */
package com.belretec.messenger.support;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlin.jvm.functions.Function2;

public abstract class ChannelSegments {

    public static final NamedMarker CLOSED_TOKEN = new NamedMarker("CLOSED");

    public static final Object findSegment(ListSegment segment, long id, Function2 createSegment) {
        ListSegment currentSegment = segment;
        // A removed segment is passed over even when its id already matches the request.
        while (currentSegment.id < id || currentSegment.isRemoved()) {
            Object next = LinkedNode.nextUpdater.get(currentSegment);
            NamedMarker token = CLOSED_TOKEN;
            if (next == token) {
                return token;
            }
            ListSegment nextSegment = (ListSegment) (LinkedNode) next;
            if (nextSegment == null) {
                // The new segment's id is one past the current one, so current id 5 gives 6, and
                // the current segment is passed as the second argument.
                nextSegment = (ListSegment) createSegment.invoke(currentSegment.id + 1L, currentSegment);
                boolean linked = false;
                AtomicReferenceFieldUpdater nextUpdater;
                do {
                    nextUpdater = LinkedNode.nextUpdater;
                    // The compare-and-set from null lets only one segment become the link, and the
                    // loop retries only while the link is still null.
                    if (nextUpdater.compareAndSet(currentSegment, null, nextSegment)) {
                        // If the current segment was marked removed in the meantime, remove() is
                        // called again now that the segment has a next link.
                        if (currentSegment.isRemoved()) {
                            currentSegment.remove();
                        }
                        linked = true;
                        break;
                    }
                } while (nextUpdater.get(currentSegment) == null);
                if (!linked) {
                    // Another segment was linked first; read the link again.
                    continue;
                }
            }
            currentSegment = nextSegment;
        }
        return currentSegment;
    }
}

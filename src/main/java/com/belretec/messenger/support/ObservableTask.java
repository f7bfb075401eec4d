/*
 * A ResolvableNode whose type comes from the class of its source run. When it is first resolved,
 * it stores the state and notifies its dependents.
 */
package com.belretec.messenger.support;

import java.util.ArrayList;

public class ObservableTask extends ResolvableNode {
    public int priority;

    public ObservableTask(NodeRun sourceTask) {
        super(sourceTask);
        if (sourceTask instanceof PrimaryNodeRun) {
            // Type is 2 for a PrimaryNodeRun and 3 for any other source.
            type = 2;
        } else {
            type = 3;
        }
    }

    @Override
    public final void resolve(int state) {
        // Later calls return at once, so the first state is kept and the dependents are notified
        // only once.
        if (resolved) {
            return;
        }
        resolved = true;
        value = state;

        // Each listener is updated with itself as the argument.
        for (NodeListener observer : (ArrayList<NodeListener>) dependents) {
            observer.update(observer);
        }
    }

}

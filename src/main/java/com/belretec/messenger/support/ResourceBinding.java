/*
 * Measured-layout result that carries a minimum value, a count and a value map, and on update runs
 * its listener with a placement scope taken from the owner's inner coordinator.
 */
package com.belretec.messenger.support;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class ResourceBinding implements MeasuredLayout {
    public final int minValue;
    public final int count;
    public final Map values;
    public final LayoutOwner.Scope stateKey;
    public final LayoutOwner owner;
    public final Function1 listener;

    public ResourceBinding(int minValue, int count, Map map, LayoutOwner.Scope scope, LayoutOwner owner, Function1 function1) {
        this.minValue = minValue;
        this.count = count;
        this.values = map;
        this.stateKey = scope;
        this.owner = owner;
        this.listener = function1;
    }

    @Override
    public final Function1 getCallback() {
        return null;
    }

    @Override
    public final int getCount() {
        return this.count;
    }

    @Override
    public final int getMinValue() {
        return this.minValue;
    }

    @Override
    public final Map getValues() {
        return this.values;
    }

    @Override
    public final void update() {
        boolean lookingAhead = this.stateKey.isLookingAhead();
        Function1 function1 = this.listener;
        // In lookahead, the lookahead coordinator's placement scope is used when one exists;
        // otherwise, or when it is null, the inner coordinator's regular scope is passed.
        if (lookingAhead) {
            LookaheadCoordinator lookahead = this.owner.node.nodeChain.innerCoordinator.lookahead;
            if (lookahead != null) {
                function1.invoke(lookahead.placementScope);
                return;
            }
        }
        function1.invoke(this.owner.node.nodeChain.innerCoordinator.placementScope);
    }
}

/*
 * A transition listener that acts when the transition starts. It first asks its owner to replace
 * the targets under the old key with oldList, then those under the new key with newList, skipping
 * any null key. When the transition ends, the listener removes itself, so that transition sends it
 * no further callbacks.
 */
package com.belretec.messenger.support;

import java.util.ArrayList;

public final class PendingEffectNode extends TransitionCallbacks {
    public final ArrayList newList;
    public final Object newKey;
    public final ArrayList oldList;
    public final Object oldKey;
    public final TransitionHelper owner;

    @Override
    public final void onTransitionStart(SceneTransition transition) {
        Object obj = this.oldKey;
        if (obj != null) {
            this.owner.replaceTargets(obj, this.oldList, null);
        }
        Object obj2 = this.newKey;
        if (obj2 != null) {
            this.owner.replaceTargets(obj2, this.newList, null);
        }
    }

    @Override
    public final void onTransitionEnd(SceneTransition transition) {
        transition.removeListener(this);
    }

    public PendingEffectNode(TransitionHelper owner, Object oldKey, ArrayList oldList, Object newKey, ArrayList newList) {
        this.owner = owner;
        this.oldKey = oldKey;
        this.oldList = oldList;
        this.newKey = newKey;
        this.newList = newList;
    }
}

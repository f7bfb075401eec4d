/*
 * Produces the names of the owner's enabled keys, leaving out any key listed in
 * KeyRegistry.excluded. invoke walks the key set of owner.keyStore.keys in its iteration order,
 * filters it, then maps each remaining ActiveKey to getName(), so the result keeps that order and
 * can be empty.
 */
package com.belretec.messenger.support;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.functions.Function0;

public final class ActiveKeysCollector extends Lambda implements Function0 {
    public final KeyOwner owner;

    public ActiveKeysCollector(KeyOwner keyOwner0) {
        super(0);
        this.owner = keyOwner0;
    }

    @Override
    public final List invoke() {
        Iterable keys = (Iterable) (Collection) this.owner.keyStore.keys.keySet();
        ArrayList list0 = new ArrayList<>();
        for(Object object0: keys) {
            ActiveKey activeKey0 = (ActiveKey)object0;
            if(activeKey0.spec.state().isEnabled()) {
                KeyRegistry.Companion.getClass();
                if(!KeyRegistry.excluded.contains(activeKey0)) {
                    list0.add(object0);
                }
            }
        }
        // The filtered list is a Collection, so its own size sets the capacity and the default of
        // 10 is not used.
        ArrayList list1 = new ArrayList<>(CollectionSizeKt.collectionSizeOrDefault(list0, 10));
        for(Object object1: list0) {
            list1.add(((ActiveKey)object1).getName());
        }
        return list1;
    }
}

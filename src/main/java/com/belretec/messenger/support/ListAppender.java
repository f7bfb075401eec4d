/*
 * A placement callback that places BottomSheetState items into the given scope. Items in
 * placedItems go first, each at its fixed packed Position. Items in deferredItems follow, each at
 * a position obtained by calling its provider when placement runs.
 */
package com.belretec.messenger.support;

import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ListAppender extends Lambda implements Function1 {
    public final ArrayList placedItems;
    public final ArrayList deferredItems;

    public ListAppender(ArrayList list, ArrayList list2) {
        super(1);
        this.placedItems = list;
        this.deferredItems = list2;
    }

    @Override
    public final Object invoke(Object obj) {
        long position;
        // The argument must be a BottomSheetState.Scope.
        BottomSheetState.Scope scope = (BottomSheetState.Scope) obj;
        int i = 0;
        List<Pair> list = this.placedItems;
        // Either list may be null. A null list is skipped rather than failing.
        if (list != null) {
            for (Pair pair : list) {
                BottomSheetState.Scope.place(scope, (BottomSheetState) pair.getFirst(), ((Position) pair.getSecond()).packed);
            }
        }
        List list2 = this.deferredItems;
        if (list2 != null) {
            int size = list2.size();
            while (i < size) {
                Pair pair2 = (Pair) list2.get(i);
                BottomSheetState bottomSheetState = (BottomSheetState) pair2.getFirst();
                Function0 positionProvider = (Function0) pair2.getSecond();
                // The provider runs only now, so the position reflects state at placement time. A
                // null provider places the item at packed position 0.
                if (positionProvider != null) {
                    position = ((Position) positionProvider.invoke()).packed;
                } else {
                    Position.Companion.getClass();
                    position = 0;
                }
                BottomSheetState.Scope.place(scope, bottomSheetState, position);
                i++;
            }
        }
        return Unit.INSTANCE;
    }
}

/*
 * A one-argument function that, given an AlertEvent, attaches each BottomSheetState from a
 * captured list to it and returns Unit.
 */
package com.belretec.messenger.support;

import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ChildListAppender extends Lambda implements Function1 {
    /**
     * The list is held by reference, so items added before invoke runs are attached as well.
     */
    public final ArrayList $items;

    public ChildListAppender(ArrayList arrayList) {
        super(1);
        this.$items = arrayList;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        BottomSheetState.AlertEvent alertEvent = (BottomSheetState.AlertEvent) obj;
        ArrayList arrayList = this.$items;
        int size = arrayList.size();
        // Children are attached in list order, each with the int arguments 0 and 0; an empty list
        // attaches nothing.
        for (int i = 0; i < size; i++) {
            BottomSheetState.AlertEvent.attachChild(alertEvent, (BottomSheetState) arrayList.get(i), 0, 0);
        }
        return Unit.INSTANCE;
    }
}

/*
 * Six-argument callback that forwards a selection drag to a SelectionManager. It unpacks the
 * active flag, the scope, two packed positions, the start-handle flag and the adjustment. It
 * converts both positions through the scope, sets the manager active or inactive, and then returns
 * the result of updateSelection.
 */
package com.belretec.messenger.support;

import androidx.compose.foundation.text.selection.SelectionAdjustment;
import androidx.compose.foundation.text.selection.SelectionManager;

public final class DragCallback extends Lambda implements SixArgFunction {
    public final SelectionManager $tmp0;

    public DragCallback(SelectionManager selectionManager) {
        super(6);
        this.$tmp0 = selectionManager;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6) {
        // Arguments must arrive in this exact order and with these types. A mismatch throws
        // ClassCastException, and a null Boolean throws NullPointerException when unboxed.
        boolean active = (Boolean) obj;
        ComposeScope scope = (ComposeScope) obj2;
        long start = ((Size2) obj3).packed;
        long end = ((Size2) obj4).packed;
        boolean isStartHandle = (Boolean) obj5;
        SelectionAdjustment adjustment = (SelectionAdjustment) obj6;
        // Both ends go through the same scope conversion before setActive and updateSelection run.
        long startPosition = SelectionManager.convertPosition(this.$tmp0, scope, start);
        long endPosition = SelectionManager.convertPosition(this.$tmp0, scope, end);
        this.$tmp0.setActive(active);
        return this.$tmp0.updateSelection(startPosition, endPosition, isStartHandle, adjustment);
    }
}

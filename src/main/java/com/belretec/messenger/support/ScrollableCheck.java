/*
 * Condition that is true when the list state is enabled and scrolled away from the very top, or
 * its nested state can scroll. For example, index 0 and offset 0 with no nested state give false.
 */
package com.belretec.messenger.support;

public final class ScrollableCheck extends BooleanCondition {
    public final ListScrollState state;

    public ScrollableCheck(ListScrollState scrollState) {
        this.state = scrollState;
    }

    @Override
    public final boolean evaluate() {
        ListScrollState scrollState = this.state;
        // nested() is consulted only after hasNested() is true.
        return scrollState.isEnabled() && (scrollState.firstVisibleIndex() > 0 || scrollState.firstVisibleOffset() > 0 || (scrollState.hasNested() && scrollState.nested().canScroll()));
    }
}

/*
 * Keeps a screen's item selection in line with a set held by a ConsentSource. Variant 0 ignores
 * its argument and adds every item of the current set to the selection. Any other variant handles
 * only the given item: it adds the item when the set contains it, and otherwise calls setItem with
 * false.
 */
package com.belretec.messenger.support;

import kotlin.jvm.internal.Lambda;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SetMembershipLambda extends Lambda implements Function1 {
    /**
     * 0 copies the whole set, and any other value handles the single item passed to invoke.
     */
    public final int variant;
    public final ButtonScreenState screenState;
    public final ConsentSource selectionSource;

    public SetMembershipLambda(ButtonScreenState buttonScreenState, ConsentSource consentSource, int i) {
        super(1);
        this.variant = i;
        this.screenState = buttonScreenState;
        this.selectionSource = consentSource;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                ButtonScreenState buttonScreenState = this.screenState;
                Iterable iterable = (Iterable) ((Set) this.selectionSource.getValue());
                int i = ButtonScreenState.STATE_FLAGS;
                ListItem listItem = (ListItem) obj;
                // selection() is fetched once and reused for every item of the set.
                ItemSelection selection = buttonScreenState.selection();
                for (ListItem item : (Iterable<ListItem>) iterable) {
                    selection.addItem(item);
                }
                return Unit.INSTANCE;
            default:
                ListItem listItem2 = (ListItem) obj;
                ButtonScreenState buttonScreenState2 = this.screenState;
                ConsentSource consentSource = this.selectionSource;
                if (((Set) consentSource.getValue()).contains(listItem2)) {
                    int i2 = ButtonScreenState.STATE_FLAGS;
                    buttonScreenState2.selection().addItem(listItem2);
                } else {
                    int i3 = ButtonScreenState.STATE_FLAGS;
                    buttonScreenState2.selection().setItem(listItem2, false);
                }
                return Unit.INSTANCE;
        }
    }
}

/*
 * Applier base that tracks the current node as a stack: push saves current into history, pop
 * restores the latest saved value, and clear drops history and returns to the initial value.
 */
package com.belretec.messenger.support;

import androidx.compose.runtime.Applier;

import java.util.ArrayList;

public abstract class ValueStack implements Applier {
    public Object current;
    public final ArrayList<Object> history;
    public final Object initialValue;

    public ValueStack(Object obj) {
        this.initialValue = obj;
        this.history = new ArrayList<>();
        this.current = obj;
    }

    @Override // com.belretec.messenger.support.ComposeApplier
    public final Object peek() {
        return this.current;
    }

    @Override // com.belretec.messenger.support.ComposeApplier
    public final void push(Object obj) {
        this.history.add(this.current);
        this.current = obj;
    }

    @Override // com.belretec.messenger.support.ComposeApplier
    public final void clear() {
        this.history.clear();
        this.current = this.initialValue;
        // onReset runs after the state is restored, so subclasses see the initial value as
        // current.
        onReset();
    }

    @Override // com.belretec.messenger.support.ComposeApplier
    public final void pop() {
        // Popping with nothing saved fails through ResultUtils.fail; the throw null ends the
        // branch should fail return.
        if (this.history.isEmpty()) {
            ResultUtils.fail("empty stack");
            throw null;
        }
        ArrayList<Object> arrayList = this.history;
        this.current = arrayList.remove(arrayList.size() - 1);
    }

    @Override // com.belretec.messenger.support.ComposeApplier
    public void onRestore() {
    }

    public abstract void onReset();
}

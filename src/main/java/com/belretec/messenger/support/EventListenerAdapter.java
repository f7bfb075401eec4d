/*
 * EventListener2 subclass whose three level callbacks, for plain, payload and data events, return
 * without any effect. Each callback reads the kind given to the constructor into a local, but no
 * branch depends on it, so an instance of any kind ignores every event it receives.
 */
package com.belretec.messenger.support;

public final class EventListenerAdapter extends EventListener2 {
    public final int kind;

    @Override
    public void onLevelChanged(int level) {
        int kind = this.kind;
    }

    private final void onLevelChangedNoOp(int value) {
    }

    private final void onLevelChangedWithNoOp(int value, EventPayload event) {
    }

    private final void onLevelChangedDataNoOp(int value, EventDetails event) {
    }

    public EventListenerAdapter(int i) {
        super();
        this.kind = i;
    }

    @Override
    public void onLevelChangedWith(int level, EventPayload event) {
        int kind = this.kind;
    }

    @Override
    public void onLevelChangedData(int level, EventDetails data) {
        int kind = this.kind;
    }
}

package com.belretec.messenger.support;

public final class ReleaseDisposable implements Disposable {
    public final DisposableOwner owner;

    public ReleaseDisposable(DisposableOwner owner) {
        this.owner = owner;
    }

    @Override
    public final void dispose() {
        this.owner.state.setValue(null);
    }
}

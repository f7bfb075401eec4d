/*
 * Holds a content function, a scroll scope bound to this object, a MutationLock and a loading
 * state that starts false.
 */
package com.belretec.messenger.support;

import org.jetbrains.annotations.NotNull;

public final class ViewModelState implements ScrollableController {
    public final ContentFunction repository;
    public final ScrollScopeImpl listener;
    public final MutationLock pending;
    public final LazyRef loading;

    public ViewModelState(@NotNull ContentFunction repository) {
        this.repository = repository;
        // Passing this during construction hands the scope a reference before pending and loading
        // are assigned.
        this.listener = new ScrollScopeImpl(this);
        this.pending = new MutationLock();
        this.loading = StateFactory.mutableStateOf(Boolean.FALSE);
    }
}

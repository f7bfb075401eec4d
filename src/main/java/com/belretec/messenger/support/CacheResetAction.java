/*
 * Zero-argument Kotlin lambda that posts DefaultVariant to the view model's state on each call and
 * returns Unit.
 */
package com.belretec.messenger.support;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CacheResetAction extends Lambda implements Function0 {
    public final EndConversationViewModel viewModel;

    public CacheResetAction(EndConversationViewModel viewModel) {
        super(0);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        viewModel.state.post(DefaultVariant.INSTANCE);
        return Unit.INSTANCE;
    }
}

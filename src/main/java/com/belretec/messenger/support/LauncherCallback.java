/*
 * Forwards each result to the ActivityResultLauncher in a DelegateHolder. The launcher is read at
 * call time, so it may be assigned after construction. A call made while it is still null throws
 * IllegalStateException.
 */
package com.belretec.messenger.support;

import androidx.activity.result.ActivityResultLauncher;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

public final class LauncherCallback extends Callback4 {

    public final DelegateHolder launcher;

    public LauncherCallback(@NotNull DelegateHolder launcher, @NotNull ConsentStateFlow consentFlow) {
        this.launcher = launcher;
    }

    @Override // com.belretec.messenger.support.Callback4
    public final void onResult(Object obj) {
        ActivityResultLauncher resultLauncher = this.launcher.delegate;
        Unit unit = null;
        if (resultLauncher != null) {
            resultLauncher.launch(obj);
            unit = Unit.INSTANCE;
        }
        if (unit == null) {
            throw new IllegalStateException("Launcher has not been initialized");
        }
    }
}

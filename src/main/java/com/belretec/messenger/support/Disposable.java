package com.belretec.messenger.support;

import androidx.compose.runtime.DisposableEffectResult;

/** What a disposable effect leaves behind: disposing it undoes the effect. */
public interface Disposable extends DisposableEffectResult {
}

/*
 * Extends AnimatedVisibilityScope without adding members, so any implementation is also that
 * scope.
 */
package com.belretec.messenger.support;

import androidx.compose.animation.AnimatedVisibilityScope;

public interface ContentLayer extends AnimatedVisibilityScope {
}

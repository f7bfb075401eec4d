/*
 * Mutable state built around a fixed function from a density provider and constraints to a layout
 * result, together with a float progress, a LayoutResult field and a size packed into a long.
 */
package com.belretec.messenger.support;

import androidx.compose.ui.unit.Constraints;

import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;

public final class AnimationState {

    public final Function2 animationSpec;
    public float progress;
    public LayoutResult velocity;
    public long size = ConstraintsFactory.create(0, 0, 15);

    public AnimationState(@NotNull Function2<? super DensityProvider, ? super Constraints, LayoutResult> animationSpec) {
        this.animationSpec = animationSpec;
    }
}

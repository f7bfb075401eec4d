package com.belretec.messenger.support;

import androidx.compose.animation.core.Transition;

import android.animation.Animator;
import android.view.View;
import android.view.WindowId;

/**
 * A mutable holder of six public fields, none of them initialized: an animator, a Compose
 * Transition, a name, an androidx TransitionValues, a view and a WindowId.
 */
public final class TransitionValues {
    public Animator animator;
    public Transition transition;
    public String name;
    public androidx.transition.TransitionValues visibility;
    public View view;
    public WindowId windowId;
}

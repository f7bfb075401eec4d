/*
 * spec is public and final, so it is read directly and never reassigned after construction.
 */
package com.belretec.messenger.support;

/**
 * Holds one AnimationSession, fixed at construction.
 */
public final class AnimationSessionHolder {
    public final AnimationSession spec;

    public AnimationSessionHolder(AnimationSession animationSession) {
        this.spec = animationSession;
    }
}

package com.belretec.messenger.support;

/**
 * Holds one AnimationSession, fixed at construction.
 */
public final class SpecHolder {
    public final AnimationSession spec;

    public SpecHolder(AnimationSession animationSession) {
        this.spec = animationSession;
    }
}

package com.belretec.messenger.support;

public final class SpecHolder {

    public static final SpecHolder DEFAULT = new SpecHolder();

    /**
     * The ints are keys that tell the two composable lambdas apart; false is passed the same way
     * for both.
     */
    public static final ComposableLambda2 primarySpec = new ComposableLambda2(954879418, false, DispatchingLambda2.IconContentM);
    public static final ComposableLambda2 secondarySpec = new ComposableLambda2(1918065384, false, DispatchingLambda2.IconContentN);
}

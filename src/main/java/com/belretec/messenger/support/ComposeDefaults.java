/*
 * Holds a singleton and one ComposableLambda2, built once at class load from
 * ComposableIcons.compassIconContent5.
 */
package com.belretec.messenger.support;

public final class ComposeDefaults {
    public static final ComposeDefaults INSTANCE = new ComposeDefaults();
    public static final ComposableLambda2 defaultSpec = new ComposableLambda2(-1872212363, false, ComposableIcons.compassIconContent5);

}

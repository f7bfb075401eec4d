/*
 * Creates callbacks and actions bound to the given context, wraps two of them, and passes this
 * scope and a LoadConfig built from them to KoinHolder2.run.
 */
package com.belretec.messenger.support

/**
 * Builds a [LoadConfig] from callbacks bound to [context] and runs it on this scope.
 */
private suspend inline fun SetupScope.loadAndSetup(context: SetupContext) {
    val stateCallback = StateCallback(context, 0)
    val firstAction = StateAction(context, 0)
    val secondAction = StateAction(context, 1)
    val stateLambda = StateLambda(context, 11)
    val defaultValue = ConfigConstants.DEFAULT_VALUE
    val callbackWrapper = CallbackWrapper(stateCallback, 3)
    val switchLambda = SwitchLambda(firstAction, 23)
    val tracker = ConfigTracker()
    // firstAction and stateCallback reach the config only through their wrappers, while the two
    // null slots and ConfigDefaults.DEFAULT are passed unchanged.
    KoinHolder2.run(this, LoadConfig(
        ConfigDefaults.DEFAULT,
        tracker,
        null,
        callbackWrapper,
        stateLambda,
        secondAction,
        switchLambda,
        null
    ))
}

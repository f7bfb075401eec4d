/*
 * Construction requires delegateProvider to be a DefaultTransitionProvider, fails the cast
 * otherwise, and prepares its source.
 */
package com.belretec.messenger.support

class DelegateTransitionProvider(
    delegateProvider: TransitionProvider,
    options: TransitionOptions,
    transitionFactory: TransitionFactory = TransitionFactory(delegateProvider),
) : TransitionDelegate {

    init {
        prepareProvider((delegateProvider as DefaultTransitionProvider).source)
    }
}

/*
 * Invoking it calls PhaseRunner.await with the given OwnerRef and LoadingPhase.Main, returning its
 * result.
 */
package com.belretec.messenger.support

class ScopeSuspendBlock {
  suspend operator fun invoke(scope: OwnerRef) = PhaseRunner.await(scope, LoadingPhase.Main)
}

/*
 * A suspend block in state-machine form that fetches knowledge-base settings through the
 * repository's fetchSettings and stores the result in that repository's settings field. invoke
 * creates a fresh instance for each call and runs it. Label 0 starts the fetch; label 1 resumes
 * after a suspension using savedOwner.
 */
package com.belretec.messenger.support

import com.belretec.knowledgebase.elevio.data.network.KnowledgeBaseSettingsResponse

class KnowledgeBaseSettingsLoader(
    @JvmField val owner: KnowledgeBaseRepository,
    completion: ContinuationHandle?,
) : SuspendBlock(2, completion), Function2<ScopeHandle, ContinuationHandle, Any?> {
    /**
     * Holds the repository across a suspension so the resumed branch writes to the same owner.
     */
    @JvmField
    var savedOwner: KnowledgeBaseRepository? = null

    @JvmField
    var label = 0

    override fun create(value: Any?, completion: ContinuationHandle): ContinuationHandle {
        return KnowledgeBaseSettingsLoader(owner, completion)
    }

    override fun invoke(scope: ScopeHandle, completion: ContinuationHandle): Any? {
        // The scope is passed to create as its value, and create ignores it.
        return (create(scope, completion) as KnowledgeBaseSettingsLoader).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = SuspensionState.COROUTINE_SUSPENDED
        var outcome = result
        val state = label
        val repository: KnowledgeBaseRepository
        if (state != 0) {
            if (state != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            repository = savedOwner!!
            ResultChecks.checkResult(outcome)
        } else {
            ResultChecks.checkResult(outcome)
            repository = owner
            savedOwner = repository
            // Set before the call so that a resume after suspension takes the state 1 branch
            // instead of fetching again.
            label = 1
            // Suspends until the settings are fetched, then resumes in the branch above.
            val fetched = repository.fetchSettings(this)
            if (fetched === suspended) {
                return suspended
            }
            outcome = fetched
        }
        // Throws ClassCastException if the fetch yields anything other than KnowledgeBaseSettings.
        repository.settings = outcome as KnowledgeBaseSettingsResponse.KnowledgeBaseSettings
        return Unit
    }
}

/*
 * Hands the given scope to KoinHolder2.runScoped, together with a continuation that wraps a
 * SourceObserver of the repository.
 */
package com.belretec.messenger.support

class ArticleCollector(val repository: ContentSource) {

    suspend fun collect(scope: CollectorScope) {
        KoinHolder2.runScoped(scope, ScopedRunContinuation(SourceObserver(repository), null))
    }
}

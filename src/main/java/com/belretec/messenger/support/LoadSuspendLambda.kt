/*
 * Suspends while ContentLoader.load runs for the loader held here.
 */
package com.belretec.messenger.support

class LoadSuspendLambda(private val loader: ContentLoader) {
    suspend operator fun invoke() {
        ContentLoader.load(loader)
    }
}

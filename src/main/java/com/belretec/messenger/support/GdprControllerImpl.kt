/*
 * Implements the Snowplow GdprController by keeping a cached consent record and pushing it into
 * the tracker, which is reached by casting the service provider to TrackerHolder on each use.
 * reset stores a new basis in tracker state, in the cache and in the gdpr configuration. disable
 * clears the basis in state but keeps the cache, so enable can rebuild it. The getters read the
 * cache while isEnabled reads tracker state, so after disable the getters still return the last
 * values even though isEnabled is false.
 */
package com.belretec.messenger.support

import com.snowplowanalytics.snowplow.controller.GdprController
import com.snowplowanalytics.snowplow.util.Basis

internal class GdprControllerImpl internal constructor(serviceProvider: ServiceProvider) :
        ServiceProviderHolder(serviceProvider), GdprController {

    /**
     * Null until reset is first called, and never cleared by disable.
     */
    private var consent: ProcessingBasis? = null

    override val basisForProcessing: Basis?
        get() = consent?.basis

    override val documentId: String?
        get() = consent?.firstString

    override val documentVersion: String?
        get() = consent?.secondString

    override val documentDescription: String?
        get() = consent?.thirdString

    override val isEnabled: Boolean
        get() = (serviceProvider as TrackerHolder).state.processingBasis != null

    override fun reset(basisForProcessing: Basis, documentId: String?, documentVersion: String?, documentDescription: String?) {
        val tracker = serviceProvider as TrackerHolder
        tracker.state.processingBasis = ProcessingBasis(basisForProcessing, documentId, documentVersion, documentDescription)
        // Read back from state, so the cache and the configuration hold the same object that was
        // just stored.
        consent = tracker.state.processingBasis
        tracker.gdprConfiguration.gdpr = consent
    }

    override fun enable(): Boolean {
        // Without an earlier reset there is nothing to restore, so enable changes nothing and
        // returns false.
        val consent = consent ?: return false
        (serviceProvider as TrackerHolder).run {
            // A new ProcessingBasis is built from the cached fields instead of reusing the cached
            // object.
            state.processingBasis =
                    ProcessingBasis(
                            consent.basis,
                            consent.firstString,
                            consent.secondString,
                            consent.thirdString
                    )
            gdprConfiguration.isEnabled = true
        }
        return true
    }

    override fun disable() {
        (serviceProvider as TrackerHolder).run {
            gdprConfiguration.isEnabled = false
            val trackerState = state
            // Only this clearing write runs under the state's lock.
            synchronized(trackerState) {
                trackerState.processingBasis = null
            }
        }
    }
}

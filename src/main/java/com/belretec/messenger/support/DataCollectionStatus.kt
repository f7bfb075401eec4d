/*
 * Holds performance and crash-reporting collection state, both defaulting to not installed, and a
 * sampling rate defaulting to 1.0.
 */
package com.belretec.messenger.support

data class DataCollectionStatus(
    val performance: DataCollectionState = DataCollectionState.COLLECTION_SDK_NOT_INSTALLED,
    val crashlytics: DataCollectionState = DataCollectionState.COLLECTION_SDK_NOT_INSTALLED,
    val sessionSamplingRate: Double = 1.0
)

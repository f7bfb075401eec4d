/*
 * The enum has a single value, so every state built from it reads as not installed.
 */
package com.belretec.messenger.support

/**
 * How a Firebase SDK collects session data, as reported in DataCollectionStatus; an SDK that is
 * not in the app reads COLLECTION_SDK_NOT_INSTALLED.
 */
enum class DataCollectionState {
    COLLECTION_SDK_NOT_INSTALLED,
}

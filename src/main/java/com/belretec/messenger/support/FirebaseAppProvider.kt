package com.belretec.messenger.support

class FirebaseAppProvider(val firebaseApp: AppContextHolder) : AppProvider {
    /**
     * Empty companion gives a receiver for companion-level extension functions.
     */
    companion object
}

package com.belretec.messenger.support

import com.google.firebase.FirebaseApp as AppContextHolder

class FirebaseAppProvider(val firebaseApp: AppContextHolder) : AppProvider {
    /**
     * Empty companion gives a receiver for companion-level extension functions.
     */
    companion object
}

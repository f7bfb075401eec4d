/*
 * Wraps a FirebaseApp instance as an AppProvider and exposes it publicly.
 */
package com.belretec.messenger.support

import com.google.firebase.FirebaseApp

class FirebaseAppProvider(val firebaseApp: FirebaseApp) : AppProvider {
    companion object
}

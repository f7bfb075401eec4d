/*
 * Wraps one Firebase call behind an object; the FirebaseApp that initializeApp returns, or its
 * null when the resources hold no options, is not kept.
 */
package com.belretec.messenger.support

import android.content.Context
import com.google.firebase.FirebaseApp

/**
 * Start-up step that TiendaApplication runs right after Koin: initializes the default FirebaseApp
 * from the app's resources (google_app_id ...), which push tokens and Crashlytics need. On a
 * device Firebase's own content provider has usually done this already, and then it is a no-op.
 */
object ApplicationInitializer {
    fun initialize(context: Context) {
        FirebaseApp.initializeApp(context)
    }
}

// Stand-in for Iterable's com.iterable.iterableapi.IterableApi, IterablePushRegistrationData and
// IterablePushRegistrationTask (the SDK is not served here), under the shrunk member names the app
// uses: IterableApi.p is the shared instance, a its application context, c the api key, d/e/f the
// stored email, user id and auth token, a() whether the SDK is set up with a user. The registration
// task has no Iterable server to reach, so nothing is sent.
package com.iterable.iterableapi

import android.content.Context

class IterableApi {
    @JvmField var a: Context? = null
    @JvmField var c: String? = null
    @JvmField var d: String? = null
    @JvmField var e: String? = null
    @JvmField var f: String? = null

    /** checkSDKInitialization: a context, a key and an email or user id. */
    fun a(): Boolean = a != null && c != null && (d != null || e != null)

    companion object {
        @JvmField val p = IterableApi()
    }
}

/** The action (1 enable, 2 disable), the user's email, user id and auth token, and the app package. */
class IterablePushRegistrationData(
    @JvmField val a: Int,
    @JvmField val b: String?,
    @JvmField val c: String?,
    @JvmField val d: String?,
    @JvmField val e: String?,
)

class IterablePushRegistrationTask {
    fun execute(request: IterablePushRegistrationData) = Unit
}

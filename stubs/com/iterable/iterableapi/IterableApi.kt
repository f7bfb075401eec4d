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

    /** The configuration given to initialize. */
    var config: IterableConfig? = null

    /** setEmail: the user the SDK reports for. */
    fun setEmail(email: String?) {
        // Only d changes here; the real setEmail also logs out the previous user and clears the
        // stored user id.
        d = email
    }

    /**
     * handleAppLink: with no Iterable server to resolve a tracking link, the link itself goes to the
     * configured url handler, or else is opened (an ACTION_VIEW intent in the app's package); false
     * before initialize.
     */
    fun handleAppLink(uri: String): Boolean {
        val context = a ?: return false
        val action = IterableAction(org.json.JSONObject().put("type", "openUrl").put("data", uri))
        val handled = config?.urlHandler?.handleIterableURL(
            android.net.Uri.parse(uri),
            IterableActionContext(action, IterableActionSource.APP_LINK),
        ) == true
        if (!handled) {
            context.startActivity(
                android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(uri))
                    .setPackage(context.packageName)
                    .addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
        return true
    }

    /** checkSDKInitialization: a context, a key and an email or user id. */
    fun a(): Boolean = a != null && c != null && (d != null || e != null)

    companion object {
        @JvmField val p = IterableApi()

        @JvmStatic
        fun getInstance(): IterableApi = p

        /** initialize: keeps the application context, the api key and the configuration. */
        @JvmStatic
        fun initialize(context: Context, apiKey: String, config: IterableConfig) {
            p.a = context.applicationContext
            p.c = apiKey
            p.config = config
        }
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

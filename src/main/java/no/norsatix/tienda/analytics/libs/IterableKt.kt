package no.norsatix.tienda.analytics.libs

import android.app.Application
import android.content.Context
import android.net.Uri
import com.belretec.messenger.support.CI0
import com.belretec.messenger.support.CN0
import com.belretec.messenger.support.FI0
import com.belretec.messenger.support.FJ0
import com.belretec.messenger.support.JI0
import com.belretec.messenger.support.Oo2
import com.belretec.messenger.support.QI0
import com.belretec.messenger.support.Sn0
import com.belretec.messenger.support.TI0
import com.belretec.messenger.support.UI0
import com.belretec.messenger.support.bJ0
import com.belretec.messenger.support.fw0
import com.belretec.messenger.support.tV
import com.belretec.messenger.support.wJ0
import com.belretec.messenger.support.xk
import no.norsatix.tienda.core.deeplink.TiendaDeeplinkHandler
import no.norsatix.tienda.data.model.config.StoredUser
import no.norsatix.tienda.data.usecase.user.GetIterableTokenUseCase
import org.json.JSONException
import org.json.JSONObject

/**
 * Suspends for as long as userFlow keeps emitting, since it ends by collecting that flow; call it
 * from a scope that outlives startup, not on the main thread's critical path.
 */
suspend fun setUpIterable(
    context: Context,
    deeplinkHandler: TiendaDeeplinkHandler,
    getIterableTokenUseCase: GetIterableTokenUseCase,
    apiKey: String,
    userFlow: Sn0<StoredUser>,
) {
    val builder = TI0()
    // Starts from an empty array rather than leaving the field unset.
    builder.g = arrayOf<String>()
    // Deep linking from push notification
    builder.a = { uri: Uri, actionContext: CI0 ->
        Oo2.a.d(
            "Iterable push handle deeplink: $uri\nSource: %s, type: %s, data: %s",
            actionContext.b,
            (actionContext.a.e as JSONObject).optString("type", null),
            (actionContext.a.e as JSONObject).optString("data", null),
        )
        deeplinkHandler.receiveDeeplink(uri.toString())
        true
    }
    // The auth callbacks run inside the SDK; onAuthTokenRequested must return a token string, and
    // failures are only logged here.
    builder.d = object : QI0 {
        override fun onAuthFailure(authFailure: xk?) {
            Oo2.a.e("onAuthFailure $authFailure")
        }

        override fun onAuthTokenRequested(): String {
            Oo2.a.d("onAuthTokenRequested")
            return getIterableTokenUseCase()
        }

        override fun onTokenRegistrationSuccessful(authToken: String?) {
            Oo2.a.d("onTokenRegistrationSuccessful")
        }
    }
    val config = UI0(builder)

    // Context, key and config are written straight onto the shared instance, so these assignments
    // must come before anything below reads JI0.p.
    JI0.p.a = context.applicationContext
    JI0.p.c = apiKey
    JI0.p.b = config
    // Falls back to a default config built from a fresh builder if none was set.
    if (JI0.p.b == null) {
        JI0.p.b = UI0(TI0())
    }
    val api = JI0.p
    // Stored credentials can only be read once the context has been set above.
    if (api.a != null) {
        // Restore the stored email, user id and auth token
        val preferences = api.g()
        if (preferences != null) {
            api.d = preferences.b("iterable-email")
            api.e = preferences.b("iterable-user-id")
            api.f = preferences.b("iterable-auth-token")
        } else {
            FJ0.b(
                "IterableApi",
                "retrieveEmailAndUserId: Shared preference creation failed. Could not retrieve email/userId"
            )
        }
        // The token is reapplied only when an auth handler is configured; with no stored token a
        // refresh is scheduled instead.
        if (api.b.d != null && api.a()) {
            if (api.f != null) {
                api.c().e(api.f)
            } else {
                FJ0.a("IterableApi", "Auth token found as null. Rescheduling auth token refresh")
                api.c().g(api.l.c(), true, null)
            }
        }
    }
    tV.Q(context)

    // Register the activity lifecycle callbacks only once
    val lifecycleTracker = FI0.i
    // The FI0.h flag keeps the callbacks from being registered twice when setup runs again.
    if (!FI0.h) {
        FI0.h = true
        (context.applicationContext as Application).registerActivityLifecycleCallbacks(lifecycleTracker.g)
    }
    lifecycleTracker.a(JI0.p.o)
    // Created only when absent, so repeated setup keeps the existing instances.
    if (JI0.p.j == null) {
        JI0.p.j = wJ0(JI0.p, JI0.p.b.b, JI0.p.b.c)
    }
    if (JI0.p.k == null) {
        JI0.p.k = bJ0(JI0.p)
    }

    // Restore the saved offline mode
    val isOfflineMode = context.getSharedPreferences("itbl_saved_configuration", Context.MODE_PRIVATE)
        .getBoolean("itbl_offline_mode", false)
    // The stored flag defaults to false when it has never been saved.
    JI0.p.i.G(isOfflineMode)

    // The extra device fields are sent only when this check on the package manager passes; a JSON
    // failure is logged and setup goes on.
    if (fw0.s(context.packageManager)) {
        try {
            val dataFields = JSONObject()
            val extras = JSONObject()
            fw0.w(
                extras, // We build these extras fields into dataFields.
                context,
                JI0.p.d(),
                null
            )
            dataFields.put("FireTV", extras)
            JI0.p.i.H(dataFields)
        } catch (e: JSONException) {
            FJ0.c("IterableApi", "initialize: exception", e)
        }
    }

    // Every user emission is passed on to the SDK, so a user change after startup is picked up
    // without running setup again.
    CN0.C(userFlow).collect { user ->
        JI0.p.setUser(user)
    }
}

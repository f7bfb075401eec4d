package no.norsatix.tienda.app

import android.content.ComponentCallbacks
import com.belretec.messenger.support.AndroidKoinScopes
import com.belretec.messenger.support.LambdaBase
import com.belretec.messenger.support.Qualifier
import kotlin.jvm.functions.Function0
import no.norsatix.tienda.analytics.AnalyticsHelper

/**
 * Koin injection lambda for AnalyticsHelper, as created by inject<AnalyticsHelper>().
 */
class AnalyticsHelperInjection(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: Function0<*>?,
) : LambdaBase(0), Function0<AnalyticsHelper> {
    /**
     * Resolved from the Koin scope of the callbacks on each call; the value is cached only if a
     * lazy delegate wraps this lambda.
     */
    override fun invoke(): AnalyticsHelper =
            AndroidKoinScopes.scopeOf(callbacks).get<AnalyticsHelper>(AnalyticsHelper::class, qualifier, parameters)
}

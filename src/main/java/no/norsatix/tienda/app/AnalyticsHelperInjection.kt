/*
 * Resolves an AnalyticsHelper from the Koin scope of the given Android component each time it is
 * invoked, as a no-argument function suited to backing a lazy property.
 */
package no.norsatix.tienda.app

import android.content.ComponentCallbacks
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import no.norsatix.tienda.analytics.AnalyticsHelper

/**
 * Koin injection lambda for AnalyticsHelper, as created by inject<AnalyticsHelper>().
 */
class AnalyticsHelperInjection(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: Function0<ParametersHolder>?,
) : Lambda<AnalyticsHelper>(0), Function0<AnalyticsHelper> {
    /**
     * Each call queries the scope again, so whether callers share one instance depends on the Koin
     * definition; a missing definition makes Koin throw.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(): AnalyticsHelper =
            callbacks.getKoinScope().get<AnalyticsHelper>(AnalyticsHelper::class, qualifier, parameters)
}

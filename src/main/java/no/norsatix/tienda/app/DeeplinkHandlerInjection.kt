/*
 * Resolves a TiendaDeeplinkHandler from the Koin scope of the given Android component on every
 * invocation, packaged as a no-argument function so resolution can be deferred until first use.
 */
package no.norsatix.tienda.app

import android.content.ComponentCallbacks
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import no.norsatix.tienda.core.deeplink.TiendaDeeplinkHandler

/**
 * Koin injection lambda for TiendaDeeplinkHandler, as created by inject<TiendaDeeplinkHandler>().
 */
class DeeplinkHandlerInjection(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: Function0<ParametersHolder>?,
) : Lambda<TiendaDeeplinkHandler>(0), Function0<TiendaDeeplinkHandler> {
    /**
     * The qualifier selects among several definitions of the same type, and the parameters
     * function is handed over unevaluated for Koin to call when it builds an instance.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(): TiendaDeeplinkHandler =
            callbacks.getKoinScope()
                .get<TiendaDeeplinkHandler>(TiendaDeeplinkHandler::class, qualifier, parameters)
}

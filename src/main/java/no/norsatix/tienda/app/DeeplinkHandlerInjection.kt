package no.norsatix.tienda.app

import android.content.ComponentCallbacks
import com.belretec.messenger.support.AndroidKoinScopes
import com.belretec.messenger.support.LambdaBase
import com.belretec.messenger.support.Qualifier
import kotlin.jvm.functions.Function0
import no.norsatix.tienda.core.deeplink.TiendaDeeplinkHandler

/**
 * Koin injection lambda for TiendaDeeplinkHandler, as created by inject<TiendaDeeplinkHandler>().
 */
class DeeplinkHandlerInjection(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: Function0<*>?,
) : LambdaBase(0), Function0<TiendaDeeplinkHandler> {
    /**
     * Resolved from the Koin scope of the callbacks on each call, passing the qualifier and
     * parameters on unchanged.
     */
    override fun invoke(): TiendaDeeplinkHandler =
            AndroidKoinScopes.scopeOf(callbacks)
                .get<TiendaDeeplinkHandler>(TiendaDeeplinkHandler::class, qualifier, parameters)
}

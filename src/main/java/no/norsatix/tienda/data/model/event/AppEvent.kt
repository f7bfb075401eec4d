/*
 * Base for events posted as a UiEvent. Each carries a CompletableDeferred that a handler completes
 * with an R, which lets the sender await the outcome.
 */
package no.norsatix.tienda.data.model.event

import com.belretec.messenger.support.UiEvent
import kotlinx.coroutines.CompletableDeferred
import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.core.ui.RefreshFrontPageValue

sealed class AppEvent<R> : UiEvent {
    data class SplashState(
        private val ready: Boolean
    ) : AppEvent<Boolean>()

    data object PopBack : AppEvent<Boolean>()

    data object RestartApp : AppEvent<Boolean>()

    class Navigate(val navigate: Navigation) : AppEvent<Boolean>()

    class RefreshWebView : AppEvent<Boolean>()

    class NeedUpgrade(private val message: String? = null) : AppEvent<Boolean>()

    class NeedRefresh(val value: RefreshFrontPageValue) : AppEvent<Boolean>()

    /**
     * This is set per instance, so every event, even a data object, has its own deferred.
     */
    open val result: CompletableDeferred<R> = CompletableDeferred()
}

/*
 * Watches the app move between foreground and background. It decides on each start whether a new
 * session begins, and it sends analytics events. onStop stores the time the app went to the
 * background in SharedPreferenceHelper. The next onStart compares the current time with that
 * stored value. The result is either a SessionStarted event or a front-page refresh request on the
 * shared event flow.
 */
package no.norsatix.tienda.core.common.android

import android.app.Application

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

import java.util.concurrent.TimeUnit

import kotlin.coroutines.CoroutineContext

import no.norsatix.tienda.analytics.AnalyticsHelper
import no.norsatix.tienda.analytics.events.AppLifecycleEvent
import no.norsatix.tienda.core.common.ui.util.UiUtil
import no.norsatix.tienda.core.ui.RefreshFrontPageValue
import no.norsatix.tienda.data.model.event.AppEvent
import no.norsatix.tienda.data.model.event.ConfigEvent
import no.norsatix.tienda.data.repository.user.SharedPreferenceHelper

class TiendaLifecycleListener(
    override val coroutineContext: CoroutineContext = Dispatchers.IO,
    private val sharedPreferenceHelper: SharedPreferenceHelper,
    val application: Application,
    private val appEventFlow: MutableSharedFlow<Any>,
    private val analyticsHelper: AnalyticsHelper,
) : DefaultLifecycleObserver, CoroutineScope {

    /**
     * A stay in the background that lasts longer than this starts a new session.
     */
    private val timeUntilNewSession: Long = TimeUnit.MINUTES.toMillis(5)
    /**
     * This stays true only until the first onStart finishes, so only the first foreground of this
     * process counts as a new instance.
     */
    private var newAppInstance = true

    override fun onStart(owner: LifecycleOwner) {
        // For example, if the app went to the background at time T and returns at T plus six
        // minutes, the session has expired. A return at T plus four minutes only triggers a
        // refresh.
        val sessionExpired = System.currentTimeMillis() > sharedPreferenceHelper.lastTimeAppMovedToBackground + timeUntilNewSession
        // The value is copied here because the coroutine below runs later, after newAppInstance
        // has been set to false.
        val isNewInstance = newAppInstance

        // A fresh launch or a long stay in the background starts a new session; otherwise just refresh
        if (isNewInstance || sessionExpired) {
            // emit can suspend, so it runs in a coroutine on this listener's context.
            launch {
                val isTalkBackEnabled = UiUtil.isTalkBack(application)
                appEventFlow.emit(ConfigEvent.SessionStarted(isTalkBackEnabled, isNewInstance))
            }
        } else {
            // tryEmit does not suspend; whether the value is kept depends on the flow's buffer.
            appEventFlow.tryEmit(AppEvent.NeedRefresh(RefreshFrontPageValue.ON_APP_FOREGROUND))
        }

        analyticsHelper.track(
            AppLifecycleEvent(
                if (newAppInstance) {
                    AppLifecycleEvent.Event.Start
                } else {
                    AppLifecycleEvent.Event.Open
                },
            ),
        )

        newAppInstance = false
    }

    override fun onStop(owner: LifecycleOwner) {
        // The next onStart reads this timestamp to decide whether the session has expired.
        sharedPreferenceHelper.appMovedToBackground(System.currentTimeMillis())
        analyticsHelper.track(AppLifecycleEvent(AppLifecycleEvent.Event.Close))
    }
}

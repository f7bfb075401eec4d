/*
 * Connects messages sent by a web page to native navigation, analytics and app-wide events.
 * messageReceived decodes each JSON message and dispatches on its command string. A result goes to
 * one of three places: state (a URL to load in the current screen), commands (a one-shot action
 * for the screen to perform) or appEvents (events shared across the app). onEvent handles
 * screen-side events and only ever emits to appEvents. callBackString and isCheckoutFinished are
 * set while messages are handled and are read back later by the screen through their getters.
 */
package no.norsatix.tienda.feature.webview

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belretec.messenger.support.HomeTabScreen
import com.belretec.messenger.support.ShopScreen
import com.belretec.messenger.ofs.PostShoppingSurveyScreenDestination
import com.belretec.messenger.support.WebViewScreen

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

import no.norsatix.tienda.R
import no.norsatix.tienda.analytics.AnalyticsHelper
import no.norsatix.tienda.analytics.events.OrderChangeEvent
import no.norsatix.tienda.analytics.events.PurchaseEvent
import no.norsatix.tienda.analytics.events.WebViewEvent
import no.norsatix.tienda.api.util.ApiUtil
import no.norsatix.tienda.app.navigation.Serialization
import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.app.navigation.model.WebViewParam
import no.norsatix.tienda.core.common.ui.util.DeviceUtil
import no.norsatix.tienda.core.deeplink.TiendaDeeplinkHandler
import no.norsatix.tienda.core.ui.RefreshFrontPageValue
import no.norsatix.tienda.data.model.event.AppEvent
import no.norsatix.tienda.data.model.event.AuthenticationEvent
import no.norsatix.tienda.data.usecase.address.DeliveryOptionsUseCase
import no.norsatix.tienda.feature.webview.model.JavaScriptMessage
import no.norsatix.tienda.feature.webview.model.WebViewEvents

import timber.log.Timber

class WebviewViewModel(
    private val application: Application,
    args: WebViewParam? = null,
    private val appEvents: MutableSharedFlow<Any>,
    private val deeplinkHandler: TiendaDeeplinkHandler,
    private val analyticsHelper: AnalyticsHelper,
    deliveryOptionsUseCase: DeliveryOptionsUseCase
) : ViewModel() {

    /**
     * Holds the title and URL the current screen shows. It is filled by init, by a non-modal
     * toWebView call and by a resolved open-native-url message.
     */
    val state = MutableStateFlow(Url())
    /**
     * With replay 0 and one extra buffer slot, tryEmit never suspends. A command emitted while
     * nothing collects is not delivered to later collectors, and tryEmit returns false once the
     * buffer is full.
     */
    val commands = MutableSharedFlow<WebCommand>(replay = 0, extraBufferCapacity = 1)
    /**
     * Sharing starts eagerly with replay 0, so a subscriber sees only RefreshWebView events
     * emitted after it subscribed.
     */
    val refresh = appEvents.filterIsInstance<AppEvent.RefreshWebView>()
        .shareIn(viewModelScope, SharingStarted.Eagerly, 0)

    /**
     * Sharing is eager so that the checkout-completed branch can read .value synchronously. The
     * value is false until the use case first emits.
     */
    private val needsDeliveryInstructions = deliveryOptionsUseCase.needsDeliveryInstructions
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * Set only in init: it is true only when the URL is non-blank, the device has a camera and the
     * URL contains one of the two path segments.
     */
    private var showBarcodeIcon = false

    init {
        // When args is null, state keeps its empty default Url and showBarcodeIcon stays false.
        args?.let {
            state.value = Url(
                title = it.title,
                url = ApiUtil.getWebViewUrl(application, it.postFixUrl)
            )
            // For example, a URL containing "/api/v1/r/home/" on a device with a camera gives
            // true, while the same URL on a device without a camera gives false.
            showBarcodeIcon = state.value.url.isNotBlank() &&
                    DeviceUtil.haveCamera(application) &&
                    (
                            state.value.url.contains("/api/v1/r/bottle-deposits/") ||
                                    state.value.url.contains("/api/v1/r/home/")
                            )
        }
    }

    /**
     * Acts only on the "checkout" tracking action with a non-null checkout payload; every other
     * action is ignored without a log entry.
     */
    private fun logWebViewTrack(jsonMessage: JavaScriptMessage) {

        val trackingAction = jsonMessage.trackingAction

        if (trackingAction == "checkout" &&
            jsonMessage.payload != null &&
            jsonMessage.payload?.checkout != null
        ) {
            // Only step 3 produces analytics events; any other step is logged as not handled.
            if (jsonMessage.payload?.checkout?.step == 3) {
                try {
                    // Missing purchase fields fall back to an empty id, 0.0 revenue and the
                    // currency "NAN", so the event is still sent.
                    val purchaseId = jsonMessage.payload?.purchase?.id ?: ""
                    val purchaseRevenue = jsonMessage.payload?.purchase?.revenue ?: 0.0
                    val purchaseCurrency = jsonMessage.payload?.purchase?.currency ?: "NAN"

                    val event = jsonMessage.payload?.event?.action

                    // isCheckoutFinished becomes true here only when the event action is exactly
                    // "Done".
                    if (event == "Done") {
                        isCheckoutFinished = true
                    }

                    Timber.i("Revenue currency: %s", purchaseCurrency)
                    analyticsHelper.track(PurchaseEvent(purchaseId, purchaseRevenue, purchaseCurrency))

                    // An order change in the same message is tracked as a second event, after the
                    // purchase event.
                    if (jsonMessage.payload?.orderChange != null) {
                        val id = jsonMessage.payload?.orderChange?.id ?: ""
                        val revenue = jsonMessage.payload?.orderChange?.revenue ?: 0.0
                        val currency = jsonMessage.payload?.orderChange?.currency ?: "NAN"
                        analyticsHelper.track(OrderChangeEvent(id, revenue, currency))
                    }

                } catch (e: Exception) {
                    // Tracking failures are logged instead of rethrown, so messageReceived returns
                    // normally.
                    Timber.e(e, "Failed to track checkout")
                }
            } else {
                Timber.e(
                    "Not handled: %s",
                    jsonMessage.payload?.checkout?.step
                )
            }
        }
    }

    /**
     * A null title or URL becomes an empty string. The modal path pushes a new WebViewScreen
     * through commands and leaves state unchanged, while the other path replaces state so the
     * current screen loads the new URL.
     */
    private fun toWebView(j: JavaScriptMessage, isModal: Boolean) {
        val safeTitle = j.title ?: ""
        val safeUrl = j.url ?: ""

        if (isModal) {
            commands.tryEmit(
                WebCommand.Navigate(
                    Navigation.Direction(
                        WebViewScreen(
                            WebViewParam(
                                safeUrl,
                                safeTitle
                            ),
                            R.string.analytics_screen_webview
                        )
                    )
                )
            )
        } else {
            state.value = Url(
                title = safeTitle,
                url = safeUrl
            )
        }
    }

    /**
     * One-shot actions sent through commands for the hosting screen to carry out.
     */
    sealed class WebCommand {
        data class Navigate(val navigation: Navigation) : WebCommand()
        data object Back : WebCommand()
        /**
         * jsonUrl is passed along from the message unchanged and may be null.
         */
        data class Close(val inclusive: Boolean, val jsonUrl: String?) : WebCommand()
        data class External(val url: String) : WebCommand()
    }

    data class Url(
        val title: String = "",
        val url: String = ""
    )

    /**
     * Set by the three open-url style commands and kept until clearCallBackString is called. Other
     * commands leave it untouched.
     */
    private var callBackString: String? = null
    fun getCallBackString(): String? {
        return callBackString
    }

    fun clearCallBackString() {
        callBackString = null
    }

    /**
     * Set by checkout-completed, or by a step 3 checkout track message whose action is "Done". No
     * shown path resets it to false.
     */
    private var isCheckoutFinished: Boolean = false
    fun isCheckoutFinished(): Boolean {
        return isCheckoutFinished
    }

    fun enableCookies() {
        appEvents.tryEmit(AuthenticationEvent.EnableCookies())
    }

    /**
     * decodeFromString throws on malformed JSON. The exception is not caught here and reaches the
     * caller.
     */
    fun messageReceived(jsonMessage: String) {
        Timber.d("jsonMessage: %s", jsonMessage)
        val j = Serialization.instance().decodeFromString(JavaScriptMessage.serializer(), jsonMessage)
        // A message without a command is logged and ignored.
        if (j.command == null)
            return Timber.d("No json message")

        Timber.d("Do command: %s", j.command)
        when (j.command) {
            "open-modal-url" -> {
                // "open-modal-url" passes true and opens a separate web view screen, while
                // "open-url" passes false and loads inside the current screen.
                callBackString = j.callbackString
                toWebView(j, true)
                return
            }

            "open-url" -> {
                callBackString = j.callbackString
                toWebView(j, false)
                return
            }

            "open-native-url" -> {
                callBackString = j.callbackString
                val safeUrl = j.url ?: ""
                val safeTitle = j.title ?: ""
                // The handler is suspending, so it runs in viewModelScope. state changes only when
                // the handler returns non-null; a null result leaves the current URL unchanged.
                viewModelScope.launch {
                    deeplinkHandler.getWebViewOrNavigate(safeUrl)?.let {
                        state.value = Url(
                            title = safeTitle,
                            url = safeUrl
                        )
                    }
                }
                return
            }

            "open-external-url" -> {
                // A missing URL is ignored without a log entry.
                val safeUrl = j.url ?: return
                commands.tryEmit(WebCommand.External(safeUrl))
                return
            }

            "open-survey" -> {
                // A survey message without jsonUrl is logged as malformed, and no navigation
                // happens.
                val jsonUrl = j.jsonUrl ?: return Timber.e("Malformed javascript message: %s", j)
                commands.tryEmit(
                    WebCommand.Navigate(
                        Navigation.Direction(
                            PostShoppingSurveyScreenDestination(
                                R.string.analytics_screen_post_shopping_survey,
                                jsonUrl,
                                true
                            )
                        )
                    )
                )
                return
            }

            "update-cart" -> {
                appEvents.tryEmit(AppEvent.NeedRefresh(RefreshFrontPageValue.FROM_WEBVIEW))
                return
            }

            "back" -> {
                commands.tryEmit(WebCommand.Back)
                return
            }

            "close" -> {
                appEvents.tryEmit(AppEvent.NeedRefresh(RefreshFrontPageValue.FROM_WEBVIEW))
                // inclusive is true only when the message's event field equals
                // "checkout-completed". The front-page refresh is emitted before the close
                // command.
                commands.tryEmit(WebCommand.Close(j.event == "checkout-completed", j.jsonUrl))
                return
            }

            "checkout-completed" -> {
                appEvents.tryEmit(AppEvent.NeedRefresh(RefreshFrontPageValue.FROM_WEBVIEW))
                isCheckoutFinished = true
                // Reads the delivery-instructions flag at the moment the message arrives. If it is
                // true, the app navigates to ShopScreen; if it is false, only the refresh and the
                // flag change happen.
                if (needsDeliveryInstructions.value) {
                    appEvents.tryEmit(
                        AppEvent.Navigate(
                            Navigation.Direction(
                                ShopScreen,
                                false,
                                true
                            )
                        )
                    )
                }
                return
            }

            "track" -> {
                logWebViewTrack(j)
                return
            }
        }
        // Reached only for unrecognised command strings, because every handled branch returns.
        Timber.d("Command %s not supported", j.command)
    }

    /**
     * Unlike messageReceived, every branch here emits to appEvents, so navigation is handled
     * app-wide rather than by the screen's command collector.
     */
    fun onEvent(event: WebViewEvents) {
        when (event) {
            is WebViewEvents.NavigateInclusive -> {
                appEvents.tryEmit(
                    AppEvent.Navigate(
                        Navigation.Direction(
                            HomeTabScreen(R.string.analytics_screen_home), false, true
                        )
                    )
                )
            }

            is WebViewEvents.Restart -> {
                appEvents.tryEmit(AppEvent.RestartApp)
            }

            is WebViewEvents.NavigateBack -> {
                appEvents.tryEmit(AppEvent.PopBack)
            }

            is WebViewEvents.NavigateToSurvey -> {
                appEvents.tryEmit(
                    AppEvent.Navigate(
                        Navigation.Direction(
                            PostShoppingSurveyScreenDestination(
                                R.string.analytics_screen_post_shopping_survey,
                                event.url,
                                true
                            )
                        )
                    )
                )
            }

            is WebViewEvents.Navigate -> {
                // Only Navigation.Direction values are forwarded; other navigation kinds are
                // ignored.
                when (event.navigation) {
                    is Navigation.Direction -> appEvents.tryEmit(AppEvent.Navigate(event.navigation))
                    else -> {}
                }
            }
        }
    }

    fun trackWebViewScreen(url: String) {
        // The screen name is always "webview"; only the URL differs between events.
        analyticsHelper.track(WebViewEvent(screen = "webview", url = url))
    }
}

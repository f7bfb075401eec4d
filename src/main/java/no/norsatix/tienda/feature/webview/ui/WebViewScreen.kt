/*
 * Shows a page in an Android WebView inside a Compose scaffold, with a back-button toolbar, a
 * loading indicator and a retry panel on top. The view model's state gives the URL and title. Once
 * the AndroidView factory stores the WebView, effects load that URL, load URLs from the push view
 * model and reload on refresh signals. The WebViewClient writes loading and error flags back into
 * Compose state and routes each navigation through shouldOverrideUrl. That function hands BankID,
 * Vipps, tel and mailto links to other apps and reloads http(s) links through loadUrl. loadUrl
 * sends auth headers and exposes the JavaScript bridge only for in-domain URLs.
 */
package no.norsatix.tienda.feature.webview.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.MailTo
import android.net.Uri
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.compose.LocalActivity
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.viewinterop.AndroidView
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf
import no.norsatix.tienda.R
import no.norsatix.tienda.api.util.ApiUtil
import no.norsatix.tienda.api.util.RequestHelper
import no.norsatix.tienda.app.navigation.model.WebViewParam
import no.norsatix.tienda.core.common.ui.compose.components.CellLoading
import no.norsatix.tienda.core.common.ui.compose.components.ErrorRetry
import no.norsatix.tienda.core.common.ui.compose.components.TiendaToolBarWithBackButton
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.extensions.TiendaLifecycleObserver
import no.norsatix.tienda.core.common.ui.compose.theme.SystemUiColors
import no.norsatix.tienda.core.common.ui.util.NavigationUtil
import no.norsatix.tienda.core.common.ui.util.UiUtil
import no.norsatix.tienda.core.common.ui.util.WebViewInitializer
import no.norsatix.tienda.core.common.ui.util.darkmode.DarkModeHelper
import no.norsatix.tienda.core.helper.BankIDSeHelper
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.helper.VippsHelper
import no.norsatix.tienda.feature.webview.WebviewPushViewModel
import no.norsatix.tienda.feature.webview.WebviewViewModel
import no.norsatix.tienda.feature.webview.model.WebViewEvents
import com.ramcosta.composedestinations.result.ResultBackNavigator
import timber.log.Timber

@Composable
fun WebViewScreen(
    args: WebViewParam,
    resultNavigator: ResultBackNavigator<Boolean>,
    @StringRes analyticsScreen: Int = R.string.analytics_screen_webview,
    viewModel: WebviewViewModel = koinViewModel(parameters = { parametersOf(args) }),
    webviewPushViewModel: WebviewPushViewModel = koinViewModel(),
    vippsHelper: VippsHelper = koinInject(),
    bankIdSeHelper: BankIDSeHelper = koinInject(),
    resourceHelper: ResourceHelper = koinInject(),
    onEvent: (WebViewEvents) -> Unit = { event -> viewModel.onEvent(event) },
) {

    // Null when the composable is not hosted by an Activity; then no WebView is created at all and
    // External commands are dropped.
    val activity = LocalActivity.current as? Activity

    // Held as Compose state so that effects keyed on it restart once the AndroidView factory
    // assigns the created view.
    var webView: WebView? by remember { mutableStateOf(null) }
    var showLoading: Boolean by remember { mutableStateOf(false) }
    var errorMessage: String? by remember { mutableStateOf(null) }

    val state by viewModel.state.collectAsState()
    // The initial value is an empty string, which the blank check in the push effect skips.
    val pushUrl by webviewPushViewModel.urlChannel.collectAsState("")

    /**
     * Reload the current WebView with a new URL received from the push view model.
     */
    LaunchedEffect(pushUrl) {
        if (pushUrl.isNotBlank())
            webView?.let { loadUrl(it, viewModel, pushUrl) }
    }

    /**
     * Load initial url
     */
    LaunchedEffect(state, webView) {
        // On first composition webView is still null, so nothing loads. The effect reruns when the
        // factory sets webView and again for each new state. The cast assumes state is always
        // WebviewViewModel.Url; any other state type throws ClassCastException here and in the
        // toolbar title.
        webView?.let { loadUrl(it, viewModel, (state as WebviewViewModel.Url).url) }
    }

    // onResume runs any pending JavaScript callback stored by the view model; onStart re-enables
    // cookies before any load can happen.
    TiendaLifecycleObserver(
        onResume = { webView?.let { runCallBackString(viewModel, it) } },
        onStart = { viewModel.enableCookies() },
    )

    SystemUiColors()

    val semanticColors = TiendaTheme.semanticColors

    Scaffold(
        topBar = {
            TiendaToolBarWithBackButton(
                onBackPress = {
                    if (viewModel.isCheckoutFinished()) {
                        onEvent(WebViewEvents.NavigateInclusive)
                    } else {
                        onEvent(WebViewEvents.NavigateBack)
                    }
                },
                title = (state as WebviewViewModel.Url).title,
                iconTint = semanticColors.colors.onSurface,
            )

        },
        content = { padding ->
            Box(modifier = Modifier.padding(padding)) {

                if (activity != null) {
                    // The factory runs when the view is created, and its result is stored in
                    // webView, which triggers the initial load effect.
                    AndroidView(factory = { context ->
                        initWebView(
                            activity,
                            viewModel,
                            vippsHelper,
                            bankIdSeHelper,
                            args,
                            context,
                            semanticColors.colors.surface.toArgb(),
                            onLoading = { loading -> showLoading = loading },
                            onError = { loadError, error ->
                                errorMessage = if (loadError) {
                                    // Host lookup and connect failures are shown as no internet,
                                    // and every other code as a generic failure. The chosen title
                                    // is joined with the WebView's own description by a newline. A
                                    // call with loadError false clears the message and hides the
                                    // retry panel.
                                    val errorTitle = resourceHelper.getString(
                                        if (error?.errorCode == WebViewClient.ERROR_HOST_LOOKUP ||
                                            error?.errorCode == WebViewClient.ERROR_CONNECT
                                        ) {
                                            R.string.data_status_no_internet
                                        } else {
                                            R.string.data_status_generic_fail
                                        }
                                    )

                                    listOf(
                                        errorTitle,
                                        error?.description
                                    ).joinToString(separator = "\n")
                                } else {
                                    null
                                }
                            },
                        ).also { newWebView ->
                            webView = newWebView
                        }
                    })
                }

                if (showLoading) {
                    CellLoading()
                }

                // Retry shows the loader and reloads. onPageStarted then calls onError(false,
                // null), which clears this message.
                errorMessage?.let {
                    ErrorState(
                        message = it,
                        resourceHelper = resourceHelper,
                        onRetry = {
                            showLoading = true
                            webView?.reload()
                        }
                    )
                }
            }
        },
        containerColor = semanticColors.colors.onSurface,
        contentWindowInsets = WindowInsets(0, 0, 0, 0),
    )

    val context = LocalContext.current

    // Each command is handled once, as it arrives, also when the page sends an equal one again.
    LaunchedEffect(viewModel) {
        viewModel.commands.collect { cmd ->
            when (cmd) {
                WebviewViewModel.WebCommand.Back -> if (viewModel.isCheckoutFinished()) {
                    onEvent(WebViewEvents.NavigateInclusive)
                } else {
                    onEvent(WebViewEvents.NavigateBack)
                }

                is WebviewViewModel.WebCommand.Close -> {
                    // Navigation happens first; a non-empty jsonUrl then additionally opens the
                    // survey, and an empty or null one opens nothing.
                    if (cmd.inclusive) {
                        onEvent(WebViewEvents.NavigateInclusive)
                    } else {
                        onEvent(WebViewEvents.NavigateBack)
                    }
                    val jsonUrl = cmd.jsonUrl
                    if (!jsonUrl.isNullOrEmpty()) {
                        onEvent(WebViewEvents.NavigateToSurvey(cmd.jsonUrl))
                    }
                }

                is WebviewViewModel.WebCommand.Navigate -> onEvent(WebViewEvents.Navigate(cmd.navigation))
                is WebviewViewModel.WebCommand.External -> {
                    // Without an Activity the external URL is silently ignored, because the Vipps
                    // and BankID helpers need one.
                    if (activity != null)
                        handleWebCommandExternal(activity, context, vippsHelper, bankIdSeHelper, cmd.url)
                }
            }
        }
    }

    LaunchedEffect(Unit) {
        // Drops any callback string left from earlier, so the first onResume does not run stale
        // JavaScript.
        viewModel.clearCallBackString()
    }

    // Starts as null, so no reload happens before the view model emits.
    val refreshFlag by viewModel.refresh.collectAsState(null)

    LaunchedEffect(refreshFlag) {
        // The effect restarts only when the value changes, so emitting the same non-null value
        // twice reloads once.
        if (refreshFlag != null) {
            webView?.reload()
        }
    }
}

/**
 * Vipps is checked by prefix before BankID; any other URL goes to an external app without routing
 * back into this app.
 */
private fun handleWebCommandExternal(
    activity: Activity,
    context: Context,
    vippsHelper: VippsHelper,
    bankIdSeHelper: BankIDSeHelper,
    url: String,
) {
    when {
        url.startsWith("vipps") -> handleVipps(activity, vippsHelper, url)
        isSwedishBankIdUrl(url) -> handleBankID(activity, bankIdSeHelper, url)
        else -> NavigationUtil.openExternalUrlWithoutTiendaApp(
            context,
            url,
        )
    }
}

private fun handleBankID(
    activity: Activity,
    bankIDSeHelper: BankIDSeHelper,
    bankIdUrl: String,
) {
    // The helper reports failures through this callback, which shows them as an alert with title
    // and description.
    bankIDSeHelper.startBankID(activity, bankIdUrl) { title, description ->
        UiUtil.showSimpleAlert(activity, title, description)
    }
}

private fun handleVipps(activity: Activity, vippsHelper: VippsHelper, vippsUrl: String) {
    vippsHelper.startVipps(activity, vippsUrl) { description ->
        UiUtil.showSimpleAlert(activity, null, description)
    }
}

/**
 * The script is evaluated and then cleared, so each stored callback runs at most once even across
 * repeated resumes.
 */
private fun runCallBackString(viewModel: WebviewViewModel, webView: WebView) {
    val callBackString = viewModel.getCallBackString()
    if (callBackString != null) {
        webView.evaluateJavascript(callBackString, null)
        viewModel.clearCallBackString()
    }
}

@SuppressLint("SetJavaScriptEnabled")
private fun loadUrl(webView: WebView, viewModel: WebviewViewModel, url: String) {
    // Cookies are enabled on every load, including loads started from link clicks, not only on
    // onStart.
    viewModel.enableCookies()
    val headers = RequestHelper.getWebViewHeaders()

    // Third-party cookies are accepted for this view, so embedded login and payment frames can
    // keep their sessions.
    CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);

    // Only load the URL with headers (Okta cookies) and expose the message handler
    // if it is within our domain
    if (RequestHelper.isUrlWithinOurDomain(ApiUtil.getFullHostUrl(webView.context), url)) {
        Timber.d("Webview url: $url, headers :${headers.keys}")
        webView.addJavascriptInterface(FunctionCallInterceptor(viewModel), "AndroidMessageHandler")
        webView.loadUrl(url, headers)
    } else {
        Timber.w("Webview loading URL not within domain: $url")
        webView.removeJavascriptInterface("AndroidMessageHandler")
        webView.loadUrl(url)
    }


    Timber.d("cookie present: " + (CookieManager.getInstance().getCookie(url) != null))


    if (url.startsWith("https://login")) {
        val cookies = CookieManager.getInstance().getCookie(url)
        if (cookies?.contains("_auth_sessionid") == true) {
            val okta = CookieManager.getInstance().getCookie(url)
            RequestHelper.storeOktaToken(okta)
            viewModel.onEvent(WebViewEvents.Restart)

        }
    }

    Timber.d("url: $url - cookies present: " + (CookieManager.getInstance().getCookie(url) != null))

    // Every load is reported for analytics, whether in-domain or not.
    viewModel.trackWebViewScreen(url)
}

private fun shouldSetDarkMode(activity: Activity): Boolean {
    return DarkModeHelper.isDarkMode(activity)
}

@SuppressLint("SetJavaScriptEnabled")
private fun initWebView(
    activity: Activity,
    viewModel: WebviewViewModel,
    vippsHelper: VippsHelper,
    bankIdSeHelper: BankIDSeHelper,
    args: WebViewParam?,
    context: Context,
    bgColor: Int,
    onLoading: (Boolean) -> Unit,
    onError: (Boolean, WebResourceError?) -> Unit,
): WebView {
    // With no args, overscroll stays enabled because disableOverScroll defaults to false.
    return WebViewInitializer.createWebView(
        context = context,
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
        ),
        disableOverScroll = args?.disableOverScroll ?: false,
    )
        .apply {
            // The background is set before any page paints, so a blank page shows the theme
            // surface colour instead of white.
            setBackgroundColor(bgColor)
            // Enables dark mode for the web content
            if (shouldSetDarkMode(activity)) {

                if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
                    WebSettingsCompat.setForceDark(settings, WebSettingsCompat.FORCE_DARK_ON)

                }
                if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK_STRATEGY)) {
                    WebSettingsCompat.setForceDarkStrategy(
                        settings,
                        WebSettingsCompat.DARK_STRATEGY_PREFER_WEB_THEME_OVER_USER_AGENT_DARKENING,

                        )
                }

            }


            // JavaScript is required for evaluateJavascript callbacks and for the
            // AndroidMessageHandler bridge added in loadUrl.
            settings.javaScriptEnabled = true

            // Reads the default agent from these settings before replacing it, so it must stay
            // after settings exist and before the first load.
            settings.userAgentString = getUserAgent(context, this)
            settings.builtInZoomControls = false
            settings.displayZoomControls = false
            webViewClient = object : android.webkit.WebViewClient() {
                // Hides the loader, but leaves an error message set by onReceivedError in place.
                override fun onPageFinished(view: WebView, url: String) {
                    onLoading(false)
                }

                override fun onPageStarted(
                    view: WebView,
                    urlString: String,
                    favicon: Bitmap?,
                ) {
                    super.onPageStarted(view, urlString, favicon)
                    // Each new page start shows the loader and clears any previous error, which is
                    // how a retry hides the error panel.
                    onLoading(true)
                    onError(false, null)
                }

                override fun onReceivedError(
                    view: WebView?,
                    request: WebResourceRequest?,
                    error: WebResourceError?,
                ) {
                    super.onReceivedError(view, request, error)
                    // Main-frame errors are reported, and the message is built from the code in
                    // onError.
                    if (request?.isForMainFrame == true) {
                        onError(true, error)
                    }
                }

                override fun shouldInterceptRequest(
                    view: WebView?,
                    request: WebResourceRequest?,
                ): WebResourceResponse? {
                    // Passes every request through unchanged, so the WebView fetches resources
                    // itself.
                    return super.shouldInterceptRequest(view, request)
                }

                override fun shouldOverrideUrlLoading(
                    view: WebView,
                    request: WebResourceRequest,
                ): Boolean {
                    val url = request.url.toString()
                    // Returning false lets the WebView load the URL in its own frame. So an iframe
                    // going to an https page stays inside the page, while a BankID URL in an
                    // iframe is still intercepted.
                    if (!request.isForMainFrame && !isSwedishBankIdUrl(url) &&
                        (url.startsWith("http:") || url.startsWith("https:"))
                    ) {
                        // Subframe http(s) navigations stay within their own frame.
                        return false
                    }
                    return shouldOverrideUrl(
                        activity,
                        webView = this@apply,
                        viewModel,
                        vippsHelper,
                        bankIdSeHelper,
                        url,
                    )
                }

                // Older Android versions call this overload. It has no main-frame information, so
                // every URL, subframes included, goes through shouldOverrideUrl.
                @Deprecated("Deprecated in Java")
                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    return shouldOverrideUrl(
                        activity,
                        webView = this@apply,
                        viewModel,
                        vippsHelper,
                        bankIdSeHelper,
                        url,
                    )
                }
            }
        }
}

@Composable
private fun ErrorState(message: String, resourceHelper: ResourceHelper, onRetry: () -> Unit) {
    // Fills the width on the surface colour so the retry panel covers the page it sits over.
    ErrorRetry(
        message = message,
        resourceHelper = resourceHelper,
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = TiendaTheme.semanticColors.colors.surface,
            ),
        onRetry = onRetry,
        buttonText = resourceHelper.getString(R.string.common_ops),
    )
}

/**
 * Returns true when the URL was handled here and false to let the WebView load it itself. http(s)
 * URLs always return true, because they are reloaded through loadUrl so the domain check, headers
 * and cookie capture apply to each click.
 */
private fun shouldOverrideUrl(
    activity: Activity,
    webView: WebView,
    viewModel: WebviewViewModel,
    vippsHelper: VippsHelper,
    bankIdSeHelper: BankIDSeHelper,
    urlPostLoad: String,
): Boolean {
    Timber.d("shouldOverrideUrl: %s", urlPostLoad)
    if (isSwedishBankIdUrl(urlPostLoad)) {
        // Intercept BankID URLs and redirect them in order to support Swedish BankID
        handleBankID(activity, bankIdSeHelper, urlPostLoad)
        return true
    } else if (urlPostLoad.startsWith("http:") || urlPostLoad.startsWith("https:")) {
        // YouTube and PDF links are opened outside the web view

        if (Uri.parse(urlPostLoad).host?.endsWith("youtube.com") == true || isPdfDocument(urlPostLoad)) {
            NavigationUtil.openExternalUrlWithoutTiendaApp(activity, urlPostLoad)
        } else {
            loadUrl(webView, viewModel, urlPostLoad)
        }



        return true
    } else if (urlPostLoad.startsWith("vipps")) {
        handleVipps(activity, vippsHelper, urlPostLoad)
        return true
    } else if (urlPostLoad.startsWith("tel:")) {
        try {
            activity.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse(urlPostLoad)))
            return true
        } catch (resolvedNotFound: ActivityNotFoundException) {
            // When no dialer exists, a toast is shown and the code falls through to return false.
            UiUtil.showToast(activity, R.string.not_a_call_device)
        }
    } else if (MailTo.isMailTo(urlPostLoad)) {
        val mailTo = MailTo.parse(urlPostLoad)

        // The mailto parts go into an ACTION_SEND intent with a generic binary type, so the system
        // shows a chooser of apps that can send it. The recipient is passed as a single-entry
        // array.
        val i = Intent(Intent.ACTION_SEND)
        i.type = "application/octet-stream"
        i.putExtra(Intent.EXTRA_EMAIL, arrayOf(mailTo.to))
        i.putExtra(Intent.EXTRA_SUBJECT, mailTo.subject)
        i.putExtra(Intent.EXTRA_TEXT, mailTo.body)

        try {
            activity.startActivity(i)
            return true
        } catch (resolvedNotFound: Exception) {
            // Do nothing
        }
    }
    // Reached for unknown schemes and for tel or mailto links whose intent could not be started.
    return false
}

/**
 * A URL is treated as BankID when its host ends with app.bankid.com or when its text starts with
 * bankid, such as a bankid: scheme link.
 */
private fun isSwedishBankIdUrl(url: String) =
    Uri.parse(url).host?.endsWith("app.bankid.com") == true || url.startsWith("bankid")

/**
 * The check is on the raw URL text, so any other query or fragment after .pdf hides the match.
 */
private fun isPdfDocument(url: String) = url.endsWith(".pdf") || url.endsWith(".pdf?dl")

/**
 * Builds the agent from the WebView's default string plus the device type. The type comes from the
 * isTablet boolean resource, which can differ per screen-size configuration.
 */
private fun getUserAgent(context: Context, webView: WebView): String {
    val defaultUserAgentString = webView.settings.userAgentString
    val webUserAgent = RequestHelper.getCustomWebUserAgent(
        defaultUserAgentString,
        if (context.resources.getBoolean(R.bool.isTablet)) {
            RequestHelper.DeviceType.Tablet
        } else {
            RequestHelper.DeviceType.Phone
        },
    )
    Timber.d("UA: %s", webUserAgent)
    return webUserAgent
}

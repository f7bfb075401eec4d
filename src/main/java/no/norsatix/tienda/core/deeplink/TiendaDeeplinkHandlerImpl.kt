/*
 * Turns incoming deeplinks (raw URL strings, launch intents and ready-made directions) into
 * `Navigation` values for the app's navigator. Every input is pushed into one shared flow, and
 * `deeplinkNavigation` maps each emission to a navigation, dropping emissions that produce none.
 * Intents go through a fixed chain of matchers: shortcut actions, survey, slot reservation, push
 * URL, Vipps callback, then web deeplink. Links on the two onelink hosts are handed to AppsFlyer
 * instead of being emitted, and most URL routes must pass a same-domain check first.
 */
package no.norsatix.tienda.core.deeplink

import android.content.Context
import android.content.Intent
import com.appsflyer.AppsFlyerLib
import com.belretec.messenger.ofs.PostShoppingSurveyScreenDestination
import com.belretec.messenger.support.BarcodeScanWrapperDestination
import com.belretec.messenger.support.CartTabScreen
import com.belretec.messenger.support.CategoriesScreen
import com.belretec.messenger.support.ProfileTabScreen
import com.belretec.messenger.support.ReserveSlotScreen
import com.belretec.messenger.support.SearchScreenDestination
import com.belretec.messenger.support.WebViewScreen
import com.ramcosta.composedestinations.spec.Direction
import java.net.URLDecoder
import java.nio.charset.StandardCharsets
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.mapNotNull
import no.norsatix.tienda.R
import no.norsatix.tienda.analytics.AnalyticsHelper
import no.norsatix.tienda.analytics.events.LinkClickEvent
import no.norsatix.tienda.api.model.blocks.BlockActionMethodDto
import no.norsatix.tienda.api.model.search.SearchResultType
import no.norsatix.tienda.api.util.ApiUtil
import no.norsatix.tienda.api.util.RequestHelper
import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.app.navigation.model.SearchParam
import no.norsatix.tienda.core.helper.VippsHelper
import timber.log.Timber

class TiendaDeeplinkHandlerImpl(
    private val context: Context,
    private val deepLinkService: DeepLinker,
    private val analytics: AnalyticsHelper,
) : TiendaDeeplinkHandler {

    /**
     * `replay = 1` keeps the latest deeplink, so a collector that subscribes later still receives
     * it. `tryEmit` lets non-suspending callers such as `receiveDeeplink` and `clearDeeplink`
     * emit, with up to five extra buffered values for slow collectors.
     */
    private val state = MutableSharedFlow<TiendaDeeplink>(replay = 1, extraBufferCapacity = 5)
    val deeplinkUrl = state.asSharedFlow()

    /**
     * Plain URLs are resolved with the PUSH method, while `Direction` values pass through
     * unchanged.
     */
    override val deeplinkNavigation: Flow<Navigation> = deeplinkUrl.mapNotNull {
        when (it) {
            is TiendaDeeplink.URL -> getNavigation(it.url, it.title, isInclusive = it.isInclusive, BlockActionMethodDto.PUSH)
            is TiendaDeeplink.Direction -> it.navigation
            TiendaDeeplink.None -> null
            is TiendaDeeplink.Intent -> {
                try {
                    // Exceptions are caught here because one thrown inside `mapNotNull` would end
                    // the collector's flow. One source is `URLDecoder` rejecting malformed
                    // percent-escapes. Every navigation built from an intent is flagged as a push.
                    mapIntent(it)?.apply { isPush = true }
                } catch (e: Exception) {
                    Timber.e(e, "Failed to process deeplink intent: $it")
                    null
                }
            }
        }
    }

    /**
     * With flags 0, `Intent.parseUri` wraps the link in a view intent. AppsFlyer then resolves it,
     * so callers return without emitting anything themselves.
     */
    private fun appsFlyer(deeplink: String?) {
        AppsFlyerLib.getInstance()
            .performOnDeepLinking(Intent.parseUri(deeplink, 0), context)
    }

    private suspend fun deepLink(intent: TiendaDeeplink.Intent): Navigation? {
        val hasData = intent.intentUri?.scheme?.startsWith("http") ?: false
        Timber.d("Check deepLink hasData: $hasData, intent:$intent, extra: ${intent.intentExtras}")

        return if (hasData) {
            // The click is tracked only when the link passes the domain check.
            val url = getValidUrlOrNull(intent.intentData)
            url?.let { analytics.track(LinkClickEvent(it)) }
            when {
                // These are substring tests on the raw data string, so a host name appearing
                // anywhere in it, including the query, matches.
                intent.intentData?.contains("links.shop.example") == true -> {
                    url?.let {
                        Timber.d("Have iterable deepLink data")
                        Navigation.Action.Iterable(it)
                    }
                }

                // This branch ignores the domain check and hands the raw data to AppsFlyer.
                intent.intentData?.contains("shop.onelink.example") == true ||
                    intent.intentData?.contains("grocer.onelink.example") == true
                -> {
                    appsFlyer(intent.intentData)
                    null
                }

                else -> {
                    url?.let { validUrl ->
                        Timber.d("Have deepLink data")
                        // A missing `TITLE_PUSH` extra becomes an empty title rather than null.
                        val title = intent.intentExtras?.getString("TITLE_PUSH") ?: ""
                        deepLinkService.generateNavigation(validUrl, title)
                    }
                }
            }
        } else {
            Timber.d("No deepLink")
            null
        }
    }

    private suspend fun getNavigation(
        url: String,
        title: String? = null,
        isInclusive: Boolean = false,
        methodDto: BlockActionMethodDto,
    ) = deepLinkService.generateNavigation(url, title, method = methodDto, isInclusive = isInclusive)

    private fun getValidUrlOrNull(url: String?): String? {
        val urlToLoad = url?.takeIf { it.isNotEmpty() }
        if (urlToLoad != null) {
            val decodedUrl = URLDecoder.decode(urlToLoad, StandardCharsets.UTF_8.name())
            val hostUrl = ApiUtil.getFullHostUrl(context)
            return if (RequestHelper.isUrlWithinOurDomain(hostUrl, decodedUrl)) {
                urlToLoad
            } else {
                Timber.e(Exception("Not a tienda url: $decodedUrl"))
                null
            }
        }

        return null
    }

    /**
     * The first matcher that returns non-null wins. An intent carrying both `LAUNCH_SURVEY` and
     * `PUSH_OPENED_URL` therefore opens the survey, and `deepLink` only runs as the last fallback.
     */
    private suspend fun mapIntent(it: TiendaDeeplink.Intent): Navigation? = shortcut(it)
        ?: survey(it)
        ?: slotReservation(it)
        ?: push(it)
        ?: vipps(it)
        ?: deepLink(it)

    private fun push(it: TiendaDeeplink.Intent): Navigation.Action.Push? {
        val pushUrl = it.intentExtras?.getString("PUSH_OPENED_URL")
        val url = getValidUrlOrNull(pushUrl)
        return url?.let { Navigation.Action.Push(it) }
    }

    private fun shortcut(it: TiendaDeeplink.Intent): Navigation.Direction? {
        // The intent action is compared with string resources. Each match pairs a destination with
        // a tab, and the tab is null for product search and the barcode scanner.
        val match: Pair<Direction, Navigation.Direction.Tab?>? = when (it.intentAction) {
            context.getString(R.string.intent_action_search_products)
            -> SearchScreenDestination(param = SearchParam()) to null

            context.getString(R.string.intent_action_search_recipe)
            -> SearchScreenDestination(
                param = SearchParam(type = SearchResultType.RECIPE.value),
            ) to Navigation.Direction.Tab.Recipes

            context.getString(R.string.intent_action_barcode)
            -> BarcodeScanWrapperDestination(R.string.analytics_screen_barcode, isFullScreen = true) to null

            context.getString(R.string.intent_action_cart)
            -> CartTabScreen(R.string.analytics_screen_cart) to Navigation.Direction.Tab.Cart

            context.getString(R.string.intent_action_products)
            -> CategoriesScreen(R.string.analytics_screen_categories) to Navigation.Direction.Tab.Products

            context.getString(R.string.intent_action_profile)
            -> ProfileTabScreen(R.string.analytics_screen_profile) to Navigation.Direction.Tab.Profile

            else
            -> null
        }

        return match?.let { (directions, tab) -> Navigation.Direction(directions, false, true, tab) }
    }

    /** The reserve-next-week-slot push (MessagingService's LAUNCH_SLOT_RESERVATION_BOTTOM_SHEET) opens the reservation sheet. */
    private fun slotReservation(it: TiendaDeeplink.Intent): Navigation? =
        if (it.intentExtras?.getBoolean("LAUNCH_SLOT_RESERVATION_BOTTOM_SHEET") == true) {
            // Only an explicit true flag opens the sheet; a missing extra falls through to the
            // next matcher.
            Navigation.Direction(ReserveSlotScreen(isPreview = false, isFullScreen = false), false, true)
        } else {
            null
        }

    private fun survey(it: TiendaDeeplink.Intent): Navigation? {
        // `LAUNCH_SURVEY` takes priority. The `json-url` extra is used only when `command` is
        // "open-survey" and `LAUNCH_SURVEY` is null or empty. Either URL must still pass the
        // domain check.
        var surveyPushUrl: String? = it.intentExtras?.getString("LAUNCH_SURVEY")
        val surveyJsonUrl = it.intentExtras?.getString("json-url")
        val command = it.intentExtras?.getString("command")

        if (surveyPushUrl.isNullOrEmpty() && command == "open-survey" &&
            !surveyJsonUrl.isNullOrEmpty()
        ) {
            surveyPushUrl = surveyJsonUrl
        }
        val url = getValidUrlOrNull(surveyPushUrl)

        return url?.let {
            Navigation.Direction(
                PostShoppingSurveyScreenDestination(R.string.analytics_screen_post_delivery_survey, url, isFullScreen = true),
                false,
                true,
            )
        }
    }

    private fun vipps(it: TiendaDeeplink.Intent): Navigation? {
        val url = it.intentData?.takeIf { it.startsWith("kolonialno://") }
        val urlToLoad = url
            ?.let { VippsHelper.getDataUrlToLoad(it) }
            ?.let { getValidUrlOrNull(it) ?: return@let null }

        return if (urlToLoad != null) {
            Timber.d("Load url: %s", it.intentData)
            // The action carries the original intent data, not the derived URL; the derived URL
            // only decides whether the action is returned. `intentData` cannot be null here
            // because `urlToLoad` was derived from it.
            Navigation.Action.Vipps(it.intentData!!)
        } else {
            null
        }
    }

    override fun clearDeeplink() {
        // Replacing the replay cache with `None` stops later collectors from receiving the last
        // deeplink again, because `None` maps to no navigation.
        state.tryEmit(TiendaDeeplink.None)
    }

    override suspend fun getWebViewOrNavigate(url: String): Navigation.Direction? {
        // The link is resolved with the MODAL method. Results that are not a `Direction`, such as
        // actions, are discarded and the method returns null.
        val navigation = getNavigation(url, methodDto = BlockActionMethodDto.MODAL)

        return when {
            navigation is Navigation.Direction && navigation.direction.route.startsWith(WebViewScreen.baseRoute) -> {
                // return if the route is for webview

                navigation
            }

            navigation is Navigation.Direction -> {
                // emit the navigation back to the normal navigation flow

                state.tryEmit(TiendaDeeplink.Direction(navigation))
                // The caller receives null because the navigation is delivered through
                // `deeplinkNavigation` instead.
                null
            }

            else -> null
        }
    }

    override fun receiveDeeplink(deeplink: TiendaDeeplink) {
        // The Boolean result of `tryEmit` is ignored, so a value rejected because the buffer is
        // full is lost.
        state.tryEmit(deeplink)
    }

    override fun receiveDeeplink(deeplink: String, title: String?, isInclusive: Boolean) {
        receiveDeeplink(
            if (deeplink.contains("shop.onelink.example") ||
                deeplink.contains("grocer.onelink.example")
            ) {
                appsFlyer(deeplink)
                // This `return` leaves `receiveDeeplink` entirely, so nothing is emitted for
                // onelink hosts.
                return
            } else {
                TiendaDeeplink.URL(deeplink, title, isInclusive)
            },
        )
    }
}

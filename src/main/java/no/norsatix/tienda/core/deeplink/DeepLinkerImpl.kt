/*
 * Turns a link string into a Navigation result: a screen direction, an in-app web view, an
 * external browser link, a customer-service action or an unknown result. The public suspend
 * generateNavigation prefixes the configured host to relative links, then the private overload
 * first matches a short list of native paths and otherwise asks UrlRepository to resolve network
 * URLs into a ResolveDto. The companion's getNavigation maps each ResolveDto subtype to a
 * destination, handing page, detail and authentication types to helper mappers, and takes the
 * logged-in flag from ConfigurationRepository's current user state. When the mapping yields null,
 * a link whose host matches the configured host opens in the web view and any other link goes to
 * the external browser.
 */
package no.norsatix.tienda.core.deeplink

import android.app.Application
import android.net.Uri
import android.webkit.URLUtil
import com.belretec.messenger.support.AccountDetailScreenDestination
import com.belretec.messenger.support.AddressSearchScreenComposeDestination
import com.belretec.messenger.support.AllRecipesScreen
import com.belretec.messenger.support.BenefitsScreen
import com.belretec.messenger.support.BottleDepositScreenDestination
import com.belretec.messenger.support.CampaignScreen
import com.belretec.messenger.support.CartTabScreen
import com.belretec.messenger.support.CategoriesScreen
import com.belretec.messenger.support.CategoryListScreen
import com.belretec.messenger.support.ChangeBackendDestination
import com.belretec.messenger.support.ChangeVersionDialogDestination
import com.belretec.messenger.support.CommercialListDetailScreenDestination
import com.belretec.messenger.support.DeliveryAddressListDestination
import com.belretec.messenger.support.AppIconPickerScreenDestination
import com.belretec.messenger.support.DeliveryWizardScreen
import com.belretec.messenger.support.DesignScreenDestination
import com.ramcosta.composedestinations.spec.Direction
import com.belretec.messenger.support.GiftcardDetailsScreen
import com.belretec.messenger.support.FeatureFlagSettingScreenDestination
import com.belretec.messenger.support.HomeTabScreen
import com.belretec.messenger.support.LastOrderScreenDestination
import timber.log.Timber
import com.belretec.messenger.support.LoginFormScreen
import com.belretec.messenger.support.LoginScreen
import com.belretec.messenger.support.NewShopListScreen
import com.belretec.messenger.support.NotificationsScreenDestination
import com.belretec.messenger.support.OrderDetailsScreen
import com.belretec.messenger.support.OrderListScreen
import com.belretec.messenger.support.OrderedDinnersScreen
import com.belretec.messenger.support.PasswordResetScreenDestination
import com.belretec.messenger.support.PaymentsProfileScreen
import com.belretec.messenger.support.PreferencesScreenDestination
import com.belretec.messenger.support.ProductDetailScreen
import com.belretec.messenger.support.ProfileTabScreen
import com.belretec.messenger.support.ReferralScreen
import com.belretec.messenger.support.RecipeDetailsDestination
import com.belretec.messenger.support.RecipeInspirationScreenDestination
import com.belretec.messenger.support.RecipeListScreen
import com.belretec.messenger.support.RecurringSlotReservationDestination
import com.belretec.messenger.support.ReserveSlotScreen
import com.belretec.messenger.support.SanityPageScreen
import com.belretec.messenger.support.SectionListingScreen
import com.belretec.messenger.support.ShopListDetailScreen
import com.belretec.messenger.support.ShopListScreen
import com.belretec.messenger.support.ShopScreen
import com.belretec.messenger.support.SignupScreenDestination
import com.belretec.messenger.support.SlotPickerSheet
import com.belretec.messenger.support.SlotReservationCancelBottomSheetDestination
import com.belretec.messenger.support.WebViewScreen
import no.norsatix.tienda.R
import no.norsatix.tienda.api.model.blocks.BlockActionMethodDto
import no.norsatix.tienda.app.navigation.NativeNavigationPath
import no.norsatix.tienda.app.navigation.isNativeNavigationPath
import no.norsatix.tienda.app.navigation.model.CategoryListParam
import no.norsatix.tienda.app.navigation.model.CommercialListParam
import no.norsatix.tienda.app.navigation.model.LeadsSignUp
import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.app.navigation.model.PasswordReset
import no.norsatix.tienda.app.navigation.model.ProductParam
import no.norsatix.tienda.app.navigation.model.RecipeDetail
import no.norsatix.tienda.app.navigation.model.RecipeList
import no.norsatix.tienda.app.navigation.model.ReferralParam
import no.norsatix.tienda.app.navigation.model.ResolveDto
import no.norsatix.tienda.app.navigation.model.SectionListingParam
import no.norsatix.tienda.app.navigation.model.ShopListParam
import no.norsatix.tienda.app.navigation.model.WebViewParam
import no.norsatix.tienda.app.navigation.toNativeNavigationPath
import no.norsatix.tienda.core.deeplink.model.DeeplinkPath
import no.norsatix.tienda.data.repository.configuration.ConfigurationRepository
import no.norsatix.tienda.data.repository.resolve.UrlRepository
import no.norsatix.tienda.data.repository.user.SharedPreferenceHelper
import no.norsatix.tienda.data.repository.user.SharedPreferenceHelperImpl
import no.norsatix.tienda.feature.recipe.list.RecipeListType
import no.norsatix.tienda.feature.slotReservation.model.BottomSheetType

/**
 * Resolves links into Navigation values using four collaborators: the Application for building a
 * preferences helper in isInternalHost, UrlRepository for remote resolution,
 * ConfigurationRepository for login state, and the injected SharedPreferenceHelper for host
 * addresses.
 */
class DeepLinkerImpl(
    private val context: Application,
    private val urlRepository: UrlRepository,
    private val configurationRepository: ConfigurationRepository,
    private val sharedPreferenceHelper: SharedPreferenceHelper
) : DeepLinker {

    /**
     * Delegates straight to UrlRepository.clear, so what is discarded is decided by that
     * repository.
     */
    override fun clear() {
        urlRepository.clear()
    }

    /**
     * Returns Unknown for a blank non-native link, a link without a path, a failed resolution or
     * any exception. It returns a mapped destination when one exists, and otherwise a host-based
     * choice between the in-app web view and the external browser.
     */
    override suspend fun generateNavigation(
        url: String,
        title: String?,
        resolvedDto: ResolveDto?,
        method: BlockActionMethodDto,
        isInclusive: Boolean
    ): Navigation {
        // The native check runs before the blank check, so a string is only rejected as blank when
        // it is not also a native navigation path.
        val isNativeNavigation = url.isNativeNavigationPath()
        if (url.isBlank() && !isNativeNavigation) {
            Timber.e("Deep link is blank: $url")
            return Navigation.Unknown()
        }

        // Declared var because a relative link is replaced below by the combined host-plus-path
        // Uri, and every later step, including the web view and external results, uses that
        // replaced value.
        var parsedUrl = Uri.parse(url)
        // Relative links are resolved against the configured host address
        val host = if (!isNativeNavigation) {
            // A link without a host is treated as relative. The configured full host address is
            // prefixed to the raw string, so "/products/42" becomes the full address followed by
            // "/products/42", and host then holds the parsed host of that combined address.
            if (parsedUrl.host.isNullOrEmpty()) {
                Uri.parse(sharedPreferenceHelper.fullHostAddress + url).also {
                    parsedUrl = it
                }.host.orEmpty()
            } else {
                // An absolute link keeps its own host; native paths get an empty host, which
                // isInternalHost then compares against the configured host.
                parsedUrl.host.orEmpty()
            }
        } else {
            ""
        }
        try {
            // The fallback runs only when the private overload returns null, which happens when a
            // resolved DTO has no mapped destination. A matching host opens the full link in
            // WebViewScreen with the title, or an empty title when it is null; a different host
            // becomes an External result.
            return generateNavigation(parsedUrl, title, resolvedDto, isInclusive) ?: if (isInternalHost(context, host)) {
                Navigation.Direction(
                    direction = WebViewScreen(
                        args = WebViewParam(parsedUrl.toString(), title.orEmpty()),
                        screenName = R.string.analytics_screen_webview
                    ),
                    inclusive = isInclusive
                )
            } else {
                Timber.e("Link is External browser: $parsedUrl")
                Navigation.External(parsedUrl.toString())
            }
        } catch (ex: Exception) {
            // Exceptions from the suspend resolution or from the mappers are logged with the link
            // and turned into Unknown, so a bad link does not reach the caller as a throw.
            Timber.e(ex, "Launching deep link failed: %s", parsedUrl)
            return Navigation.Unknown()
        }
    }

    /**
     * Reads the user state value at the moment of the call; the login flag only changes the result
     * for the YOURS page type. Returns null when the DTO type has no mapping, and unlike the
     * suspend path it does not catch exceptions from the mappers.
     */
    override fun getNavigation(url: ResolveDto, title: String?, isInclusive: Boolean): Navigation? {
        val userState = configurationRepository.userState.value
        return getNavigation(url, title, userState.isLoggedIn, isInclusive)
    }

    @Suppress("CyclomaticComplexMethod", "LongMethod")
    private suspend fun generateNavigation(
        link: Uri,
        title: String?,
        resolvedDto: ResolveDto?,
        isInclusive: Boolean
    ): Navigation? {
        // Returning Unknown here instead of null means the caller's web view or external-browser
        // fallback is skipped for a link without a path.
        val path = link.path ?: return Navigation.Unknown()
        // These four native paths map to local screens without any network call; every other path
        // falls through to URL resolution.
        val nativeNavigationDestination = when (path.toNativeNavigationPath()) {
            NativeNavigationPath.CHANGE_BACKEND ->
                ChangeBackendDestination.toNavigation(isInclusive)
            NativeNavigationPath.FEATURE_FLAG ->
                FeatureFlagSettingScreenDestination.toNavigation(isInclusive)
            NativeNavigationPath.CHANGE_VERSION ->
                ChangeVersionDialogDestination.toNavigation(isInclusive)
            NativeNavigationPath.DESIGN ->
                DesignScreenDestination.toNavigation(isInclusive)
            else -> null
        }
        if (nativeNavigationDestination != null) {
            return nativeNavigationDestination
        }
        // Only network URLs are resolved remotely; anything else becomes an unknown link
        val urlResolved: ResolveDto? = if (URLUtil.isNetworkUrl(link.toString())) {
            // The caller's resolvedDto is passed along with the link; how it is used is up to
            // UrlRepository.resolveUrl.
            urlRepository.resolveUrl(link, resolvedDto)
        } else {
            // URLUtil.isNetworkUrl accepts only http and https, so any other scheme, including a
            // native path that matched nothing above, becomes an UnknownDto that carries the link
            // and later maps to Navigation.Unknown.
            ResolveDto.UnknownDto(url = link.toString())
        }
        // A null from the repository becomes Unknown, which again bypasses the host-based fallback
        // in the public method.
        if (urlResolved == null) {
            return Navigation.Unknown()
        } else {
            // Goes through the instance getNavigation so the current login state is added. A null
            // result propagates up so the public method can apply its host fallback.
            return getNavigation(urlResolved, title, isInclusive)
        }
    }

    /**
     * The mappers hold no instance state; the internal getNavigation takes isLoggedIn explicitly,
     * so it can be called without a configuration repository.
     */
    companion object {
        /**
         * There is no else branch, so this expression compiles only while these branches cover
         * every ResolveDto subtype; a new subtype needs a branch here. Each branch builds its
         * destination from the DTO's fields plus the optional title.
         */
        @Suppress("LongMethod")
        internal fun getNavigation(
            url: ResolveDto,
            title: String?,
            isLoggedIn: Boolean,
            isInclusive: Boolean
        ): Navigation? =
            when (url) {
                is ResolveDto.AuthenticationDto -> mapAuthenticationDto(url, isInclusive)
                is ResolveDto.CategoryDto -> {
                    // Two reserved category paths open the slot-picker sheet in onboarding or
                    // how-to-order mode. Any other path is used directly as a generic category id,
                    // and a null title is shown as "deeplink".
                    when (url.path) {
                        "slot-picker-onboarding" ->
                            SlotPickerSheet(BottomSheetType.ONBOARDING, false).toNavigation(isInclusive)
                        "how-to-order" ->
                            SlotPickerSheet(BottomSheetType.HOW_TO_ORDER, false).toNavigation(isInclusive)
                        else -> CategoryListScreen(
                            param = CategoryListParam(
                                id = url.path,
                                name = title ?: "deeplink",
                                type = CategoryListParam.Type.GenericCategory
                            )
                        ).toNavigation(isInclusive)
                    }
                }
                is ResolveDto.PasswordResetDto -> PasswordResetScreenDestination(
                    PasswordReset(
                        url.token,
                        url.uid
                    )
                ).toNavigation(isInclusive)
                is ResolveDto.WebDto -> when (url.type) {
                    // EXTERNAL_WEBVIEW hands the URL to the external browser; every other web type
                    // loads the URL as postFixUrl in the in-app web view.
                    DeeplinkPath.EXTERNAL_WEBVIEW -> Navigation.External(url.url)
                    else -> WebViewScreen(
                        args = WebViewParam(
                            postFixUrl = url.url,
                            title = title.orEmpty()
                        ),
                        screenName = R.string.analytics_screen_webview
                    ).toNavigation(isInclusive)
                }
                is ResolveDto.BenefitsDto -> BenefitsScreen().toNavigation(isInclusive)
                is ResolveDto.ReferralDto -> ReferralScreen(
                    param = ReferralParam(url.fromScreen),
                    titleRes = R.string.analytics_screen_referrals
                ).toNavigation(isInclusive)
                is ResolveDto.CampaignDto -> CampaignScreen(url.id).toNavigation(isInclusive)
                is ResolveDto.SectionListingDto -> SectionListingScreen(
                    param = SectionListingParam(
                        title = title,
                        purpose = url.purpose,
                        sectionId = url.sectionId,
                        collectionId = url.collectionId
                    ),
                    screenName = R.string.analytics_screen_section_listing
                ).toNavigation(isInclusive)
                is ResolveDto.CancelDeliverySlotDto -> SlotReservationCancelBottomSheetDestination.toNavigation(isInclusive)
                is ResolveDto.ReserveDeliverySlotDto -> ReserveSlotScreen(isPreview = false, isFullScreen = false).toNavigation(isInclusive)
                is ResolveDto.BottleDepositsDto -> BottleDepositScreenDestination.toNavigation(isInclusive)
                is ResolveDto.OrdersListingDto -> OrderListScreen(R.string.analytics_screen_order_list).toNavigation(isInclusive)
                is ResolveDto.OrderDetailsDto -> OrderDetailsScreen(url.orderNumber, R.string.analytics_screen_order_details).toNavigation(isInclusive)
                is ResolveDto.DeliveryAddressDto -> when (url.type) {
                    // The detail type opens address search with the DTO's id and isDeeplink set.
                    // Otherwise the id decides: a null id opens the address list and a present id
                    // opens the delivery wizard for that address.
                    DeeplinkPath.DELIVERY_ADDRESS_DETAIL -> AddressSearchScreenComposeDestination(
                        id = url.id,
                        isDeeplink = true
                    ).toNavigation(isInclusive)
                    else -> when (val id = url.id) {
                        // Binding the id with when (val id = ...) lets the else branch pass it as
                        // non-null to DeliveryWizardScreen.
                        null -> DeliveryAddressListDestination(
                            screenName = R.string.analytics_screen_delivery_list
                        ).toNavigation(isInclusive)
                        else -> DeliveryWizardScreen(
                            screenName = R.string.analytics_screen_delivery_wizard,
                            id = id
                        ).toNavigation(isInclusive)
                    }
                }
                is ResolveDto.CreateListDto -> NewShopListScreen(
                    param = ShopListParam(),
                    screenName = R.string.analytics_screen_shop_new_list
                ).toNavigation(isInclusive)
                is ResolveDto.LastOrderDto -> LastOrderScreenDestination(
                    screenName = R.string.analytics_screen_use_last_order,
                    orderNumber = url.orderNumber
                ).toNavigation(isInclusive)
                is ResolveDto.ChangeRecurringSlotDto ->
                    WebViewScreen(
                        args = WebViewParam(postFixUrl = url.slotPickerURL),
                        screenName = R.string.analytics_screen_webview
                    ).toNavigation(isDeeplink = true)
                is ResolveDto.GiftcardDetailsDto -> GiftcardDetailsScreen(
                    giftcardNumber = url.giftCardNumber,
                    firstFlag = true,
                    secondFlag = true
                ).toNavigation(isInclusive)
                is ResolveDto.AllRecipesDto -> AllRecipesScreen(null, R.string.analytics_screen_recipes_all).toNavigation(isInclusive)
                is ResolveDto.OrderedDinnersDto -> OrderedDinnersScreen.toNavigation(isInclusive)
                is ResolveDto.RecipeTagDto -> AllRecipesScreen(
                    screenName = R.string.analytics_screen_recipes_all,
                    initialFilter = "${url.groupKey}:${url.id}"
                ).toNavigation(isInclusive)
                is ResolveDto.RecipePlanDto -> RecipeListScreen(
                    RecipeList(
                        name = title,
                        type = RecipeListType.RecipesPlan(url.slug)
                    ),
                    R.string.analytics_screen_recipe_category
                ).toNavigation(isInclusive)
                is ResolveDto.DetailDto -> mapDetailDto(url, title, isInclusive)
                is ResolveDto.PageDto -> mapPageDto(url, title, isInclusive, isLoggedIn)
                is ResolveDto.UnknownDto -> Navigation.Unknown(url.errors)
                is ResolveDto.SanityDto -> SanityPageScreen(url.slug).toNavigation(isInclusive)
            }

        /**
         * The isDeeplink argument becomes the inclusive flag of the result. Every caller here
         * passes isInclusive except the ChangeRecurringSlotDto branch, which always passes true.
         * The tab is null unless given; only the RECIPE, PRODUCTS and CART page types pass one.
         */
        private fun Direction.toNavigation(isDeeplink: Boolean, deeplinkTab: Navigation.Direction.Tab? = null) =
            Navigation.Direction(
                direction = this,
                inclusive = isDeeplink,
                tab = deeplinkTab
            )

        /**
         * Returns null for any page type not listed, which makes the suspend path fall back to the
         * web view or the external browser for that link.
         */
        @Suppress("LongMethod", "CyclomaticComplexMethod")
        private fun mapPageDto(
            dto: ResolveDto.PageDto,
            title: String?,
            isInclusive: Boolean, isLoggedIn: Boolean
        ): Navigation? = when (dto.type) {
            DeeplinkPath.HOME -> HomeTabScreen(R.string.analytics_screen_home).toNavigation(isInclusive)
            // Unlike the detail-level RECIPE in mapDetailDto, the page-level RECIPE opens recipe
            // inspiration and marks the Recipes tab.
            DeeplinkPath.RECIPE -> RecipeInspirationScreenDestination(
                screenName = R.string.analytics_screen_recipes
            ).toNavigation(isInclusive, Navigation.Direction.Tab.Recipes)
            // SALE is a plain category list with the fixed id "-1" rather than an id taken from
            // the link.
            DeeplinkPath.SALE -> CategoryListScreen(
                param = CategoryListParam(
                    id = "-1",
                    name = title ?: "deeplink",
                    type = CategoryListParam.Type.Category
                )
            ).toNavigation(isInclusive)
            DeeplinkPath.PROFILE -> ProfileTabScreen(R.string.analytics_screen_profile).toNavigation(isInclusive)
            DeeplinkPath.SHOP_LIST -> ShopListScreen(R.string.analytics_screen_shop_list).toNavigation(isInclusive)
            DeeplinkPath.PRODUCTS -> CategoriesScreen(R.string.analytics_screen_categories).toNavigation(isInclusive, Navigation.Direction.Tab.Products)
            DeeplinkPath.CART -> CartTabScreen(R.string.analytics_screen_cart).toNavigation(isInclusive, Navigation.Direction.Tab.Cart)
            // YOURS is the only login-dependent branch. A logged-in user gets the "recommended"
            // custom category, and a logged-out user is sent to LoginScreen instead.
            DeeplinkPath.YOURS -> when (isLoggedIn) {
                true -> CategoryListScreen(
                    param = CategoryListParam(
                        id = "recommended",
                        name = title ?: "deeplink",
                        type = CategoryListParam.Type.CustomCategory
                    ),
                    screenName = R.string.analytics_screen_product_yours
                ).toNavigation(isInclusive)
                false -> LoginScreen.toNavigation(isInclusive)
            }
            // NEWS and DISCOUNT are the same custom-category list as YOURS, with the ids "new" and
            // "discounted", separate analytics screen names and no login check.
            DeeplinkPath.NEWS -> CategoryListScreen(
                param = CategoryListParam(
                    id = "new",
                    name = title ?: "deeplink",
                    type = CategoryListParam.Type.CustomCategory
                ),
                screenName = R.string.analytics_screen_product_new
            ).toNavigation(isInclusive)
            DeeplinkPath.DISCOUNT -> CategoryListScreen(
                param = CategoryListParam(
                    id = "discounted",
                    name = title ?: "deeplink",
                    type = CategoryListParam.Type.CustomCategory
                ),
                screenName = R.string.analytics_screen_product_discount
            ).toNavigation(isInclusive)
            // Password change reuses the reset screen with isChange = true and no token or uid
            // from the link.
            DeeplinkPath.PASSWORD_CHANGE -> PasswordResetScreenDestination
                .invoke(PasswordReset(isChange = true), false)
                .toNavigation(isInclusive)
            DeeplinkPath.DELIVERY_ADDRESS -> DeliveryAddressListDestination(R.string.analytics_screen_delivery_list).toNavigation(isInclusive)
            DeeplinkPath.RECURRING_SLOT_RESERVATION_SETUP -> RecurringSlotReservationDestination
                .invoke(
                    screenName = R.string.analytics_screen_regular_deliveries_intro,
                    isFullScreen = true,
                    isFlowRoot = true
                )
                .toNavigation(isInclusive)
            DeeplinkPath.PAYMENTS_PROFILE -> PaymentsProfileScreen(R.string.analytics_screen_payments_profile).toNavigation(isInclusive)
            DeeplinkPath.ACCOUNT_DETAIL -> AccountDetailScreenDestination(false).toNavigation(isInclusive)
            DeeplinkPath.ACCOUNT_PREFERENCES -> PreferencesScreenDestination(false).toNavigation(isInclusive)
            DeeplinkPath.NOTIFICATIONS -> NotificationsScreenDestination.toNavigation(isInclusive)
            DeeplinkPath.ORDERS_LISTING -> OrderListScreen().toNavigation(isInclusive)
            DeeplinkPath.APP_ICON_PICKER -> AppIconPickerScreenDestination.toNavigation(isInclusive)
            DeeplinkPath.SHOP_SWITCHER -> ShopScreen.toNavigation(isInclusive)
            // Account deletion and support produce no screen; both map to the customer-service
            // action.
            DeeplinkPath.APP_USER_ACCOUNT_DELETION,
            DeeplinkPath.SUPPORT -> Navigation.Action.OpenCustomerService
            else -> null
        }

        /**
         * Maps detail links whose DTO id is a string. Product, category and brand use the id as
         * is, while recipe detail, shop list, commercial list and recipe tag parse it with toInt.
         * A non-numeric id such as "abc" throws NumberFormatException, which the suspend
         * generateNavigation turns into Unknown.
         */
        private fun mapDetailDto(
            dto: ResolveDto.DetailDto,
            title: String?,
            isInclusive: Boolean
        ): Navigation? = when (dto.type) {
            DeeplinkPath.PRODUCTS_DETAIL -> ProductDetailScreen(
                param = ProductParam(
                    id = dto.id,
                    name = title ?: "deeplink"
                )
            ).toNavigation(isInclusive)
            // toInt parses the string id; the title is optional and empty when null.
            DeeplinkPath.RECIPE_DETAIL -> RecipeDetailsDestination(
                args = RecipeDetail(
                    recipeId = dto.id.toInt(),
                    title = title.orEmpty()
                ),
                screenName = R.string.analytics_screen_recipe_detail
            ).toNavigation(isInclusive)
            // Category and brand links differ only in the CategoryListParam type, so the list
            // screen can tell a category id from a brand id.
            DeeplinkPath.PRODUCTS_CATEGORY -> CategoryListScreen(
                param = CategoryListParam(
                    id = dto.id,
                    name = title ?: "deeplink",
                    type = CategoryListParam.Type.Category
                )
            ).toNavigation(isInclusive)
            DeeplinkPath.PRODUCTS_BRAND -> CategoryListScreen(
                param = CategoryListParam(
                    id = dto.id,
                    name = title ?: "deeplink",
                    type = CategoryListParam.Type.BrandCategory
                )
            ).toNavigation(isInclusive)
            // The list id comes from toInt, so it is subject to the same parse failure as the
            // other numeric branches.
            DeeplinkPath.SHOP_LIST_DETAIL -> ShopListDetailScreen(
                param = ShopListParam(
                    listId = dto.id.toInt()
                ),
                screenName = R.string.analytics_screen_shop_list_detail

            ).toNavigation(isInclusive)
            DeeplinkPath.COMMERCIAL_LIST_DETAIL -> CommercialListDetailScreenDestination(
                param = CommercialListParam(dto.id.toInt()),
                screenName = R.string.analytics_screen_commercial_list_detail
            ).toNavigation(isInclusive)
            // At detail level, RECIPE opens a recipe list filtered by tag id, not the inspiration
            // tab used for the page-level RECIPE.
            DeeplinkPath.RECIPE -> RecipeListScreen(
                param = RecipeList(
                    name = title,
                    type = RecipeListType.RecipesTag(dto.id.toInt())
                ),
                screenName = R.string.analytics_screen_recipe_category
            ).toNavigation(isInclusive)
            // Support links and support articles both open customer service; the article id in the
            // DTO is not passed on.
            DeeplinkPath.SUPPORT,
            DeeplinkPath.SUPPORT_ARTICLE -> Navigation.Action.OpenCustomerService
            else -> null
        }

        /**
         * Register and referral register open the same empty signup screen, and any other
         * authentication type yields null.
         */
        private fun mapAuthenticationDto(
            dto: ResolveDto.AuthenticationDto,
            isInclusive: Boolean
        ): Navigation.Direction? = when (dto.type) {
            DeeplinkPath.REGISTER, DeeplinkPath.REFERRAL_REGISTER -> SignupScreenDestination().toNavigation(isInclusive)
            DeeplinkPath.LOGIN -> LoginFormScreen().toNavigation(isInclusive)
            // Each lead field is read through a safe call, so a missing leadsSignUp object leaves
            // first name, email and zip code all null on the signup screen.
            DeeplinkPath.LEAD_SIGN_UP -> SignupScreenDestination(
                lead = LeadsSignUp(
                    firstName = dto.leadsSignUp?.firstName,
                    email = dto.leadsSignUp?.email,
                    zipCode = dto.leadsSignUp?.zipCode
                )
            ).toNavigation(isInclusive)
            else -> null
        }
    }

    /**
     * Builds a fresh SharedPreferenceHelperImpl from the Application on each call and compares the
     * link's host with the host parsed from its full address. If that throws, it logs the error
     * and compares against the injected helper's raw hostAddress instead.
     */
    private fun isInternalHost(context: Application, host: String?): Boolean {
        return try {
            host == Uri.parse(SharedPreferenceHelperImpl(context).fullHostAddress).host
        } catch (e: Exception) {
            Timber.e(e, "Failed to check settings host")
            host == sharedPreferenceHelper.hostAddress
        }
    }
}

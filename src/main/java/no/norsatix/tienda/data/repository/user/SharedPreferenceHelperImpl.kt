/*
 * Persists the settings of SharedPreferenceHelper in one private SharedPreferences file, with each
 * value under a fixed string key. Getters read the stored value, or a default, on every access, so
 * nothing is cached here. The Site read from TIENDA_APP_MODE drives the host address, client
 * token, iterableApi and pinning choice. Writers mostly use apply, which updates memory at once
 * and disk later, while saveEncryptedData uses commit and throws on failure. The
 * ALWAYS_SHOW_TOOLTIPS flag overrides six tooltip getters.
 */
package no.norsatix.tienda.data.repository.user

import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import android.util.Base64

import no.norsatix.tienda.app.navigation.Serialization
import no.norsatix.tienda.data.repository.configuration.Site

class SharedPreferenceHelperImpl(
    private val context: Context,
) : SharedPreferenceHelper {
    companion object

    /**
     * Every key shares this one file, including the per-section sort keys and the aliases passed
     * to saveEncryptedData, so an alias must not match any other key.
     */
    private val prefs: SharedPreferences =
        context.getSharedPreferences("SHARED_PREFERENCES", Context.MODE_PRIVATE)

    /**
     * Falls back to 5.17.0 until saveAppVersion has stored a value.
     */
    override val appVersion: String
        get() = prefs.getString("APP_VERSION", "5.17.0") ?: "5.17.0"

    /**
     * Host part of fullHostAddress. When Uri finds no host, as for a bare path, host is null and
     * an empty string is returned.
     */
    override val hostAddress: String
        get() = Uri.parse(fullHostAddress).host.orEmpty()

    /**
     * Recomputed from site on each read, so it follows changeAppMode without a restart.
     */
    override val fullHostAddress: String
        get() = site.getAddress(context)

    /**
     * All four Site variants yield the same encoded token. Because this when is an expression, any
     * new Site subtype needs a branch here.
     */
    override val clientToken: String
        get() =
            when (site) {
                is Site.Prod,
                is Site.Staging,
                is Site.Develop,
                is Site.Custom,
                // Base64, as HttpRequestInterceptor decodes it: "CLIENT_TOKEN_PLACEHOLDER".
                -> "Q0xJRU5UX1RPS0VOX1BMQUNFSE9MREVS"
            }

    /**
     * Like the five other tooltip getters below, this returns false whenever alwaysShowTooltips is
     * on, ignoring the stored flag.
     */
    override val isRecurringDeliveryTooltipShown: Boolean
        get() = if (alwaysShowTooltips()) false else prefs.getBoolean("TOOLTIP_RECURRING_DELIVERY", false)

    override val isRecurringDeliverySetupTooltipShown: Boolean
        get() = if (alwaysShowTooltips()) false else prefs.getBoolean("TOOLTIP_RECURRING_DELIVERY_SETUP", false)

    /**
     * This flag defaults to true and showCartTooltip stores false, so it reads true before that
     * call and false after it, unless alwaysShowTooltips forces false.
     */
    override val isCartTooltipShown: Boolean
        get() = if (alwaysShowTooltips()) false else prefs.getBoolean("TOOLTIP_CART", true)

    override val isDinnerBankOnboardingShown: Boolean
        get() = if (alwaysShowTooltips()) false else prefs.getBoolean("TOOLTIP_DINNER_BANK", false)

    /**
     * Follows the same pattern as isCartTooltipShown: the default is true and showTooltip stores
     * false.
     */
    override val isProductDetailTooltipShown: Boolean
        get() = if (alwaysShowTooltips()) false else prefs.getBoolean("TOOLTIP", true)

    override val isKitchenTabBadgeShown: Boolean
        get() = if (alwaysShowTooltips()) false else prefs.getBoolean("TOOLTIP_KITCHEN_TAB_BADGE", false)

    /**
     * Reads as the back camera until setBackCameraOn stores a value.
     */
    override val isBackCamera: Boolean
        get() = prefs.getBoolean("CAMERA_MODE", true)

    override val site: Site
        get() {
            // With no stored TIENDA_APP_MODE the result is Site.Prod(). A stored string is decoded
            // with Site.serializer(), the same serializer that changeAppMode encodes with.
            val res =
                with(prefs.getString("TIENDA_APP_MODE", null)) {
                    if (this != null) {
                        Serialization.instance().decodeFromString(Site.serializer(), this)
                    } else {
                        null
                    }
                } ?: Site.Prod()
            return res
        }

    /**
     * Reads 0 until appMovedToBackground has recorded a time.
     */
    override val lastTimeAppMovedToBackground: Long
        get() = prefs.getLong("TIENDA_APP_MOVED_TO_BACKGROUND", 0L)

    /**
     * Only Site.Prod selects the first key; Staging, Develop and Custom all share the other.
     */
    override val iterableApi: String
        get() = if (site is Site.Prod) "ITERABLE_API_KEY_PROD_PLACEHOLDER" else "ITERABLE_API_KEY_PLACEHOLDER"

    /**
     * Null until saveInAppReviewSuccess has stored a version.
     */
    override val inAppReviewSuccessAppVersion: String?
        get() = prefs.getString("IN_APP_REVIEW_SUCCESS_VERSION", null)

    override fun saveAppVersion(version: String) {
        val editor = prefs.edit()

        editor.putString("APP_VERSION", version)

        editor.apply()
    }

    override fun showDinnerBankOnboarding() {
        val editor = prefs.edit()

        editor.putBoolean("TOOLTIP_DINNER_BANK", true)

        editor.apply()
    }

    override fun showCartTooltip() {
        val editor = prefs.edit()

        editor.putBoolean("TOOLTIP_CART", false)

        editor.apply()
    }

    override fun showRecurringDeliveryTooltip() {
        val editor = prefs.edit()

        editor.putBoolean("TOOLTIP_RECURRING_DELIVERY", true)

        editor.apply()
    }

    override fun showRecurringDeliverySetupTooltip() {
        val editor = prefs.edit()

        editor.putBoolean("TOOLTIP_RECURRING_DELIVERY_SETUP", true)

        editor.apply()
    }

    override fun showTooltip() {
        val editor = prefs.edit()

        editor.putBoolean("TOOLTIP", false)

        editor.apply()
    }

    override fun showKitchenTabBadge() {
        val editor = prefs.edit()

        editor.putBoolean("TOOLTIP_KITCHEN_TAB_BADGE", true)

        editor.apply()
    }

    override fun setBackCameraOn(on: Boolean) {
        val editor = prefs.edit()

        editor.putBoolean("CAMERA_MODE", on)

        editor.apply()
    }

    /**
     * Each site-derived getter picks up the change on its next read.
     */
    override fun changeAppMode(site: Site) {
        val editor = prefs.edit()

        editor.putString("TIENDA_APP_MODE", Serialization.instance().encodeToString(Site.serializer(), site))

        editor.apply()
    }

    override fun setAlwaysShowTooltips(show: Boolean) {
        val editor = prefs.edit()

        editor.putBoolean("ALWAYS_SHOW_TOOLTIPS", show)

        editor.apply()
    }

    /**
     * Read on every tooltip getter call, so toggling it takes effect at once.
     */
    override fun alwaysShowTooltips(): Boolean = prefs.getBoolean("ALWAYS_SHOW_TOOLTIPS", false)

    /**
     * True only for Site.Prod, matching the site that selects the first iterableApi key.
     */
    override fun usePinning(): Boolean = site is Site.Prod

    override fun appMovedToBackground(sysTime: Long) {
        val editor = prefs.edit()

        editor.putLong("TIENDA_APP_MOVED_TO_BACKGROUND", sysTime)

        editor.apply()
    }

    override fun saveFeatureData(featureData: String) {
        val editor = prefs.edit()

        editor.putString("FEATURES_DATA", featureData)

        editor.apply()
    }

    /**
     * Reads as an empty string when nothing has been saved.
     */
    override val featureData: String
        get() = prefs.getString("FEATURES_DATA", null) ?: ""

    override val isNotificationPermissionShown: Boolean
        get() = prefs.getBoolean("SHOWN_NOTIFICATION_PERMISSION_FOR_TIRAMISU", false)

    override fun shownNotificationPermission() {
        val editor = prefs.edit()

        editor.putBoolean("SHOWN_NOTIFICATION_PERMISSION_FOR_TIRAMISU", true)

        editor.apply()
    }

    override fun saveInAppReviewSuccess(appVersion: String) {
        val editor = prefs.edit()

        editor.putString("IN_APP_REVIEW_SUCCESS_VERSION", appVersion)

        editor.apply()
    }

    /**
     * Each section has its own key: sectionId "fruit" reads FOR_YOU_SORT_fruit. Returns null if
     * that section has no saved choice.
     */
    override fun getPreferredSortOptionForYou(sectionId: String): String? {
        return prefs.getString("FOR_YOU_SORT_" + sectionId, null)
    }

    override fun savePreferredSortOptionForYou(sectionId: String, sortId: String) {
        val editor = prefs.edit()

        editor.putString("FOR_YOU_SORT_" + sectionId, sortId)

        editor.apply()
    }

    /**
     * Reverses saveEncryptedData by decoding the Base64 text stored under alias back into the
     * saved bytes. No decryption happens in this method.
     */
    override fun getEncryptedData(alias: String, buffer: ByteArray): ByteArray? {
        // With no stored value there is nothing to decode, so null is returned.
        return prefs.getString(alias, null)?.let { Base64.decode(it, Base64.DEFAULT) }
    }

    /**
     * The bytes are Base64-encoded because SharedPreferences has no byte-array type. commit writes
     * synchronously, and a false result becomes an IllegalStateException so the caller learns the
     * write failed.
     */
    override fun saveEncryptedData(alias: String, data: ByteArray) {
        val editor = prefs.edit()
        editor.putString(alias, Base64.encodeToString(data, Base64.DEFAULT))
        if (!editor.commit()) {
            throw IllegalStateException("Failed to write state to shared prefs")
        }
    }
}

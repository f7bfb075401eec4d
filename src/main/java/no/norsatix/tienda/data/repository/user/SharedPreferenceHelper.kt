/*
 * Declares the contract for reading and writing persisted app settings: the chosen Site and the
 * host values derived from it, one-time tooltip and onboarding flags, camera choice, a background
 * timestamp, feature data, per-section sort choices and raw byte blobs. Most values are read-only
 * properties that have a matching function to write them.
 */
package no.norsatix.tienda.data.repository.user

import no.norsatix.tienda.data.repository.configuration.Site

interface SharedPreferenceHelper {
    val appVersion: String

    val hostAddress: String
    val fullHostAddress: String

    val isProductDetailTooltipShown: Boolean
    val isKitchenTabBadgeShown: Boolean

    val isBackCamera: Boolean

    val isCartTooltipShown: Boolean

    val isRecurringDeliveryTooltipShown: Boolean

    val isRecurringDeliverySetupTooltipShown: Boolean

    val isDinnerBankOnboardingShown: Boolean

    val clientToken: String

    val site: Site

    val lastTimeAppMovedToBackground: Long

    val iterableApi: String

    val inAppReviewSuccessAppVersion: String?

    fun saveAppVersion(version: String);

    fun setBackCameraOn(on: Boolean);
    fun showCartTooltip()

    fun showRecurringDeliveryTooltip()
    fun showRecurringDeliverySetupTooltip()

    fun showDinnerBankOnboarding()
    fun showTooltip()
    fun showKitchenTabBadge()
    fun setAlwaysShowTooltips(show: Boolean)
    /**
     * Stores the site from which site, fullHostAddress, hostAddress, clientToken, iterableApi and
     * usePinning are all derived.
     */
    fun changeAppMode(site: Site)

    /**
     * When true, the implementation makes every tooltip and onboarding flag read as not shown.
     */
    fun alwaysShowTooltips(): Boolean

    fun appMovedToBackground(sysTime: Long)

    fun usePinning(): Boolean

    val featureData: String

    fun saveFeatureData(featureData: String)

    val isNotificationPermissionShown: Boolean

    fun shownNotificationPermission()

    fun saveInAppReviewSuccess(appVersion: String)

    fun getPreferredSortOptionForYou(sectionId: String): String?

    fun savePreferredSortOptionForYou(sectionId: String, sortId: String)

    fun getEncryptedData(alias: String, buffer: ByteArray): ByteArray?

    fun saveEncryptedData(alias: String, data: ByteArray)
}

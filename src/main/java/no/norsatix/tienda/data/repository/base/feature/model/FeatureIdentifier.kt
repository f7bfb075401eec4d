/*
 * Maps each feature to the string key it is stored and looked up by. FeatureDataSource checks the
 * AppVersion key when deciding to replace a stored app version with its default. Experiment and
 * AppSetting group these keys by kind.
 */
package no.norsatix.tienda.data.repository.base.feature.model

sealed class FeatureIdentifier(open val key: String) {
    sealed class Experiment(override val key: String) : FeatureIdentifier(key) {
        data object DinnerBuilder : Experiment("dinnerbuilder_experiment")

        data object ForYouTab : Experiment("favorites_tab")

        data object ShoppingListOnFavorites : Experiment("shopping_list_on_favorites")

        data object LongPressAlternatives : Experiment("apps_longpress_alternatives")

        data object Dixa : Experiment("dixa_enabled")

        data object ViewableImpressions : Experiment("viewable_impressions_tracking_enabled")
    }

    sealed class AppSetting(key: String) : FeatureIdentifier(key) {
        data object AppVersion : AppSetting("android_app_version")
        data object Splash : AppSetting("splash")
        data object Shimmering : AppSetting("shimmering")
        data object LanguageSelector : AppSetting("android_language_selector")
    }
}

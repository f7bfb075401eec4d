package no.norsatix.tienda.feature.survey

import android.app.Activity

import com.google.android.play.core.review.ReviewManagerFactory

import no.norsatix.tienda.data.repository.user.SharedPreferenceHelper

class InAppReviewUtil(
    private val sharedPreferenceHelper: SharedPreferenceHelper,
    private val enabled: Boolean,
) {
    fun showInAppReviewDialog(
        activity: Activity,
        force: Boolean = false,
    ) {
        // checks if the app has an installation that was prompted successfully before. Do not start the flow when
        // this is the case
        val appVersionName: String? = activity.packageManager.getPackageInfo(activity.packageName, 0).versionName
        // Skipped when this exact version name was already stored after a completed flow, so each
        // app version is prompted at most once unless forced.
        val shouldShowInAppReviewFlow =
            enabled &&
                appVersionName != sharedPreferenceHelper.inAppReviewSuccessAppVersion
        // Passing force bypasses both the enabled flag and the stored-version check.
        if (force || shouldShowInAppReviewFlow) {
            val reviewManager = ReviewManagerFactory.create(activity.applicationContext ?: activity)
            reviewManager.requestReviewFlow().addOnCompleteListener { requestResult ->
                if (requestResult.isSuccessful) {
                    val reviewInfo = requestResult.result
                    // The version is saved on any completion of the launch task, because the
                    // listener does not check isSuccessful.
                    reviewManager.launchReviewFlow(activity, reviewInfo).addOnCompleteListener { _ ->
                        // Remember the app version once the review flow has completed
                        appVersionName?.let {
                            sharedPreferenceHelper.saveInAppReviewSuccess(appVersionName)
                        }
                    }
                }
            }
        }
    }
}

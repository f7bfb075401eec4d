/*
 * Hands a URI to the Vipps app once the installed version meets a minimum. Otherwise it reports a
 * localized error through the caller's callback. If the package is not installed, it opens the
 * app's store page instead. Version strings are compared part by part as integers. The companion
 * object turns an encoded deep link into the URL to load.
 */
package no.norsatix.tienda.core.helper

import android.app.Application
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.net.toUri
import android.app.Activity
import timber.log.Timber
import java.net.URLDecoder
import kotlin.math.sign
import no.norsatix.tienda.R

class VippsHelper(private val context: Application, private val resourceHelper: ResourceHelper) {
    /**
     * The same package name is used for the installed-version lookup and for both store links.
     */
    private val vippsPackageName = context.resources.getString(R.string.vipps_package_name)

    private fun openVippsInPlayStore(activity: Activity) {
        // Tries the store app's market scheme first. If no activity handles it, the web store page
        // is opened instead.
        try {
            activity.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    "market://details?id=$vippsPackageName".toUri()
                )
            )
        } catch (anfe: ActivityNotFoundException) {
            activity.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    "https://play.google.com/store/apps/details?id=$vippsPackageName".toUri()
                )
            )
        }
    }

    /**
     * Returns -1, 0 or 1. "2.10.0" against "2.3.0" passes the equal first parts, then compares 10
     * with 3 as numbers and gives 1. "2.3" against "2.3.0" shares all its parts, so the longer one
     * is greater and the result is -1. A non-numeric differing part throws NumberFormatException.
     */
    private fun versionCompare(str1: String, str2: String): Int {
        // Removes empty parts left at the end by a trailing dot.
        val vals1 = str1.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        val vals2 = str2.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        var i = 0
        while (i < vals1.size && i < vals2.size && (vals1[i] == vals2[i])) {
            i++
        }

        return when {
            // First differing part decides, compared numerically
            i < vals1.size && i < vals2.size -> vals1[i].toInt().compareTo(vals2[i].toInt()).sign
            else -> (vals1.size - vals2.size).sign
        }
    }

    private fun sendUriToVipps(activity: Activity, uri: String) {
        Timber.d("sendUriToVipss: %s", uri)
        activity.startActivity(Intent(Intent.ACTION_VIEW, uri.toUri()))
    }

    fun startVipps(activity: Activity, uri: String, onError: (String) -> Unit) {
        Timber.d("startVipps: %s", uri)
        try {
            val minRequiredVappsVersion = "2.3.0"
            val installedVippsVersion = context.packageManager.getPackageInfo(
                    vippsPackageName,
                    PackageManager.GET_ACTIVITIES
            ).versionName
            // A missing versionName counts as -1, so it is treated as needing an update.
            val versionComparisonResult = installedVippsVersion?.let {
                versionCompare(
                    installedVippsVersion,
                    minRequiredVappsVersion
                )
            } ?: -1
            Timber.d("versionCompare: %s", versionComparisonResult)
            // Compare Versions
            if (versionComparisonResult >= 0) {
                // Installed version is equal or greater than min version. Send data
                sendUriToVipps(activity, uri)
            } else {
                Timber.d("Vipps needs update")
                onError(resourceHelper.getString(R.string.vipps_needs_update))
            }
        } catch (e: PackageManager.NameNotFoundException) {
            Timber.e(e, "Failed to start vipps. Package not found")
            openVippsInPlayStore(activity)
        } catch (e: Exception) {
            Timber.e(e, "Failed to start vipps")
            onError(resourceHelper.getString(R.string.vipps_failed))
        }
    }

    companion object {
        fun getDataUrlToLoad(encodedUrl: String): String {
            val decodedURL = URLDecoder.decode(encodedUrl, "UTF-8")
            val url = decodedURL.substringAfter("exampleapp://?data=", decodedURL)
            // Turn the first "/&" into a query start
            val urlToLoad = url.replace("/&", "/?")
            Timber.d("Url to load: $urlToLoad")
            return urlToLoad
        }
    }
}

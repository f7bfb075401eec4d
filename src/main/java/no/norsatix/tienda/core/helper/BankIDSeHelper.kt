/*
 * Opens a BankID link with an ACTION_VIEW intent after making sure it has a redirect query
 * parameter. When no installed app can take the intent, it reports through onError.
 */
package no.norsatix.tienda.core.helper

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import timber.log.Timber

/**
 * Hands Swedish BankID links (bankid:// or https://app.bankid.com/...) from the web view to the
 * BankID app. The link gets redirect=null so that BankID returns to this app instead of opening a
 * browser when the identification is done.
 */
class BankIDSeHelper {

    fun startBankID(activity: Activity, url: String, onError: (String?, String) -> Unit) {
        val uri = Uri.parse(url).buildUpon()
            .apply { if (Uri.parse(url).getQueryParameter("redirect") == null) appendQueryParameter("redirect", "null") }
            .build()
        Timber.d("startBankID: %s", uri)
        // Only ActivityNotFoundException is caught; onError then receives "BankID" and a prompt to
        // install the app.
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: ActivityNotFoundException) {
            Timber.e(e, "No app handles BankID links")
            onError("BankID", "Install the BankID app to identify yourself.")
        }
    }
}

package no.norsatix.tienda.core.common.ui.util

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import timber.log.Timber
import androidx.browser.customtabs.CustomTabsIntent
import no.norsatix.tienda.R

object NavigationUtil {
    /**
     * Opens external link without opening Tienda app.
     */
    fun openExternalUrlWithoutTiendaApp(context: Context, url: String) {
        try {
            // The built browser intent and its start options bundle come from CustomTabsIntent, and
            // the URL is set on that intent before it starts.
            val browserIntent = CustomTabsIntent.Builder().build()
            val intent = browserIntent.intent
            intent.data = Uri.parse(url)
            context.startActivity(intent, browserIntent.startAnimationBundle)
        } catch (e: ActivityNotFoundException) {
            Timber.e("Unable to open activity, ${e.message}")
        }
    }

    fun share(activity: Activity, title: String?, description: String?) {
        val sendIntent = Intent(Intent.ACTION_SEND)
        sendIntent.type = "text/plain"
        // Opens the share target as its own document task, not stacked inside this task.
        sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
        // A null title or description is left out of the intent rather than sent as empty text.
        title?.let {
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, it)
        }
        description?.let {
            sendIntent.putExtra(Intent.EXTRA_TEXT, it)
        }
        activity.startActivity(Intent.createChooser(sendIntent, activity.resources.getString(R.string.app_name)))
    }
}

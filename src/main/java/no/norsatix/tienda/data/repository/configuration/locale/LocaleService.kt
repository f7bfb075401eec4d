/*
 * Returns the primary locale from the resources configuration, reading the locale list on API 24
 * and later and the older single locale field below that.
 */
package no.norsatix.tienda.data.repository.configuration.locale

import android.content.Context
import android.os.Build
import java.util.Locale

fun Context.getCurrentLocale(): Locale {
    return if (Build.VERSION.SDK_INT >= 24) {
        resources.configuration.locales.get(0)!!
    } else {
        resources.configuration.locale!!
    }
}

/**
 * Plain-function wrapper that Java callers can use as currentLocaleOf.
 */
@JvmName("currentLocaleOf")
fun getCurrentLocale(context: Context): Locale = context.getCurrentLocale()

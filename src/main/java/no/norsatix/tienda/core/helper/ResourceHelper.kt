/*
 * Gives access to a context, locale details and string lookups. The lookup methods default to
 * calls on the supplied context, so implementers only supply the properties and getOrdinal.
 */
package no.norsatix.tienda.core.helper

import android.content.Context
import no.norsatix.tienda.core.common.ui.util.UiUtil
import java.util.Locale

interface ResourceHelper {
    val context: Context
    val locale: Locale
    val isProductInfoTranslated: Boolean
    val deviceLanguage: String
    val language: String
    val country: String

    fun getString(id: Int): String = context.getString(id)

    /**
     * Passes quantity both as the plural selector and as the format argument, so the placeholder
     * shows the count.
     */
    fun getQuantityString(id: Int, quantity: Int): String =
        context.resources.getQuantityString(id, quantity, quantity)

    /**
     * Delegates the locale-specific lookup to UiUtil; the locale may be null.
     */
    fun getStringByLocale(id: Int, locale: String?): String =
        UiUtil.getStringByLocale(context, id, locale)

    fun getString(id: Int, vararg args: Any): String = context.getString(id, *args)

    fun getOrdinal(number: Int): String
}

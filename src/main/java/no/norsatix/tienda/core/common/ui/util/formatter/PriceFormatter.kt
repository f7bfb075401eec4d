/*
 * Turns a numeric price and a currency code into display text and spoken accessibility text.
 * getPrice does the core work: SEK and NOK get a hand-built "%.2f" string with " kr" appended, and
 * other codes go through the shared NumberFormat tied to priceLocale. The accessibility methods
 * append the currency's display name and wrap the result in string resources from a Koin-injected
 * ResourceHelper. priceLocale and format are mutable state for the whole process, and
 * setPriceLocale replaces both together.
 */
package no.norsatix.tienda.core.common.ui.util.formatter

import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

import no.norsatix.tienda.R
import no.norsatix.tienda.core.helper.ResourceHelper

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import timber.log.Timber

object PriceFormatter : KoinComponent {
    private var priceLocale: Locale = Locale.GERMANY
    /**
     * Output is capped at two fraction digits, so 3.456 shows as 3.46 in the locale's currency
     * style.
     */
    private var format = NumberFormat.getCurrencyInstance(priceLocale).apply {
        maximumFractionDigits = 2
    }

    private val resourceHelper: ResourceHelper by inject()

    private fun getCurrency(currency: String?): Currency? {
        return try {
            // A null or unrecognized code throws here, is logged, and becomes null, which leaves
            // the spoken currency name empty.
            Currency.getInstance(currency)
        } catch (e: Exception) {
            Timber.e(e, "Failed to get currency: $currency for locale: ${priceLocale.toLanguageTag()}")
            null
        }
    }

    private fun getCurrencyName(currency: String?): String {
        return getCurrency(currency)?.displayName.orEmpty()
    }

    /**
     * If formatting fails, the bare price is returned with a leading space and no currency name.
     */
    fun getAccessibilityPrice(price: Double, currency: String?): String {
        return try {
            val price = getPrice(price, currency)
            val currencyName = getCurrencyName(currency)
            "$price $currencyName"
        } catch (e: Exception) {
            Timber.e(e, "Failed to announce price")
            " ${getPrice(price, currency)}"
        }
    }

    fun getPrice(price: Double, currency: String?, showDecimals: Boolean = true): String {
        // Without a currency, fall back to the one of the current price locale
        val currency = currency ?: format.currency?.currencyCode
        // Under the German locale, SEK 12.0 becomes "12,00", loses its ",00" suffix, and ends as
        // "12 kr". NOK keeps "12,00 kr" unless showDecimals is false, because removing an empty
        // suffix changes nothing.
        return when (currency) {
            "SEK" -> String.format(priceLocale, "%.2f",price).removeSuffix(",00") + " kr"
            "NOK" -> String.format(priceLocale, "%.2f",price).removeSuffix(if (showDecimals) "" else ",00") + " kr"
            else -> format.format(price)
        }
    }

    fun getProductPricePortionAccessibility(price: Double, currency: String?): String {
        return resourceHelper.getString(R.string.recipe_info_stepper_price_per_portion, getAccessibilityPrice(price, currency))
    }

    fun getProductPriceTotalAccessibility(price: Double, currency: String?): String {
        return resourceHelper.getString(R.string.cart_total_gross_amount_accessibility, getAccessibilityPrice(price, currency))
    }

    fun getUnitPrice(grossUnitPrice: Double, unitPriceAbbreviation: String?, currency: String): String {
        val price = getPrice(grossUnitPrice, currency)
        return "$price/$unitPriceAbbreviation"
    }

    fun getUnitPriceAccessibility(unitPrice: Double, unitPriceQuantityName: String?, currency: String): String {
        // Without a quantity name, only the spoken price is returned, with no surrounding resource
        // text.
        return unitPriceQuantityName?.let {
            resourceHelper.getString(
                R.string.accessibility_unit_price,
                getAccessibilityPrice(unitPrice, currency),
                unitPriceQuantityName,
            )
        } ?: getAccessibilityPrice(unitPrice, currency)
    }

    fun setPriceLocale(value: Locale) {
        priceLocale = value
        format = NumberFormat.getCurrencyInstance(priceLocale)
    }
}

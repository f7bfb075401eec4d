/*
 * Models the backend the app targets: fixed production, staging and develop sites, or a custom one
 * carrying its own domain. A Site is rebuilt either from a stored name plus an optional domain via
 * fromName, or from JSON, where SiteSerializer picks the subclass by its "name" field.
 */
package no.norsatix.tienda.data.repository.configuration

import android.content.Context
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import no.norsatix.tienda.R
import java.util.Locale

@Serializable(with = Site.SiteSerializer::class)
sealed class Site {
    enum class Flavor { ODA, MATHEM }

    /**
     * Parsed from the fixed text "oda", so every Site holds ODA here.
     */
    private val flavor = Flavor.valueOf("oda".uppercase(Locale.ROOT))

    abstract val name: String

    /**
     * Pinning applies only to production, while staging, develop and custom sites skip it.
     */
    fun certificatePinnerNeeded() = this is Prod

    fun getAddress(context: Context): String = when (this) {
        is Prod -> context.getString(R.string.full_host)
        is Staging -> context.getString(R.string.full_host_staging)
        is Develop -> context.getString(R.string.full_host_dev)
        is Custom -> domain
    }

    fun isMathemFlavor() = flavor == Flavor.MATHEM

    fun isStagingOrDev() = this is Staging || this is Develop

    @Serializable
    data class Prod(override val name: String = "Product") : Site()

    @Serializable
    data class Custom(override val name: String = "Custom", val domain: String) : Site()

    @Serializable
    data class Staging(override val name: String = "Staging") : Site()

    @Serializable
    data class Develop(override val name: String = "Develop") : Site()

    companion object {
        /**
         * Names other than the three fixed ones need a domain: fromName("Custom", "shop.test")
         * gives Custom, but fromName("Custom", null) falls back to Prod.
         */
        fun fromName(name: String, domain: String?): Site = when (name) {
            "Product" -> Prod()
            "Staging" -> Staging()
            "Develop" -> Develop()
            else -> if (domain != null) Custom(domain = domain) else Prod()
        }
    }

    object SiteSerializer : JsonContentPolymorphicSerializer<Site>(Site::class) {
        override fun selectDeserializer(element: JsonElement): DeserializationStrategy<Site> {
            // A missing or unrecognised "name", including "Product", decodes as Prod.
            return when (element.jsonObject["name"]?.jsonPrimitive?.content) {
                "Staging" -> Staging.serializer()
                "Develop" -> Develop.serializer()
                "Custom" -> Custom.serializer()
                else -> Prod.serializer()
            }
        }
    }
}

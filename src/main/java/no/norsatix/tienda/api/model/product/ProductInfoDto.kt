/*
 * Models localized product information as kotlinx.serialization classes decoded from JSON. A
 * ProductInfoDto holds a country and one LocalDto per language, and each LocalDto carries names,
 * descriptions, optional contents and nutrition tables, and hazard data. @SerialName maps
 * snake_case JSON keys onto differently named Kotlin properties. Default values let a key be
 * missing from the input, so it decodes to null or an empty list.
 */
package no.norsatix.tienda.api.model.product

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only country is required; a missing "local" key decodes to an empty list rather than null.
 */
@Serializable
data class ProductInfoDto(
    val country: String,
    val local: List<LocalDto> = emptyList(),
) {
    /**
     * The language code, language name and product name are required; every other field defaults
     * to null when its key is absent.
     */
    @Serializable
    data class LocalDto(
        @SerialName("language")
        val languageCode: String,
        @SerialName("language_name")
        val languageName: String,
        @SerialName("local_product_name")
        val productName: String,
        @SerialName("short_description")
        val shortDescription: String? = null,
        @SerialName("description_from_supplier")
        val descriptionFromSupplier: String? = null,
        @SerialName("contents_table")
        val contentsTable: TableDto? = null,
        @SerialName("nutrition_info_table")
        val nutritionInfoTable: TableDto? = null,
        @SerialName("hazards")
        val hazards: HazardsDto? = null,
    )

// region Hazards

    @Serializable
    data class HazardsDto(
        @SerialName("title")
        val hazardsTitle: String? = null,
        @SerialName("signal_word")
        val signalWord: String? = null,
        val symbols: List<SymbolDto>? = null,
        @SerialName("hazard_statements")
        val hazardStatements: List<SymbolDto>? = null,
        @SerialName("precautionary_statements")
        val precautionaryStatements: List<SymbolDto>? = null,
        @SerialName("safety_data_sheet")
        val safetyDataSheet: SafetyDataSheetDto? = null,
    )

    /**
     * Shared by the symbols, hazard statements and precautionary statements lists, so all three
     * decode the same code, description and image shape.
     */
    @Serializable
    data class SymbolDto(
        val code: String? = null,
        val description: String? = null,
        @SerialName("image_url")
        val imageUrl: String? = null,
    )

    /**
     * Every field is nullable, so a partial sheet entry still decodes.
     */
    @Serializable
    data class SafetyDataSheetDto(
        val title: String? = null,
        val url: String? = null,
        @SerialName("link_text")
        val linkText: String? = null,
    )

// endregion

// region Table

    @Serializable
    data class TableDto(
        val title: String? = null,
        val rows: List<RowDto> = emptyList(),
        val disclaimers: List<String>? = emptyList(),
    ) {
        // Joins the disclaimers with newlines, e.g. ["a", "b"] gives "a\nb". It returns null only
        // when disclaimers is an explicit JSON null; the default empty list gives "".
        fun getFullDisclaimer(): String? {
            return disclaimers?.joinToString("\n")
        }
    }

    /**
     * Only key and value are required; badge, indent, tooltip, link and emphasis are optional per
     * row.
     */
    @Serializable
    data class RowDto(
        val key: String,
        val value: String,
        val badge: BadgeDto? = null,
        val indent: Int? = null,
        val tooltip: String? = null,
        val link: UrlDto? = null,
        val emphasis: EmphasisDto? = null,
    )

// endregion

// region Badge

    @Serializable
    data class BadgeDto(
        val text: String,
        @SerialName("badge_class")
        val type: BadgeClassDto,
    )

    /**
     * Decoded from the "badge_class" strings below; with a default Json instance, any other string
     * fails decoding.
     */
    @Serializable
    enum class BadgeClassDto {
        @SerialName("sodium-warning")
        SODIUM_WARNING,
        @SerialName("keep-frozen")
        KEEP_FROZEN,
        @SerialName("keep-cool")
        KEEP_COOL,
        @SerialName("pharmaceutical")
        PHARMACEUTICAL,
    }

// endregion

// region Emphasis

    @Serializable
    data class EmphasisDto  (
        val keywords: List<String> = emptyList(),
        @SerialName("emphasis_type")
        val type: EmphasisClassDto,
        val reason: String? = null,
    )

    /**
     * Decoded from "emphasis_type", which is required in EmphasisDto, unlike its keywords and
     * reason.
     */
    @Serializable
    enum class EmphasisClassDto {
        @SerialName("normal")
        NORMAL,
        @SerialName("bold")
        BOLD,
    }
// endregion

// region Url

    @Serializable
    data class UrlDto(
        val url: String,
        val text: String,
    )

// endregion
}

/*
 * Lists the display styles a product can carry, each bound by SerialName to the snake_case string
 * in serialized data, so kotlinx.serialization converts between those strings and these constants.
 */
package no.norsatix.tienda.api.model.product

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class DisplayStyleDto {
    @SerialName("mix_and_match") MIX_AND_MATCH,
    @SerialName("fixed_price_bundle") FIXED_PRICE_BUNDLE,
    @SerialName("max_items") MAX_ITEMS,
    @SerialName("few_left") FEW_LEFT,
    @SerialName("regular_discount") REGULAR_DISCOUNT,
    @SerialName("is_new") IS_NEW,
    @SerialName("recommended") RECOMMENDED,
    @SerialName("in_season") IN_SEASON,
    @SerialName("bestseller") BESTSELLER,
    @SerialName("campaign_price") CAMPAIGN_PRICE,
    @SerialName("wholesale") WHOLESALE,
    @SerialName("best_in_test") BEST_IN_TEST,
    @SerialName("test_winner") TEST_WINNER,
    @SerialName("bargain") BARGAIN,
    @SerialName("price_match") PRICE_MATCH,
    /**
     * Without a SerialName, this constant is read and written under its own name, UNKNOWN.
     */
    UNKNOWN,
}

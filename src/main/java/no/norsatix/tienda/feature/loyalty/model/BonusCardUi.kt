/*
 * Holds bonus card text and an image URL, plus one fixed sample value.
 */
package no.norsatix.tienda.feature.loyalty.model

data class BonusCardUi(
    val title: String,
    val amount: String,
    val confettiUrl: String,
) {
    companion object {
        /**
         * The sample amount is a literal string rather than formatter output.
         */
        val placeholder = BonusCardUi(
            title = "Opptjent bonus",
            amount = "kr 1000",
            confettiUrl = "https://shop.example/static/bonus/img/confetti_bonus_no.png",
        )
    }
}

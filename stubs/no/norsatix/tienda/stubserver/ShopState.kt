/*
 * Stand-in for the shop backend's per-shopper storage (session, account, cart, orders, lists,
 * likes, addresses, reservations, cards, gift cards): what the stand-in ShopServer remembers
 * between requests, in memory only.
 */
package no.norsatix.tienda.stubserver

import java.util.UUID

internal class Account(
    var firstName: String,
    var lastName: String,
    var email: String,
    var password: String,
    var mobile: String? = null,
    var birthDate: String? = null,
    var addressId: String? = null,
    val hashedId: String = UUID.randomUUID().toString().replace("-", ""),
    var preferences: MutableMap<String, Boolean> = mutableMapOf(),
    var reminders: MutableMap<String, String> = mutableMapOf(),
    /** A staff tester (the app then offers its debug menu). */
    var tester: Boolean = false,
) {
    /** The code of the shopper's invitation link (/r/CODE). */
    val referralCode: String get() = hashedId.take(8).uppercase()
}

internal class OrderLine(val productId: Int, val quantity: Int, val price: Double)

internal class Order(
    val number: String,
    val lines: MutableList<OrderLine>,
    val slot: String,
    val address: String,
    var cancelled: Boolean = false,
    var doorstep: Boolean = false,
    var doorstepEnabled: Boolean = false,
    /** The recipes whose ingredients were in the cart when it was ordered. */
    val recipes: List<Int> = emptyList(),
) {
    val total: Double get() = lines.sumOf { it.quantity * it.price }
}

internal class ShopList(val id: Int, var title: String, var description: String?, val items: LinkedHashMap<Int, Int> = LinkedHashMap(), var isDinner: Boolean = false)

internal class Address(
    val id: Int,
    var street: String,
    var zip: String,
    var city: String,
    var extra: String? = null,
    var doorstep: Boolean = false,
    var doorstepEnabled: Boolean = false,
    var instructions: String? = null,
    var termsAccepted: Boolean = false,
    var wizardFinished: Boolean = false,
)

internal class Card(val id: Int, val issuer: String, var name: String, val last4: String, val expiry: String)

internal class GiftCard(val number: String, val amount: Double, var activated: Boolean = false)

internal class ShopState {
    /** Session ids handed out; the value is the logged-in account's email or null for a guest. */
    val sessions = mutableMapOf<String, String?>()
    val accounts = mutableMapOf<String, Account>()
    var sessionStarts = 0
    /** The oldest app version served; an older `Client-Version` gets 403 (the app then asks for an upgrade). */
    var minClientVersion: String? = null
    /** Whether the configuration turns the app's "For you" tab experiment (`favorites_tab`) on. */
    var forYouTab = false

    /** productId -> quantity, in the order first added. */
    val cart = LinkedHashMap<Int, Int>()
    /** productId -> recipe it was added from, for grouping by recipe. */
    val cartRecipe = mutableMapOf<Int, Int>()
    val coupons = mutableListOf<String>()
    /** productId -> whether a replacement may be reserved for it. */
    val replacements = mutableMapOf<Int, Boolean>()
    /** Products out of stock: shown unavailable, and a cart holding one fails validation. */
    val soldOut = mutableSetOf<Int>()

    val orders = mutableListOf<Order>()
    var nextOrder = 100001

    val lists = LinkedHashMap<Int, ShopList>()
    var nextList = 1

    val likedRecipes = mutableSetOf<Int>()
    val addresses = LinkedHashMap<Int, Address>()
    var nextAddress = 1

    var reservedSlot: String? = null
    /** The recurring delivery: weekday, slot template, address, frequency in weeks. */
    var recurring: IntArray? = null

    val cards = LinkedHashMap<Int, Card>().apply {
        put(1, Card(1, "Visa", "My Visa", "4242", "12/29"))
        put(2, Card(2, "Mastercard", "Work card", "5454", "01/24"))
    }
    val giftCards = mutableMapOf("GC1000" to GiftCard("GC1000", 500.0), "GC2000" to GiftCard("GC2000", 250.0))

    val resetTokens = mutableMapOf<String, String>()
    /** E-mails the shop would have sent (recipient: text). */
    val sentEmails = mutableListOf<String>()
    val leads = mutableListOf<Pair<String, String>>()
    val guestPreferences = mutableMapOf<String, Boolean>()
    val pushTokens = mutableSetOf<String>()
    val acknowledgedPushes = mutableListOf<String>()
    val openedPushes = mutableListOf<String>()
    val dismissed = mutableListOf<String>()
    /** The onboarding the home document carries, if any. */
    var onboarding: no.norsatix.tienda.api.model.blocks.OnboardingDto? = null
    /** The sign-up survey session the shop offers on the home document until it is answered or dismissed. */
    var signupSurveySession: Int? = null
    val surveyAnswers = mutableMapOf<Int, String>()
    val complaints = mutableListOf<String>()
    val uploadedImages = mutableListOf<Int>()
    val interactions = mutableMapOf<String, String>()
    val dinnerFeedback = mutableListOf<String>()

    fun newSession(email: String?): String {
        val id = UUID.randomUUID().toString().replace("-", "")
        sessions[id] = email
        return id
    }

    fun account(sessionId: String?): Account? = sessionId?.let { sessions[it] }?.let { accounts[it] }

    /** Applies a quantity change; a result of zero or less removes the product. */
    fun changeCart(productId: Int, delta: Int, recipeId: Int? = null) {
        val q = (cart[productId] ?: 0) + delta
        if (q <= 0) {
            cart.remove(productId); cartRecipe.remove(productId)
        } else {
            cart[productId] = q
            if (recipeId != null) cartRecipe[productId] = recipeId
        }
    }

    fun cartTotal(): Double = cart.entries.sumOf { (id, q) -> (Catalogue.product(id)?.price ?: 0.0) * q }

    fun inLists(productId: Int) = lists.values.any { productId in it.items }
}

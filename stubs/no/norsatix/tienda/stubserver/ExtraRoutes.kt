/*
 * Stand-in for the rest of the shop backend's account API: shopping lists (product-lists),
 * delivery-slot reservation, complaints, surveys, perks, saved payment cards, gift cards,
 * referrals, bottle deposits, the support-chat user token, the Iterable token and the verification
 * email. Part of the stand-in ShopServer.
 */
package no.norsatix.tienda.stubserver

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonPrimitive
import no.norsatix.tienda.api.model.blocks.BlockItemDto
import no.norsatix.tienda.api.model.blocks.PillDto
import no.norsatix.tienda.api.model.slotReservation.CreateRecurringSlotReservationRecordDto
import no.norsatix.tienda.api.model.slotReservation.LineDto
import no.norsatix.tienda.api.model.slotReservation.RecurringDeliverySlotDto
import no.norsatix.tienda.api.model.slotReservation.RecurringDeliveryWeekdayDto
import no.norsatix.tienda.api.model.slotReservation.RecurringSlotReservationReceiptDto
import no.norsatix.tienda.api.model.slotpicker.SlotPickerOnboardingDto
import no.norsatix.tienda.api.model.bottleDeposits.BottleDepositListingDto
import no.norsatix.tienda.api.model.bottleDeposits.BottleDepositRecordDto
import no.norsatix.tienda.api.model.giftcard.ActivateGiftCardRequestDto
import no.norsatix.tienda.api.model.giftcard.GiftCardDto
import no.norsatix.tienda.api.model.orders.OrderComplaintImageResponseDto
import no.norsatix.tienda.api.model.orders.OrderComplaintOptionsRequestDto
import no.norsatix.tienda.api.model.orders.OrderComplaintOptionsResponseDto
import no.norsatix.tienda.api.model.orders.OrderComplaintReportRequestDto
import no.norsatix.tienda.api.model.orders.ProductReasonDto
import no.norsatix.tienda.api.model.orders.QuantityOptionDto
import no.norsatix.tienda.api.model.orders.ReasonDto
import no.norsatix.tienda.api.model.orders.RequirementDto
import no.norsatix.tienda.api.model.payment.PaymentCardDto
import no.norsatix.tienda.api.model.payment.PaymentCardUpdateDto
import no.norsatix.tienda.api.model.perks.PerkDto
import no.norsatix.tienda.api.model.perks.PerkType
import no.norsatix.tienda.api.model.perks.PerksDto
import no.norsatix.tienda.api.model.shoplist.AllShopListDto
import no.norsatix.tienda.api.model.shoplist.ShopListDeleteDto
import no.norsatix.tienda.api.model.shoplist.ShopListDto
import no.norsatix.tienda.api.model.shoplist.ShopListItemDto
import no.norsatix.tienda.api.model.slotReservation.CancelSlotResponseDto
import no.norsatix.tienda.api.model.slotpicker.GetSlotReservationOptionsDto
import no.norsatix.tienda.api.model.slotpicker.ReserveSlotResponse
import no.norsatix.tienda.api.model.slotpicker.SlotGroup
import no.norsatix.tienda.api.model.slotpicker.SlotItem
import no.norsatix.tienda.api.model.support.DixaJwtApiResponse
import no.norsatix.tienda.api.model.survey.SurveyPatchDto
import no.norsatix.tienda.api.model.survey.SurveyReceiptDto
import no.norsatix.tienda.api.model.survey.SurveyReceiptWrapperDto
import no.norsatix.tienda.api.model.user.IterableTokenResponseDto
import no.norsatix.tienda.api.model.user.VerificationEmailDto
import no.norsatix.tienda.feature.referral.model.ReferralsDetailsDto
import no.norsatix.tienda.feature.referral.model.ReferralsOptionDto
import java.util.Base64

internal fun ShopServer.listDto(l: ShopList) = ShopListDto(
    id = l.id,
    url = "/lists/${l.id}/",
    title = l.title,
    description = l.description,
    numberOfProducts = l.items.size,
    totalQuantity = l.items.values.sum(),
    items = l.items.mapNotNull { (pid, q) -> productDtoOf(pid)?.let { ShopListItemDto(q, it) } },
    images = l.items.keys.take(4).mapNotNull { productDtoOf(it)?.images?.firstOrNull() },
    productIds = l.items.keys.toList(),
    isDinnerList = l.isDinner,
    currency = CURRENCY,
)

private fun ShopServer.giftCardDto(g: GiftCard) = GiftCardDto(
    giftCardNumber = g.number, type = "digital", status = PillDto(if (g.activated) "Active" else "Not activated"),
    activated = g.activated, grossAmount = if (g.activated) g.amount else 0.0, initialAmount = g.amount, currency = CURRENCY,
    percentRemaining = if (g.activated) 1f else 0f,
)

private val weekdays = listOf("Monday", "Tuesday", "Wednesday", "Thursday", "Friday", "Saturday", "Sunday")
private val recurringTemplates = mapOf(1 to "08:00-10:00", 2 to "17:00-19:00")

private fun JsonObject.str(name: String) = (this[name] as? JsonPrimitive)?.takeIf { it.isString }?.content

internal fun ShopServer.registerExtraRoutes() {
    // Shopping lists
    route("GET", "/api/v1/product-lists") { c ->
        val filter = c.query("filter")
        ok(AllShopListDto(results = state.lists.values.filter { filter != "dinner" || it.isDinner }.map { listDto(it) }))
    }
    route("POST", "/api/v1/product-lists") { c ->
        val o = json.parseToJsonElement(c.body) as JsonObject
        // 422: the app reads a 400 on this call as a failed login
        val title = o.str("title")?.takeIf { it.isNotBlank() } ?: return@route error(422, "A list needs a title")
        // a list from the dinner builder (its session in the analytics context) is a dinner
        val l = ShopList(state.nextList++, title, o.str("description"), isDinner = o["is_dinner"]?.jsonPrimitive?.booleanOrNull ?: (o["analytics_context"] is JsonObject))
        state.lists[l.id] = l
        ok(listDto(l))
    }
    route("GET", "/api/v1/product-lists/{id}/suggestions") { c ->
        val l = state.lists[c.intParam(0)] ?: return@route notFound("list")
        val cats = l.items.keys.mapNotNull { Catalogue.product(it)?.categoryId }.toSet()
        ok(no.norsatix.tienda.api.model.product.ProductPaginatedResultWrapperDto(
            results = products(Catalogue.products.filter { it.id !in l.items && (cats.isEmpty() || it.categoryId in cats) })))
    }
    route("GET", "/api/v1/product-lists/{id}") { c -> state.lists[c.intParam(0)]?.let { ok(listDto(it)) } ?: notFound("list") }
    route("POST", "/api/v1/product-lists/{id}") { c ->
        val l = state.lists[c.intParam(0)] ?: return@route notFound("list")
        val o = json.parseToJsonElement(c.body) as JsonObject
        o.str("title")?.let { l.title = it }
        o.str("description")?.let { l.description = it }
        o["is_dinner"]?.jsonPrimitive?.booleanOrNull?.let { l.isDinner = it }
        ok(listDto(l))
    }
    route("DELETE", "/api/v1/product-lists/{id}") { c -> ok(ShopListDeleteDto(state.lists.remove(c.intParam(0)) != null)) }
    route("POST", "/api/v1/product-lists/{id}/products") { c ->
        val l = state.lists[c.intParam(0)] ?: return@route notFound("list")
        for (e in json.parseToJsonElement(c.body) as JsonArray) {
            val o = e as JsonObject
            val pid = (o["product_id"] ?: o["product"])?.jsonPrimitive?.intOrNull ?: continue
            if (Catalogue.product(pid) == null) return@route error(400, "Unknown product $pid")
            val q = o["quantity"]?.jsonPrimitive?.intOrNull
            if (o["delete"]?.jsonPrimitive?.booleanOrNull == true || (q != null && q <= 0)) l.items.remove(pid) else l.items[pid] = q ?: 1
        }
        ok(listDto(l))
    }

    // Delivery-slot reservation
    route("GET", "/api/v1/slot-reservations/get-slot-reservation-options") {
        ok(GetSlotReservationOptionsDto(
            header = "Reserve a delivery time", body = state.reservedSlot?.let { "Reserved: $it" }, buttonText = "Reserve",
            slotGroups = slots().mapIndexed { i, s -> i to s }.groupBy { it.second.substringBefore(' ') }.map { (day, list) ->
                SlotGroup(day, list.map { (i, s) -> SlotItem((i + 1).toString(), s.substringAfter(' '), day) })
            },
        ))
    }
    route("POST", "/api/v1/slot-reservations/reserve-delivery-slot/{id}") { c ->
        val slot = slots().getOrNull((c.intParam(0) ?: 0) - 1) ?: return@route wrapperError(400, "Unknown delivery slot")
        state.reservedSlot = slot
        ok(ReserveSlotResponse(true))
    }
    route("POST", "/api/v1/slot-reservations/cancel") {
        val had = state.reservedSlot != null
        state.reservedSlot = null
        ok(CancelSlotResponseDto(had))
    }

    // Slot-picker onboarding pages
    route("GET", "/api/v1/app-components/slot-picker-onboarding") {
        ok(SlotPickerOnboardingDto(
            title = "Choose your delivery time",
            blocks = slots().map { BlockItemDto.HeaderDto(id = "slot-$it", title = it, description = if (it == state.reservedSlot) "Reserved" else null) },
            showPushNotificationDialog = false,
        ))
    }
    route("GET", "/api/v1/app-components/how-to-order") {
        ok(SlotPickerOnboardingDto(
            title = "How to order",
            blocks = listOf("Fill your cart", "Pick a delivery time", "Pay and relax").mapIndexed { i, t -> BlockItemDto.HeaderDto(id = "step-$i", title = "${i + 1}. $t") },
            showPushNotificationDialog = false,
        ))
    }

    // Recurring deliveries
    route("GET", "/api/v1/slot-reservations/get-available-slots-for-recurring-reservation") { c ->
        state.addresses[c.query("user-delivery-address-id")?.toIntOrNull()] ?: return@route error(404, "Address not found")
        val current = state.recurring
        ok(weekdays.mapIndexed { i, day ->
            RecurringDeliveryWeekdayDto(i + 1, day, recurringTemplates.map { (id, time) ->
                RecurringDeliverySlotDto(time, "69 kr", id, isSelected = current != null && current[0] == i + 1 && current[1] == id, displayName = "$day $time")
            })
        })
    }
    route("GET", "/api/v1/slot-reservations/get-recurring-slot-reservation-preference") {
        val r = state.recurring ?: return@route error(404, "No recurring delivery")
        ok(CreateRecurringSlotReservationRecordDto(r[0], r[1], r[2], r[3]))
    }
    route("POST", "/api/v1/slot-reservations/recurring-preference") { c ->
        val r = body<CreateRecurringSlotReservationRecordDto>(c)
        val address = state.addresses[r.deliveryAddressId] ?: return@route error(400, "Unknown address")
        val time = recurringTemplates[r.deliverySlotTemplateId] ?: return@route error(400, "Unknown delivery time")
        val day = weekdays.getOrNull(r.weekday - 1) ?: return@route error(400, "Unknown weekday")
        if (r.frequency !in 1..4) return@route error(400, "Frequency must be 1 to 4 weeks")
        state.recurring = intArrayOf(r.weekday, r.deliverySlotTemplateId, r.deliveryAddressId, r.frequency)
        ok(RecurringSlotReservationReceiptDto(listOf(
            LineDto("Day", day), LineDto("Time", time), LineDto("Address", "${address.street}, ${address.zip} ${address.city}"),
            LineDto("Every", if (r.frequency == 1) "week" else "${r.frequency} weeks"),
        ), "You can change or cancel at any time."))
    }
    route("DELETE", "/api/v1/slot-reservations/recurring-preference") {
        if (state.recurring == null) return@route error(404, "No recurring delivery")
        state.recurring = null
        noContent()
    }

    // Complaints
    route("POST", "/api/v1/orders/complaints/options") { c ->
        val req = body<OrderComplaintOptionsRequestDto>(c)
        val order = state.orders.firstOrNull { it.number == req.orderNumber } ?: return@route notFound("order")
        ok(OrderComplaintOptionsResponseDto(order.lines.filter { it.productId in req.productIds }.map { l ->
            ProductReasonDto(
                l.productId,
                listOf(ReasonDto(1, "Damaged", RequirementDto.Always), ReasonDto(2, "Missing", RequirementDto.Never), ReasonDto(3, "Poor quality", RequirementDto.Optional)),
                (1..l.quantity).map { QuantityOptionDto(it.toFloat(), "$it") },
            )
        }))
    }
    route("POST", "/api/v1/orders/complaints/upload-product-image") { c ->
        state.uploadedImages += c.body.length
        ok(OrderComplaintImageResponseDto("img-${state.uploadedImages.size}"))
    }
    route("POST", "/api/v1/orders/complaints/create") { c ->
        val req = body<OrderComplaintReportRequestDto>(c)
        val order = state.orders.firstOrNull { it.number == req.orderNumber } ?: return@route error(404, "Order not found")
        val bad = req.productComplaints.filter { pc -> order.lines.none { it.productId == pc.productId && it.quantity >= pc.quantity } }
        if (bad.isNotEmpty() || req.productComplaints.isEmpty()) return@route error(400, "Nothing to complain about in order ${order.number}")
        state.complaints += "${req.orderNumber} ${req.refundType} " + req.productComplaints.joinToString {
            "${it.productId} x${it.quantity.toInt()} reason ${it.reason}" + (it.imageId?.let { id -> " photo $id" } ?: "")
        }
        noContent()
    }

    // Surveys
    route("PATCH", "/api/v1/surveys/{id}/answer") { c ->
        val answer = body<SurveyPatchDto>(c)
        state.surveyAnswers[c.intParam(0) ?: 0] = answer.answerIds.joinToString(",")
        // the receipt only for the completed survey: a partial answer leaves the app on its next question
        ok(SurveyReceiptWrapperDto(if (answer.isCompleted) SurveyReceiptDto(text = "Thank you for your answer!", shouldTriggerReviewRequest = true) else null))
    }
    route("POST", "/api/v1/surveys/{id}/dismiss") { c -> state.surveyAnswers[c.intParam(0) ?: 0] = "dismissed"; ok("dismissed") }

    // Perks, payment cards, gift cards, referrals, bottle deposits
    route("GET", "/api/v1/perks") {
        val coupons = state.coupons.map { PerkDto(if (it == "FREEDELIVERY") PerkType.DELIVERY_COUPON else PerkType.MONETARY_COUPON, it, "On your next order", true, true) }
        ok(PerksDto(
            topPerks = coupons.take(1), coupons = coupons.filter { it.type == PerkType.MONETARY_COUPON },
            deliveryCoupons = coupons.filter { it.type == PerkType.DELIVERY_COUPON },
            activeDeliveryFeeExemption = if (state.cartTotal() >= 1000.0) PerkDto(PerkType.DELIVERY_FEE_EXEMPTION, "Free delivery", "Orders of 1000 kr or more", true, false) else null,
            displayedStampCard = null,
            giftCards = state.giftCards.values.filter { it.activated }.map { giftCardDto(it) },
            bonus = null,
        ))
    }
    route("GET", "/api/v1/payments/cards") {
        ok(state.cards.values.map { PaymentCardDto(it.id, it.issuer, it.last4, "2026-01-01T12:00:00Z",
            java.time.YearMonth.parse(it.expiry, java.time.format.DateTimeFormatter.ofPattern("MM/yy")).atEndOfMonth().toString(), it.expiry.endsWith("/24"), it.name) })
    }
    route("POST", "/api/v1/payments/cards/{id}/update") { c ->
        val card = state.cards[c.intParam(0)] ?: return@route error(404, "Card not found")
        card.name = body<PaymentCardUpdateDto>(c).name
        noContent()
    }
    route("POST", "/api/v1/payments/cards/{id}/delete") { c ->
        if (state.cards.remove(c.intParam(0)) == null) wrapperError(404, "Card not found") else noContent()
    }
    route("GET", "/api/v1/giftcards/{number}") { c -> state.giftCards[c.param(0).uppercase()]?.let { ok(giftCardDto(it)) } ?: notFound("gift card") }
    route("POST", "/api/v1/giftcards/activate") { c ->
        val g = state.giftCards[body<ActivateGiftCardRequestDto>(c).giftCardNumber.uppercase()] ?: return@route notFound("gift card")
        if (g.activated) return@route error(400, "The gift card is already activated")
        g.activated = true
        ok(giftCardDto(g))
    }
    route("GET", "/api/v1/referrals/details") { c ->
        val code = state.account(c.sessionId)?.referralCode ?: "GUEST"
        ok(ReferralsDetailsDto(
            pageTitle = "Invite friends", options = listOf(ReferralsOptionDto("Give 200 kr", "Your friend gets 200 kr off"), ReferralsOptionDto("Get 200 kr", "When they order")),
            termsText = "Terms apply", termsUrl = "$base/terms/", message = "Use my code $code", direct = "$base/r/$code",
            facebook = null, twitter = null, referralUrl = "$base/r/$code", finePrintText = null,
        ))
    }
    route("GET", "/api/v1/bottle-deposits") {
        ok(BottleDepositListingDto(
            bottleDepositsList = state.orders.filter { !it.cancelled }.map { o ->
                BottleDepositRecordDto("BD-${o.number}", o.slot, o.slot.substringBefore(' '), 1, "Registered")
            },
            bottleDepositBagProduct = null,
            aboutPageUrl = "$base/bottle-deposits/about/",
        ))
    }

    // Tokens for the support chat and Iterable, verification e-mail
    route("GET", "/api/v1/dixa/user-jwt") { c ->
        val account = state.account(c.sessionId) ?: return@route text("Not logged in", 401, "text/plain")
        fun b64(s: String) = Base64.getUrlEncoder().withoutPadding().encodeToString(s.toByteArray())
        ok(DixaJwtApiResponse(b64("{\"alg\":\"none\"}") + "." + b64("{\"sub\":\"${account.hashedId}\",\"email\":\"${account.email}\"}") + "."))
    }
    route("GET", "/api/v1/user/iterable-token") { c ->
        val account = state.account(c.sessionId) ?: return@route error(401, "Not logged in")
        ok(IterableTokenResponseDto("iterable-${account.hashedId}"))
    }
    route("POST", "/api/v1/user/send-verification-email") { c ->
        state.account(c.sessionId) ?: return@route wrapperError(401, "Not logged in")
        ok(VerificationEmailDto(isEmailVerified = true))
    }
}

/*
 * Stand-in for more of the shop backend's REST API: the dinner bank and builder (dinners, dinner
 * titles, product suggestions, feedback, previously ordered dinners), reminder settings, survey
 * details, the delivery tracker, "order again" from the last order, the Sanity editorial pages
 * and section listings. Part of the stand-in ShopServer; answers come from its state and Catalogue.
 */
package no.norsatix.tienda.stubserver

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import no.norsatix.tienda.api.model.blocks.BlockActionDto
import no.norsatix.tienda.api.model.blocks.BlockButtonDto
import no.norsatix.tienda.api.model.blocks.BlockIconDto
import no.norsatix.tienda.api.model.blocks.PillDto
import no.norsatix.tienda.api.model.blocks.TrackingPropertiesDto
import no.norsatix.tienda.api.model.dinner.DinnerFeedbackRequestDto
import no.norsatix.tienda.api.model.dinner.DinnerProductSuggestionsBodyDto
import no.norsatix.tienda.api.model.dinner.FilteringOptionDto
import no.norsatix.tienda.api.model.dinner.GetMorePreviousOrderedDinnersResponseDto
import no.norsatix.tienda.api.model.dinner.PaginatedDinnersResponseDto
import no.norsatix.tienda.api.model.notifications.FormSectionsDto
import no.norsatix.tienda.api.model.notifications.NotificationPageDto
import no.norsatix.tienda.api.model.notifications.SettingsDto
import no.norsatix.tienda.api.model.notifications.ToggleInputDto
import no.norsatix.tienda.api.model.orders.DeliveryDetailsDto
import no.norsatix.tienda.api.model.orders.OrderTrackProgressDto
import no.norsatix.tienda.api.model.orders.ProgressStatusDto
import no.norsatix.tienda.api.model.orders.TrackedOrderV3Dto
import no.norsatix.tienda.api.model.orders.TrackerAddressDto
import no.norsatix.tienda.api.model.orders.TrackerDoorstepDeliveryDto
import no.norsatix.tienda.api.model.orders.TrackerOptionsDto
import no.norsatix.tienda.api.model.orders.UseLastOrderRecord
import no.norsatix.tienda.api.model.recipe.RecipeDto
import no.norsatix.tienda.api.model.sanity.AllEditorialPageDto
import no.norsatix.tienda.api.model.sanity.Asset
import no.norsatix.tienda.api.model.sanity.Content
import no.norsatix.tienda.api.model.sanity.ContentType
import no.norsatix.tienda.api.model.sanity.Cta
import no.norsatix.tienda.api.model.sanity.Data
import no.norsatix.tienda.api.model.sanity.EditorialSectionDto
import no.norsatix.tienda.api.model.sanity.Link
import no.norsatix.tienda.api.model.sanity.MainImage
import no.norsatix.tienda.api.model.sanity.Metadata
import no.norsatix.tienda.api.model.sanity.ProductElement
import no.norsatix.tienda.api.model.sanity.ProductFromElement
import no.norsatix.tienda.api.model.sanity.SanityDto
import no.norsatix.tienda.api.model.sectionlisting.SectionDto
import no.norsatix.tienda.api.model.sectionlisting.SectionListingDto
import no.norsatix.tienda.api.model.sectionlisting.SectionListingItemDto
import no.norsatix.tienda.api.model.sectionlisting.SortingDto
import no.norsatix.tienda.api.model.shoplist.ShopListDto
import no.norsatix.tienda.api.model.shoplist.ShopListSuggestionsDto
import no.norsatix.tienda.api.model.survey.SurveyAnswerDto
import no.norsatix.tienda.api.model.survey.SurveyQuestionDto
import no.norsatix.tienda.api.model.survey.SurveyWrapperDto

/** [dto] as JSON with [results] put in as they are (dinners are recipes or dinner lists, told apart by their keys). */
private fun <T> ShopServer.withResults(serializer: kotlinx.serialization.KSerializer<T>, dto: T, results: List<JsonElement>) =
    text(json.encodeToString(JsonObject.serializer(), JsonObject(json.encodeToJsonElement(serializer, dto).jsonObject + ("results" to JsonArray(results)))))

private fun ShopServer.recipeJson(r: Recipe) =
    json.encodeToJsonElement(RecipeDto.serializer(), recipeDto(base, r, liked = r.id in state.likedRecipes))

private fun ShopServer.icon(name: String) = BlockIconDto("$base/static/icons/$name.png", name)

/** The reminder settings: one toggle per kind, on once switched on. */
private val reminderKinds = listOf("order_reminder" to "Remind me to order", "delivery_reminder" to "Remind me of deliveries")

private fun reminderPage(values: Map<String, String>) = NotificationPageDto(listOf(FormSectionsDto(
    title = "Reminders",
    settings = reminderKinds.map { (field, label) -> SettingsDto(fieldName = field, label = label, toggleInput = ToggleInputDto(values[field] == "true")) },
)))

/** The post-delivery survey: one question, a low rating asks what went wrong. */
private fun survey(id: Int, answered: Boolean) = SurveyQuestionDto(
    id = id, questionId = 1, text = "How was your delivery?", answered = answered, surveyType = 1,
    answers = listOf(
        SurveyAnswerDto(1, "Great"),
        SurveyAnswerDto(2, "OK"),
        SurveyAnswerDto(3, "Bad", questions = listOf(SurveyQuestionDto(id = id, questionId = 2, text = "What went wrong?",
            answers = listOf(SurveyAnswerDto(4, "Late"), SurveyAnswerDto(5, "Missing items")), freeTextQuestion = "Tell us more"))),
    ),
)

/** The tracker of [o], as the tracker route and the home's order-tracker block send it: confirmed orders are on their way; cancelled ones stop. */
internal fun ShopServer.trackedOrder(o: Order) = TrackedOrderV3Dto(
    primaryText = if (o.cancelled) "Cancelled" else "Confirmed",
    orderNumber = o.number,
    headerText = "Order ${o.number}",
    secondaryText = o.slot,
    pills = listOf(PillDto("${o.lines.sumOf { it.quantity }} items")),
    progress = OrderTrackProgressDto(if (o.cancelled) 0f else 0.25f, if (o.cancelled) ProgressStatusDto.ERROR else ProgressStatusDto.LOADING),
    options = TrackerOptionsDto(!o.cancelled, !o.cancelled, !o.cancelled, "$base/api/v1/r/checkout/slot-selection/?order=${o.number}"),
    deliveryDetails = DeliveryDetailsDto(
        TrackerAddressDto(o.address, icon("home")),
        TrackerDoorstepDeliveryDto(if (o.doorstep) "Left at the door" else "Handed over", icon("door"), o.doorstep),
    ),
)

private val sectionSorts = listOf("name" to "Name", "price_asc" to "Lowest price", "price_desc" to "Highest price")

internal fun ShopServer.registerMoreRoutes() {
    // Dinner bank: liked recipes and dinner lists, filtered by kind, sorted, a page of [size] at a time.
    route("GET", "/api/v1/dinners") { c ->
        val filters = c.query("filter")?.split(',')?.filter { it.isNotBlank() }.orEmpty()
        val sort = c.query("sort") ?: "newest"
        val size = c.query("size")?.toIntOrNull() ?: 20
        val page = c.query("page")?.toIntOrNull() ?: 1
        var recipes = if (filters.isEmpty() || "recipes" in filters) state.likedRecipes.mapNotNull { Catalogue.recipe(it) } else emptyList()
        var lists = if (filters.isEmpty() || "lists" in filters) state.lists.values.filter { it.isDinner } else emptyList()
        if (sort == "alphabetical") { recipes = recipes.sortedBy { it.title }; lists = lists.sortedBy { it.title } }
        val all = lists.reversed().map { json.encodeToJsonElement(ShopListDto.serializer(), listDto(it)) } + recipes.reversed().map { recipeJson(it) }
        val more = page * size < all.size
        withResults(PaginatedDinnersResponseDto.serializer(), PaginatedDinnersResponseDto(
            next = if (more) "$base/api/v1/dinners?filter=${filters.joinToString(",")}&sort=$sort&size=$size&page=${page + 1}" else null,
            previous = null,
            showFeedbackForm = state.dinnerFeedback.isEmpty(),
            sorting = listOf(SortingDto("newest", "Newest", sort == "newest"), SortingDto("alphabetical", "A-Z", sort == "alphabetical")),
            filtering = listOf(FilteringOptionDto("recipes", "Recipes", "recipes" in filters), FilteringOptionDto("lists", "My dinners", "lists" in filters)),
        ), all.drop((page - 1) * size).take(size))
    }
    // Titles not yet used by a dinner list.
    route("GET", "/api/v1/dinners/suggestions/dinner-titles") {
        val used = state.lists.values.map { it.title }.toSet()
        ok((Catalogue.recipes.map { it.title } + "Taco Friday" + "Soup Sunday").filter { it !in used })
    }
    // Products that go with the dinner: same categories as its products, or named in its title.
    route("POST", "/api/v1/dinners/suggestions/products") { c ->
        val body = body<DinnerProductSuggestionsBodyDto>(c)
        val cats = body.productIds.mapNotNull { Catalogue.product(it)?.categoryId }.toSet()
        val words = body.title.lowercase().split(' ').filter { it.length > 2 }
        ok(ShopListSuggestionsDto(results = products(Catalogue.products.filter { p ->
            p.id !in body.productIds && (p.categoryId in cats || words.any { p.name.lowercase().contains(it) })
        })))
    }
    route("POST", "/api/v1/dinners/feedback") { c ->
        val text = body<DinnerFeedbackRequestDto>(c).freeText
        if (text.isBlank()) return@route error(400, "Feedback is empty")
        state.dinnerFeedback += text
        noContent()
    }
    // Recipes of the orders placed, newest order first.
    route("GET", "/api/v1/dinners/previous-ordered") {
        val orders = state.orders.reversed().filter { it.recipes.isNotEmpty() }
        val results = orders.map { o ->
            JsonObject(mapOf(
                "id" to JsonPrimitive(o.number), "title" to JsonPrimitive("Order ${o.number}"),
                "order_description" to JsonPrimitive(o.slot),
                "dinners" to JsonArray(o.recipes.mapNotNull { Catalogue.recipe(it) }.map { recipeJson(it) }),
            ))
        }
        withResults(GetMorePreviousOrderedDinnersResponseDto.serializer(), GetMorePreviousOrderedDinnersResponseDto(null, false), results)
    }

    // Reminder settings of the logged-in shopper.
    route("GET", "/api/v1/user/reminders") { c ->
        val account = state.account(c.sessionId) ?: return@route error(401, "Not logged in")
        ok(reminderPage(account.reminders))
    }
    route("POST", "/api/v1/user/reminders/update") { c ->
        val account = state.account(c.sessionId) ?: return@route error(401, "Not logged in")
        (json.parseToJsonElement(c.body) as JsonObject).forEach { (k, v) ->
            val value = (v as? JsonObject)?.get("value") ?: v
            if (reminderKinds.none { it.first == k }) return@route error(400, "Unknown setting $k")
            account.reminders[k] = (value as JsonPrimitive).content
        }
        ok(reminderPage(account.reminders))
    }

    route("GET", "/api/v1/surveys/{surveyId}/detail/basic") { c ->
        val id = c.intParam(0) ?: return@route text("\"bad survey id\"", 400)
        ok(SurveyWrapperDto(survey(id, state.surveyAnswers[id] != null)))
    }

    // Delivery tracker
    route("GET", "/api/v1/delivery-tracker/track/{order_number}") { c ->
        val o = state.orders.firstOrNull { it.number == c.param(0) } ?: return@route notFound("order")
        ok(trackedOrder(o))
    }
    // "Order again": the order's products grouped by category.
    route("GET", "/api/v1/orders/{order_number}/last-order") { c ->
        val o = state.orders.firstOrNull { it.number == c.param(0) } ?: return@route notFound("order")
        ok(UseLastOrderRecord(
            title = "Order again",
            dateTitle = o.slot,
            summary = "${o.lines.sumOf { it.quantity }} items from order ${o.number}",
            addToCart = BlockButtonDto("Add all to cart", BlockActionDto("$base/cart/", title = "Cart"), BlockButtonDto.ButtonStyleDto.PRIMARY),
            productGroups = o.lines.groupBy { Catalogue.product(it.productId)?.categoryId }.map { (cat, lines) ->
                UseLastOrderRecord.OrderedProductsGroup(UseLastOrderRecord.Type.Category, "Category", Catalogue.category(cat)?.name ?: "Other",
                    lines.mapNotNull { productDtoOf(it.productId) })
            },
            nextActionsDescription = "Want something else?",
            nextActionsButtons = listOf(BlockButtonDto("Browse products", BlockActionDto("$base/products/", title = "Products"))),
        ))
    }

    // Editorial pages: one per category (its slug), showing the category's products.
    route("GET", "/api/v1/sanity/editorial-pages/{slug}") { c ->
        val cat = Catalogue.category(c.param(0)) ?: return@route notFound("page")
        val products = Catalogue.products.filter { it.categoryId == cat.id }
        val link = Cta(listOf(Link.RelativeLink("/products/${cat.id}/")), "All of ${cat.name}")
        ok(SanityDto(Data(listOf(AllEditorialPageDto(
            title = cat.name, heading = "All about ${cat.name.lowercase()}", ingress = "${products.size} products",
            mainCtaLink = link, contentType = ContentType.EDITORIAL, mainImage = MainImage(Asset("$base/static/pages/${cat.id}.png")),
            sections = listOf(EditorialSectionDto(listOf<Content>(
                Content.ProductBlock(title = "Our picks", products = products.map {
                    ProductElement(ProductFromElement(it.id.toLong(), Metadata(it.name, "$base/static/products/${it.id}.png")))
                }, cta = link),
            ))),
        )))))
    }

    // Section listing: a collection is a category, its sections are its brands ("all" for every one).
    route("GET", "/api/v1/section-listing/{purpose}/{collection_id}/{section_id}") { c ->
        val cat = Catalogue.category(c.param(1)) ?: return@route text("\"Unknown collection\"", 404)
        val inCat = Catalogue.products.filter { it.categoryId == cat.id }
        val section = c.param(2)
        var hits = if (section == "all") inCat else inCat.filter { it.brandId.toString() == section }
        val sort = c.query("sort") ?: "name"
        hits = when (sort) { "price_asc" -> hits.sortedBy { it.price }; "price_desc" -> hits.sortedByDescending { it.price }; else -> hits.sortedBy { it.name } }
        val size = c.query("size")?.toIntOrNull() ?: 20
        val cursor = c.query("cursor")?.toIntOrNull() ?: 0
        val page = hits.drop(cursor).take(size)
        ok(SectionListingDto(
            title = cat.name,
            hasMore = cursor + size < hits.size,
            nextCursor = cursor + page.size,
            sections = listOf(SectionDto("all", "All", inCat.size.toLong(), section == "all")) +
                inCat.groupBy { it.brandId }.map { (id, ps) -> SectionDto(id.toString(), ps.first().brand, ps.size.toLong(), section == id.toString()) },
            filters = emptyList(),
            sorting = sectionSorts.map { (k, t) -> SortingDto(k, t, k == sort) },
            trackingProperties = TrackingPropertiesDto(location = c.param(0), listName = cat.name),
            items = products(page).map { SectionListingItemDto.ProductItem(it) },
        ))
    }
}

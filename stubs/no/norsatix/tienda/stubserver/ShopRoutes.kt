/*
 * Stand-in for the shop backend's shopping API: configuration and session start, app components
 * (home, products, profile, category, campaign, commercial list, for-you), products, search,
 * categories, barcode, discounts, cart (add/remove/change quantity, validate, clear, coupons,
 * replacement reservation), checkout recommendations, resolve-url, push tokens/acknowledge, and
 * the recipes endpoints. Part of the stand-in ShopServer.
 */
package no.norsatix.tienda.stubserver

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import no.norsatix.tienda.api.model.barcode.BarcodeRequestDto
import no.norsatix.tienda.api.model.barcode.BarcodeResultDto
import no.norsatix.tienda.api.model.blocks.BlockActionDto
import no.norsatix.tienda.api.model.blocks.BlockButtonDto
import no.norsatix.tienda.api.model.blocks.BlockDocumentDto
import no.norsatix.tienda.api.model.blocks.BlockItemDto
import no.norsatix.tienda.api.model.blocks.GetMoreResultDto
import no.norsatix.tienda.api.model.cart.CartCouponDto
import no.norsatix.tienda.api.model.cart.CartCouponRequestDto
import no.norsatix.tienda.api.model.cart.CartDto
import no.norsatix.tienda.api.model.cart.CartErrorType
import no.norsatix.tienda.api.model.cart.CartGroupDto
import no.norsatix.tienda.api.model.cart.CartItemAddWrapper
import no.norsatix.tienda.api.model.cart.CartItemDto
import no.norsatix.tienda.api.model.cart.CartValidationResult
import no.norsatix.tienda.api.model.cart.CartValidationType
import no.norsatix.tienda.api.model.cart.SummaryGroupSection
import no.norsatix.tienda.api.model.cart.SummaryLineGroupDto
import no.norsatix.tienda.api.model.cart.SummaryLinesDto
import no.norsatix.tienda.api.model.cart.ReplacementReservationDto
import no.norsatix.tienda.api.model.cart.ReplacementReservationOptionDto
import no.norsatix.tienda.api.model.cart.ReplacementReservationResponseDto
import no.norsatix.tienda.api.model.checkout.CheckoutResponseDto
import no.norsatix.tienda.api.model.configuration.ConfigurationResultDto
import no.norsatix.tienda.api.model.configuration.ExperimentDto
import no.norsatix.tienda.api.model.configuration.SitesDto
import no.norsatix.tienda.api.model.configuration.SuggestedDto
import no.norsatix.tienda.api.model.product.ProductDto
import no.norsatix.tienda.api.model.product.ProductPaginatedResultWrapperDto
import no.norsatix.tienda.api.model.product.ProductWrapperDto
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.encodeToJsonElement
import no.norsatix.tienda.api.model.foryou.ForYouResponseDto
import no.norsatix.tienda.api.model.foryou.ForYouSectionDto
import no.norsatix.tienda.api.model.recipe.IngredientDto
import no.norsatix.tienda.api.model.recipe.LikedByUserDto
import no.norsatix.tienda.api.model.recipe.RecipeBlockType
import no.norsatix.tienda.api.model.recipe.RecipesBlockDto
import no.norsatix.tienda.api.model.recipe.RecipeGroupTagDto
import no.norsatix.tienda.api.model.recipe.RecipeGroupTagWrapperDto
import no.norsatix.tienda.api.model.recipe.RecipePaginatedResultWrapperDto
import no.norsatix.tienda.api.model.recipe.RecipeTagsDto
import no.norsatix.tienda.api.model.search.RequestTypesDto
import no.norsatix.tienda.api.model.search.SearchResult
import no.norsatix.tienda.api.model.search.SearchResultAttributeDto
import no.norsatix.tienda.api.model.search.SearchResultMixedAttributesDto
import no.norsatix.tienda.api.model.search.SearchResultMixedItemDto
import no.norsatix.tienda.api.model.search.SearchResultMixedListAttributesDto
import no.norsatix.tienda.api.model.user.SessionResponseDto
import no.norsatix.tienda.api.model.configuration.ConvertMathemSessionRequestDto
import no.norsatix.tienda.api.model.user.TokenRequestDto
import no.norsatix.tienda.core.deeplink.model.DeeplinkPath
import no.norsatix.tienda.app.navigation.model.ResolveDto
import no.norsatix.tienda.feature.cart.coupon.CouponDto

/** Coupon codes the shop accepts, with what they give. */
private val knownCoupons = mapOf("WELCOME50" to "50 kr off your first order", "FREEDELIVERY" to "Free delivery")

internal fun ShopServer.productDtoOf(id: Int) = Catalogue.product(id)?.let { productDto(base, it, state.cart[id] ?: 0, state.inLists(id), id !in state.soldOut) }

internal fun ShopServer.products(list: List<Product>) = list.map { productDto(base, it, state.cart[it.id] ?: 0, state.inLists(it.id), it.id !in state.soldOut) }

private fun ShopServer.action(path: String, title: String? = null) = BlockActionDto(uri = "$base$path", title = title)

internal fun ShopServer.cartDto(groupBy: String?): CartDto {
    val items = state.cart.entries.mapNotNull { (id, q) ->
        val p = Catalogue.product(id) ?: return@mapNotNull null
        val product = productDto(base, p, q, state.inLists(id), id !in state.soldOut)
        CartItemDto(
            product = product,
            availability = product.availability,
            quantity = q,
            displayPriceTotal = p.price * q,
            discountedDisplayPriceTotal = null,
        )
    }
    val groups = when (groupBy) {
        "recipes" -> items.groupBy { state.cartRecipe[it.product!!.productId] }.map { (recipeId, list) ->
            CartGroupDto(recipeId ?: 0, Catalogue.recipe(recipeId)?.title ?: "Other items", "recipes", list)
        }
        null, "" -> null
        else -> items.groupBy { Catalogue.product(it.product!!.productId)!!.categoryId }.map { (cat, list) ->
            CartGroupDto(Catalogue.categories.indexOfFirst { it.id == cat } + 1, Catalogue.category(cat)?.name, "categories", list)
        }
    }
    val total = state.cartTotal()
    val delivery = if (items.isEmpty() || total >= 1000.0 || "FREEDELIVERY" in state.coupons) 0.0 else 69.0
    val discount = if ("WELCOME50" in state.coupons && items.isNotEmpty()) -50.0 else 0.0
    return CartDto(
        quantityCount = state.cart.values.sum(),
        totalGrossAmount = total + delivery + discount,
        groups = groups,
        cartItems = items,
        currencyCode = CURRENCY,
        summaryLines = listOf(SummaryLinesDto(SummaryGroupSection.EXTRA_MANIPULATORS, listOfNotNull(
            if (delivery != 0.0) SummaryLineGroupDto("Delivery is free on orders of 1000 $CURRENCY or more, or with the FREEDELIVERY coupon.", delivery, "Delivery") else null,
            if (discount != 0.0) SummaryLineGroupDto(grossAmount = discount, description = "Coupon") else null,
        ))),
        groupType = groups?.let { groupBy },
        activeCoupons = state.coupons.map { CartCouponDto("coupon", knownCoupons[it], null, applied = true, claimableCode = true) },
        eligibleForReplacementReservation = items.isNotEmpty(),
    )
}

private fun ShopServer.homeDocument(): BlockDocumentDto {
    val blocks = mutableListOf<BlockItemDto>()
    blocks += BlockItemDto.HeaderDto(id = "home-header", title = "Welcome", description = if (state.cart.isEmpty()) "Your cart is empty" else "${state.cart.values.sum()} items in your cart")
    state.orders.lastOrNull { !it.cancelled }?.let { blocks += BlockItemDto.OrderTrackerDto(id = "order-tracker", trackedOrder = trackedOrder(it)) }
    blocks += BlockItemDto.RowCarouselBlockDto(
        id = "home-popular", title = "Popular now", pageSize = 6, products = products(Catalogue.products.take(6)),
        target = action("/products/", "Products"),
    )
    state.orders.lastOrNull { !it.cancelled }?.let { last ->
        blocks += BlockItemDto.RowCarouselBlockDto(
            id = "home-buy-again", title = "Buy again", pageSize = 6,
            products = products(last.lines.mapNotNull { Catalogue.product(it.productId) }),
        )
    }
    blocks += BlockItemDto.RecipeSuggestionDto(id = "home-recipes", title = "Dinner ideas", recipes = Catalogue.recipes.map { recipeDto(base, it, liked = it.id in state.likedRecipes) })
    // the onboarding until its dismissal URL (/api/v1/dismiss/{id}/) is posted
    return BlockDocumentDto(title = "Home", blocks = blocks, onboarding = state.onboarding?.takeIf { it.dismissalUrl.trimEnd('/').substringAfterLast('/') !in state.dismissed },
        surveyId = state.signupSurveySession?.takeIf { it !in state.surveyAnswers })
}

private fun ShopServer.categoriesDocument() = BlockDocumentDto(
    title = "Products",
    blocks = Catalogue.categories.map { c ->
        BlockItemDto.HeaderDto(
            id = "category-${c.id}", title = c.name,
            button = BlockButtonDto(title = "Show all", target = action("/products/${c.id}/", c.name)),
        )
    },
)

internal fun ShopServer.categoryDocument(id: String): BlockDocumentDto? {
    val c = Catalogue.category(id) ?: return null
    // a list block (its fields are set only by decoding), the kind the app's category list draws
    val list = buildJsonObject { put("component", "list"); put("id", "list-${c.id}"); put("title", c.name)
        put("products", json.encodeToJsonElement(products(Catalogue.products.filter { it.categoryId == id }))) }
    return BlockDocumentDto(title = c.name, blocks = listOf(json.decodeFromJsonElement<BlockItemDto>(list)))
}

private fun ShopServer.profileDocument(sessionId: String?): BlockDocumentDto {
    val account = state.account(sessionId)
    return BlockDocumentDto(
        title = "Profile",
        blocks = listOf(
            BlockItemDto.HeaderDto(id = "profile-header", title = account?.let { "${it.firstName} ${it.lastName}" } ?: "Not logged in", description = account?.email,
                button = if (account == null) BlockButtonDto("Log in to your account", action("/login/", "Log in")) else null),
            BlockItemDto.HeaderDto(id = "profile-orders", title = "Orders", description = "${state.orders.size} orders",
                button = BlockButtonDto("Show orders", action("/orders/", "Orders"))),
            BlockItemDto.HeaderDto(id = "profile-lists", title = "Lists", description = "${state.lists.size} lists",
                button = BlockButtonDto("Show lists", action("/lists/", "Lists"))),
        ) + accountRows(account),
    )
}

private fun ShopServer.productSearch(q: String, page: Int, size: Int): SearchResult.SearchResultProductsDto {
    val hits = Catalogue.search(q)
    val pageItems = hits.drop(maxOf(0, page - 1) * size).take(size)
    return SearchResult.SearchResultProductsDto(
        attributes = SearchResultAttributeDto(hits.size.toLong()),
        products = products(pageItems),
        categories = hits.map { it.categoryId }.distinct().mapNotNull { Catalogue.category(it) }.map { categoryDto(it) },
    )
}

/** The mixed search answer: a section per kind of hit (products, recipes), or only the [type] asked for. */
private fun ShopServer.mixedSearch(q: String, requested: String?, page: Int, size: Int): SearchResult.SearchResultMixedDto {
    val type = requested?.takeIf { it != "mixed" }
    val productHits = Catalogue.search(q)
    val recipes = (Catalogue.searchRecipes(q) + Catalogue.recipes.filter { r ->
        r.ingredients.any { i -> productHits.any { it.id == i.productId } }
    }).distinct()
    val items = mutableListOf<SearchResultMixedItemDto>()
    if (type == null || type == "product") {
        val slice = productHits.drop(maxOf(0, page - 1) * size).take(size)
        items += SearchResultMixedItemDto.ProductsMixedResult(
            SearchResultMixedListAttributesDto(productHits.size, slice.size, "product_list", displayName = "Products"),
            products(slice).map { SearchResultMixedItemDto.ProductMixedResult(it) },
        )
    }
    if (type == null || type == "recipe") {
        items += SearchResultMixedItemDto.RecipesMixedResult(
            SearchResultMixedListAttributesDto(recipes.size, recipes.size, "recipe_list", displayName = "Recipes"),
            recipes.map { SearchResultMixedItemDto.RecipeMixedResult(recipeDto(base, it, liked = it.id in state.likedRecipes)) },
        )
    }
    val attributes = SearchResultMixedAttributesDto(
        items = productHits.size + recipes.size, page = page,
        hasMoreItems = page * size < productHits.size,
        requestTypes = listOf(RequestTypesDto(productHits.size, "product", "Products"), RequestTypesDto(recipes.size, "recipe", "Recipes")),
        query = q,
    )
    return SearchResult.SearchResultMixedDto(type ?: "mixed", attributes, items, emptyList())
}

/** Adds the units of [recipeId]'s ingredients for [portions] to the cart. */
private fun ShopServer.addRecipe(recipeId: Int, portions: Int?, sign: Int) {
    val r = Catalogue.recipe(recipeId) ?: throw IllegalArgumentException("no recipe $recipeId")
    r.ingredients.forEach { state.changeCart(it.productId, sign * recipeUnits(it, portions ?: r.portions), recipeId) }
}

internal fun ShopServer.registerShopRoutes() {
    // Configuration and session start
    route("GET", "/api/v1/configuration") { c ->
        val locale = c.query("locale") ?: return@route wrapperError(400, "locale is required")
        val language = locale.substringBefore('_').substringBefore('-')
        ok(
            ConfigurationResultDto(
                experiments = listOf(ExperimentDto(false, "dixa_enabled"), ExperimentDto(state.forYouTab, "favorites_tab")),
                suggested = SuggestedDto("no", language),
                sites = listOf(
                    SitesDto("no", "nb", "$base/static/flags/no.png", listOf("nb", "en"), features = mapOf("recipes" to true, "lists" to true)),
                    SitesDto("se", "sv", "$base/static/flags/se.png", listOf("sv", "en"), features = mapOf("recipes" to true, "lists" to true)),
                ),
                showSplashScreen = false,
            )
        )
    }
    route("POST", "/api/v1/user/session-started") { c ->
        state.sessionStarts++
        val session = c.sessionId?.takeIf { it in state.sessions } ?: state.newSession(null)
        ok(SessionResponseDto(sessionId = session, user = state.account(session)?.toDto()))
    }
    // Session migration from the older app: the refresh token names the account (its e-mail) it was issued to.
    route("POST", "/api/v1/user/cognito-jwt-login") { c ->
        val token = body<ConvertMathemSessionRequestDto>(c).refreshToken
        if (token.isBlank()) return@route wrapperError(400, "Missing refresh token")
        val session = state.newSession(token.takeIf { it in state.accounts })
        ok(SessionResponseDto(sessionId = session, user = state.account(session)?.toDto()))
    }

    // App components
    route("GET", "/api/v1/app-components/home") { ok(withRecurringDeliveryCard(homeDocument())) }
    route("GET", "/api/v1/app-components/products") { ok(categoriesDocument()) }
    route("GET", "/api/v1/app-components/profile") { c -> ok(profileDocument(c.sessionId)) }
    route("GET", "/api/v1/app-components/products/{categoryId}") { c -> categoryDocument(c.param(0))?.let { ok(it) } ?: notFound("category") }
    route("GET", "/api/v1/app-components/campaigns/{id}") { c ->
        ok(BlockDocumentDto(title = "Campaign ${c.param(0)}", blocks = listOf(
            BlockItemDto.ProductGridDto("campaign-${c.param(0)}", false, products(Catalogue.products.filter { it.price < 30.0 })))))
    }
    route("GET", "/api/v1/app-components/commercial-lists/{id}") { c ->
        val cat = Catalogue.category(c.param(0)) ?: Catalogue.categories[(c.intParam(0) ?: 1).mod(Catalogue.categories.size)]
        val list = Catalogue.products.filter { it.categoryId == cat.id }
        ok(no.norsatix.tienda.api.model.commerciallist.CommercialListDto(c.intParam(0) ?: 0, "${cat.name} picks", totalPrice = "%.2f $CURRENCY".format(list.sumOf { it.price }),
            totalItemsText = "${list.size} products", products = products(list), isPromoted = true))
    }
    route("GET", "/api/v1/more/{category}") { c ->
        val page = c.query("page")?.toIntOrNull() ?: 1
        val all = Catalogue.products.filter { it.categoryId == c.param(0) || c.param(0) == "all" }
        val slice = all.drop((page - 1) * 4).take(4)
        val more = page * 4 < all.size
        ok(GetMoreResultDto(if (more) "$base/api/v1/more/${c.param(0)}/?page=${page + 1}" else null, products(slice), more))
    }
    route("POST", "/api/v1/dismiss/{id}") { c -> state.dismissed += c.param(0); ok(true) }

    // Products, search, categories, brands, discounts, barcode
    route("GET", "/api/v1/products/batch/records") { c ->
        val ids = (c.query("product-ids") ?: "").split(',').mapNotNull { it.trim().toIntOrNull() }
        ok(ids.mapNotNull { productDtoOf(it) })
    }
    route("GET", "/api/v1/products/{productId}/related-products") { c ->
        val p = Catalogue.product(c.intParam(0)) ?: return@route notFound("product")
        ok(ProductPaginatedResultWrapperDto(results = products(Catalogue.products.filter { it.categoryId == p.categoryId && it.id != p.id })))
    }
    route("GET", "/api/v1/products/{postFix}") { c ->
        val key = c.param(0)
        c.intParam(0)?.let { id -> return@route productDtoOf(id)?.let { ok(productDetail(Catalogue.product(id)!!, it)) } ?: notFound("product") }
        val list = when (key) {
            "discounted" -> Catalogue.products.filter { it.price < 20.0 }
            "new" -> Catalogue.products.takeLast(3)
            "recommended", "yours" -> state.orders.flatMap { o -> o.lines.mapNotNull { Catalogue.product(it.productId) } }.distinct()
                .ifEmpty { Catalogue.products.take(4) }
            else -> Catalogue.products.filter { it.categoryId == key }.ifEmpty { return@route notFound("product list") }
        }
        ok(ProductWrapperDto(name = Catalogue.category(key)?.name ?: key, categories = Catalogue.categories.map { categoryDto(it) }, products = products(list)))
    }
    route("GET", "/api/v1/brand/{brandId}") { c ->
        val list = Catalogue.products.filter { it.brandId == c.intParam(0) }
        if (list.isEmpty()) notFound("brand") else ok(ProductWrapperDto(name = list.first().brand, products = products(list)))
    }
    route("GET", "/api/v1/search") { c ->
        ok(productSearch(c.query("q") ?: "", c.query("page")?.toIntOrNull() ?: 1, c.query("size")?.toIntOrNull() ?: 20))
    }
    route("GET", "/api/v1/search/mixed") { c ->
        if (c.query("type") == "plain_recipe") return@route plainRecipeSearch(c)
        encoded(SearchResult.SearchResultMixedDto.serializer(), mixedSearch(c.query("q") ?: "", c.query("type"), c.query("page")?.toIntOrNull() ?: 1, c.query("size")?.toIntOrNull() ?: 20))
    }
    route("GET", "/api/v1/discounts/{discount_id}/products") { c ->
        // A discount id picks a category by position: every product of it is in the mix-and-match.
        val cat = Catalogue.categories.getOrNull(((c.intParam(0) ?: 1) - 1).mod(Catalogue.categories.size))!!
        ok(products(Catalogue.products.filter { it.categoryId == cat.id }))
    }
    route("POST", "/api/v1/barcode-scan") { c ->
        val code = body<BarcodeRequestDto>(c).query
        val hits = Catalogue.products.filter { it.barcode == code }
        ok(BarcodeResultDto(products = products(hits), url = hits.firstOrNull()?.let { "/products/${it.id}/" }, title = hits.firstOrNull()?.name ?: "No product found"))
    }

    // Cart
    route("GET", "/api/v1/cart") { c -> ok(cartDto(c.query("group_by"))) }
    route("POST", "/api/v1/cart/items") { c ->
        val wrapper = body<CartItemAddWrapper>(c)
        for (item in wrapper.cartItemToAdds) {
            val recipeId = item.fromRecipeId ?: item.recipeId
            val listId = item.fromListId ?: item.productListId
            when {
                item.productID != null -> {
                    if (Catalogue.product(item.productID) == null) return@route error(400, "Unknown product ${item.productID}")
                    state.changeCart(item.productID!!, item.quantity, recipeId)
                }
                item.orderNumber != null -> (state.orders.firstOrNull { it.number == item.orderNumber } ?: return@route error(400, "Unknown order"))
                    .lines.forEach { state.changeCart(it.productId, it.quantity) }
                recipeId != null -> addRecipe(recipeId, item.fromRecipePortions, if (item.quantity < 0) -1 else 1)
                listId != null -> {
                    val list = state.lists[listId] ?: return@route error(400, "Unknown list $listId")
                    list.items.forEach { (pid, q) -> state.changeCart(pid, if (item.quantity < 0) -q else q) }
                }
            }
        }
        ok(cartDto(c.query("group_by")))
    }
    route("POST", "/api/v1/cart/clear") { c ->
        state.cart.clear(); state.cartRecipe.clear()
        ok(cartDto(c.query("group_by")))
    }
    route("GET", "/api/v1/cart/validate") {
        val errors = mutableListOf<CartValidationResult.CartValidationErrorDto>()
        if (state.cart.isEmpty()) errors += CartValidationResult.CartValidationErrorDto(CartValidationType.OTHER, "Your cart is empty", CartErrorType.EMPTY_CART)
        if (state.cart.keys.any { it in state.soldOut }) errors += CartValidationResult.CartValidationErrorDto(CartValidationType.UNAVAILABLE_ITEMS, "Some products are sold out", CartErrorType.CART_CONTENT)
        if (state.orders.any { !it.cancelled && it.number.endsWith("unpaid") }) errors += CartValidationResult.CartValidationErrorDto(CartValidationType.OTHER, "Unpaid order", CartErrorType.UNPAID_ORDER)
        ok(CartValidationResult(errors.isEmpty(), errors.ifEmpty { null }))
    }
    route("GET", "/api/v1/cart/replacement-reservation") {
        ok(ReplacementReservationDto(
            title = "Reserve a replacement",
            description = "Choose the products we may replace if they are out of stock.",
            replacementReservationOptions = state.cart.keys.mapNotNull { Catalogue.product(it) }.map { p ->
                ReplacementReservationOptionDto(p.id, p.name, productDto(base, p).images, "Norway", "Sweden, Denmark", state.replacements[p.id] ?: false)
            },
        ))
    }
    route("POST", "/api/v1/cart/reserve-against-replacement") { c ->
        val answer = body<ReplacementReservationResponseDto>(c)
        var changed = false
        answer.productIdsAndReservationStatus.forEach { (id, on) ->
            id.toIntOrNull()?.takeIf { it in state.cart }?.let { state.replacements[it] = on; changed = true }
        }
        ok(changed)
    }
    route("POST", "/api/v1/perks/claim-coupon") { c ->
        val code = body<CartCouponRequestDto>(c).coupon.trim().uppercase()
        val description = knownCoupons[code]
            ?: return@route wrapperError(400, "Unknown coupon code")
        if (code !in state.coupons) state.coupons += code
        ok(CouponDto(valid = true, coupon = CartCouponDto("coupon", description, null, applied = true, claimableCode = true)))
    }
    route("GET", "/api/v1/checkout/recommendations") {
        val inCart = state.cart.keys
        val categoriesInCart = inCart.mapNotNull { Catalogue.product(it)?.categoryId }.toSet()
        val suggestions = Catalogue.products.filter { it.id !in inCart }
            .sortedBy { if (it.categoryId in categoriesInCart) 0 else 1 }.take(4)
        encoded(
            CheckoutResponseDto.CheckoutRecommendationsDto.serializer(),
            CheckoutResponseDto.CheckoutRecommendationsDto(BlockDocumentDto(
                title = "Did you forget?",
                blocks = listOf(BlockItemDto.ProductGridDto("checkout-recommendations", false, products(suggestions))),
            )),
        )
    }

    // Resolve URL
    route("GET", "/api/v1/resolve-url") { c ->
        val r = resolve(c.query("url") ?: "")
        // On the wire every answer names its page "type"; most subtypes only derive it, so it is added here.
        val fields = json.encodeToJsonElement(ResolveDto.serializer(), r).jsonObject
        ok(JsonObject(fields + listOfNotNull(r.type?.let { "type" to json.encodeToJsonElement(DeeplinkPath.serializer(), it) })) as JsonElement)
    }

    // Push
    route("POST", "/api/v1/notifications/push-tokens") { c ->
        val t = body<TokenRequestDto>(c)
        t.token?.let { state.pushTokens += it }
        ok(t.token != null)
    }
    route("DELETE", "/api/v1/notifications/push-tokens") { val had = state.pushTokens.isNotEmpty(); state.pushTokens.clear(); ok(had) }
    route("POST", "/api/v1/notifications/delivered/{id}") { c -> state.acknowledgedPushes += c.param(0); ok(true) }
    route("POST", "/api/v1/notifications/opened/{id}") { c -> state.openedPushes += c.param(0); ok(true) }

    // Recipes
    route("GET", "/api/v1/recipes/recipes-page") {
        // Each block is a RecipesBlockDto as is: the app tells the block kinds apart by their keys.
        val blocks = mutableListOf(RecipesBlockDto("Dinner ideas", "Quick dinners for this week",
            Catalogue.recipes.map { recipeDto(base, it, liked = it.id in state.likedRecipes, likes = likes(it.id)) }, RecipeBlockType.Grid, null, "dinner-ideas"))
        if (state.likedRecipes.isNotEmpty()) {
            blocks += RecipesBlockDto("Your favourites", null, state.likedRecipes.mapNotNull { Catalogue.recipe(it) }
                .map { recipeDto(base, it, liked = true, likes = 1) }, RecipeBlockType.Horizontal, null, "liked")
        }
        ok(buildJsonObject { put("recipe_blocks", JsonArray(blocks.map { json.encodeToJsonElement(RecipesBlockDto.serializer(), it) })) } as JsonElement)
    }
    route("GET", "/api/v1/app-components/segmented-for-you") { c ->
        val bought = state.orders.filter { !it.cancelled }.flatMap { o -> o.lines.map { it.productId } }
            .groupingBy { it }.eachCount().entries.sortedByDescending { it.value }.mapNotNull { Catalogue.product(it.key) }
        val list = when (c.query("sort")) {
            "price" -> bought.sortedBy { it.price }
            "name" -> bought.sortedBy { it.name }
            else -> bought
        }
        // Two sections (tabs): what was bought before, and the catalogue's popular products (`key=popular`).
        val popular = c.query("key") == "popular"
        ok(ForYouResponseDto(sections = listOf(ForYouSectionDto("bought", "Bought before"), ForYouSectionDto("popular", "Popular")), blocks = listOf(
            BlockItemDto.HeaderDto(id = "for-you-header", title = if (popular) "Popular" else "For you", description = if (list.isEmpty() && !popular) "Place an order and your favourites show here" else null),
            BlockItemDto.ProductGridDto("for-you-products", false, products(if (popular) Catalogue.products.take(4) else list.ifEmpty { Catalogue.products.take(4) })),
        )))
    }
    route("GET", "/api/v1/recipes/batch/basic") { c ->
        val ids = (c.query("recipe-ids") ?: "").split(',').mapNotNull { it.trim().toIntOrNull() }
        ok(ids.mapNotNull { Catalogue.recipe(it) }.map { recipeDto(base, it, liked = it.id in state.likedRecipes, likes = likes(it.id)) })
    }
    route("GET", "/api/v1/recipes/{recipeId}/change/{ingredientId}") { c ->
        val r = Catalogue.recipe(c.intParam(0)) ?: return@route notFound("recipe")
        val ing = r.ingredients.firstOrNull { it.id == c.intParam(1) } ?: return@route notFound("ingredient")
        val cat = Catalogue.product(ing.productId)!!.categoryId
        // the ingredient's product first, then its category's others, each as the ingredient it would be
        ok(Catalogue.products.filter { it.categoryId == cat }.sortedBy { it.id != ing.productId }.map { p ->
            IngredientDto(ing.id, productDtoOf(p.id), ing.portionQuantity, numberOfProductsNeeded = recipeUnits(ing, r.portions)) })
    }
    route("POST", "/api/v1/recipes/{recipeId}/like-toggle") { c ->
        val id = c.intParam(0)?.takeIf { Catalogue.recipe(it) != null } ?: return@route notFound("recipe")
        if (!state.likedRecipes.remove(id)) state.likedRecipes += id
        ok(LikedByUserDto(id in state.likedRecipes))
    }
    route("GET", "/api/v1/recipes/{recipeId}") { c ->
        val r = Catalogue.recipe(c.intParam(0)) ?: return@route notFound("recipe")
        val portions = (c.query("portions") ?: c.query("num_portions"))?.toIntOrNull() ?: r.portions
        ok(recipeDto(base, r, portions, r.id in state.likedRecipes, likes(r.id), state.cart))
    }
    route("GET", "/api/v1/recipe-tags/groups") {
        ok(RecipeGroupTagWrapperDto(listOf(RecipeGroupTagDto(1, "Kind", Catalogue.recipes.map { RecipeTagsDto(it.id, it.tag, null) }, "kind"))))
    }
    route("GET", "/api/v1/recipe-tags/{tag}/recipes") { c ->
        ok(RecipePaginatedResultWrapperDto(results = Catalogue.recipes.filter { it.tag == c.param(0) || it.id.toString() == c.param(0) }
            .map { recipeDto(base, it, liked = it.id in state.likedRecipes, likes = likes(it.id)) }, title = c.param(0)))
    }
    route("GET", "/api/v1/recipes/plans/current/{slug}/paginated") { c ->
        ok(RecipePaginatedResultWrapperDto(results = Catalogue.recipes.map { recipeDto(base, it, liked = it.id in state.likedRecipes, likes = likes(it.id)) }, title = c.param(0)))
    }
    route("GET", "/api/v1/recipes/liked") {
        ok(RecipePaginatedResultWrapperDto(results = state.likedRecipes.mapNotNull { Catalogue.recipe(it) }.map { recipeDto(base, it, liked = true, likes = 1) }, title = "Liked"))
    }
    // Any other app-components page (registered last: first match wins).
    route("GET", "/api/v1/app-components/{postFix}") { c ->
        ok(BlockDocumentDto(title = c.param(0), blocks = listOf(
            BlockItemDto.RowCarouselBlockDto(id = "generic-${c.param(0)}", title = c.param(0), pageSize = 4, products = products(Catalogue.products)))))
    }
}

private fun ShopServer.likes(recipeId: Int) = if (recipeId in state.likedRecipes) 1 else 0

/** What [url] opens in the app, from its path on this shop. */
internal fun ShopServer.resolve(url: String): ResolveDto {
    val path = url.substringAfter("://", url).let { if (url.contains("://")) "/" + it.substringAfter('/', "") else it }
        .substringBefore('?').trimEnd('/')
    val seg = path.split('/').filter { it.isNotEmpty() }
    resolveDelivery(seg)?.let { return it }
    resolveAccount(seg, url)?.let { return it }
    return when {
        seg.isEmpty() -> ResolveDto.PageDto(DeeplinkPath.HOME)
        seg[0] == "cart" -> ResolveDto.PageDto(DeeplinkPath.CART)
        seg[0] == "dixa" -> ResolveDto.PageDto(DeeplinkPath.SUPPORT)
        seg[0] == "login" -> ResolveDto.AuthenticationDto(DeeplinkPath.LOGIN)
        seg[0] == "signup" -> ResolveDto.AuthenticationDto(DeeplinkPath.REGISTER)
        seg[0] == "products" && seg.size == 1 -> ResolveDto.PageDto(DeeplinkPath.PRODUCTS)
        seg[0] == "products" && seg[1].toIntOrNull() != null && Catalogue.product(seg[1].toInt()) != null ->
            ResolveDto.DetailDto(DeeplinkPath.PRODUCTS_DETAIL, seg[1])
        seg[0] == "products" && seg[1] == "new" -> ResolveDto.PageDto(DeeplinkPath.NEWS)
        seg[0] == "products" && seg[1] == "discounted" -> ResolveDto.PageDto(DeeplinkPath.DISCOUNT)
        seg[0] == "products" && Catalogue.category(seg[1]) != null -> ResolveDto.CategoryDto("products/${seg[1]}")
        seg[0] == "recipes" && seg.size == 1 -> ResolveDto.PageDto(DeeplinkPath.RECIPE)
        seg[0] == "recipes" && Catalogue.recipe(seg[1].toIntOrNull()) != null -> ResolveDto.DetailDto(DeeplinkPath.RECIPE_DETAIL, seg[1])
        seg[0] == "lists" && seg.size == 1 -> ResolveDto.PageDto(DeeplinkPath.SHOP_LIST)
        seg[0] == "lists" && state.lists.containsKey(seg[1].toIntOrNull()) -> ResolveDto.DetailDto(DeeplinkPath.SHOP_LIST_DETAIL, seg[1])
        seg[0] == "orders" && seg.size == 1 -> ResolveDto.OrdersListingDto
        seg[0] == "orders" && seg.getOrNull(2) == "last-order" && state.orders.any { it.number == seg[1] } -> ResolveDto.LastOrderDto(seg[1])
        seg[0] == "orders" && state.orders.any { it.number == seg[1] } -> ResolveDto.OrderDetailsDto(seg[1])
        seg[0] == "password-reset" && seg.size > 2 -> ResolveDto.PasswordResetDto(token = seg[2], uid = seg[1])
        seg[0] == "benefits" -> ResolveDto.BenefitsDto
        seg[0] == "bottle-deposits" -> ResolveDto.BottleDepositsDto
        seg[0] == "payments" -> ResolveDto.PageDto(DeeplinkPath.PAYMENTS_PROFILE)
        seg[0] == "referrals" -> ResolveDto.ReferralDto()
        seg[0] == "r" && seg.size > 1 && state.accounts.values.any { it.referralCode == seg[1] } -> ResolveDto.AuthenticationDto(DeeplinkPath.REFERRAL_REGISTER)
        seg[0] == "ordered-dinners" -> ResolveDto.OrderedDinnersDto
        seg[0] == "giftcards" && seg.size > 1 -> ResolveDto.GiftcardDetailsDto(seg[1])
        seg[0] == "campaign" && seg.size > 1 -> ResolveDto.CampaignDto(seg[1])
        seg[0] == "commercial-lists" && seg.size > 1 && seg[1].toIntOrNull() != null -> ResolveDto.DetailDto(DeeplinkPath.COMMERCIAL_LIST_DETAIL, seg[1])
        seg[0] == "page" && seg.size > 1 -> ResolveDto.SanityDto(seg[1])
        seg[0] == "section-listing" && seg.size > 3 -> ResolveDto.SectionListingDto(purpose = seg[1], collectionId = seg[2], sectionId = seg[3])
        seg[0] == "checkout" || seg[0] == "support" -> ResolveDto.WebDto(DeeplinkPath.WEBVIEW, base + path + "/")
        else -> ResolveDto.UnknownDto(url, listOf("No page for $path"))
    }
}

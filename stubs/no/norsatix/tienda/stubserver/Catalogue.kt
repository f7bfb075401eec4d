/*
 * Stand-in for the shop backend's assortment (categories, products, recipes) behind the
 * `/api/v1/...` REST API. A small fixed catalogue that the stand-in server (ShopServer) computes
 * every answer from; shaped with the app's own DTOs.
 */
package no.norsatix.tienda.stubserver

import no.norsatix.tienda.api.model.ImageUrlDto
import no.norsatix.tienda.api.model.ProductImageDto
import no.norsatix.tienda.api.model.product.AvailabilityDto
import no.norsatix.tienda.api.model.product.ProductCategoryDto
import no.norsatix.tienda.api.model.product.ProductDto
import no.norsatix.tienda.api.model.recipe.IngredientDto
import no.norsatix.tienda.api.model.recipe.InstructionDto
import no.norsatix.tienda.api.model.recipe.InstructionsDto
import no.norsatix.tienda.api.model.recipe.RecipeDto
import no.norsatix.tienda.api.model.recipe.RecipeTagDto

internal const val CURRENCY = "NOK"

internal class Category(val id: String, val name: String)

internal class Product(
    val id: Int,
    val name: String,
    val brand: String,
    val brandId: Int,
    val price: Double,
    val unit: String,
    val categoryId: String,
    val barcode: String,
)

internal class Ingredient(val id: Int, val productId: Int, val portionQuantity: Double)

internal class Recipe(
    val id: Int,
    val title: String,
    val lead: String,
    val portions: Int,
    val tag: String,
    val ingredients: List<Ingredient>,
    val steps: List<String>,
)

internal object Catalogue {
    val categories = listOf(
        Category("fruit-vegetables", "Fruit and vegetables"),
        Category("dairy", "Dairy"),
        Category("bakery", "Bakery"),
        Category("pantry", "Pantry"),
    )

    val products = listOf(
        Product(101, "Bananas", "Tropico", 1, 24.90, "kg", "fruit-vegetables", "7040000000101"),
        Product(102, "Tomatoes", "Gartner", 2, 32.50, "kg", "fruit-vegetables", "7040000000102"),
        Product(103, "Yellow onions", "Gartner", 2, 14.90, "kg", "fruit-vegetables", "7040000000103"),
        Product(201, "Whole milk 1 l", "Dairyland", 3, 22.40, "l", "dairy", "7040000000201"),
        Product(202, "Butter 250 g", "Dairyland", 3, 39.90, "kg", "dairy", "7040000000202"),
        Product(203, "Grated cheese 400 g", "Dairyland", 3, 64.90, "kg", "dairy", "7040000000203"),
        Product(301, "Sourdough bread", "Stone Oven", 4, 45.00, "pcs", "bakery", "7040000000301"),
        Product(302, "Tortillas 8 pcs", "Stone Oven", 4, 29.90, "pcs", "bakery", "7040000000302"),
        Product(401, "Spaghetti 500 g", "Pasta Casa", 5, 19.90, "kg", "pantry", "7040000000401"),
        Product(402, "Crushed tomatoes 400 g", "Pasta Casa", 5, 12.90, "kg", "pantry", "7040000000402"),
    )

    val recipes = listOf(
        Recipe(
            1, "Spaghetti al pomodoro", "A quick tomato pasta.", 4, "pasta",
            listOf(Ingredient(11, 401, 0.25), Ingredient(12, 402, 0.5), Ingredient(13, 103, 0.25)),
            listOf("Boil the spaghetti.", "Fry the onion, add the tomatoes and simmer.", "Mix and serve."),
        ),
        Recipe(
            2, "Cheese quesadillas", "Crispy tortillas with cheese and tomato.", 2, "quick",
            listOf(Ingredient(21, 302, 0.5), Ingredient(22, 203, 0.5), Ingredient(23, 102, 0.5)),
            listOf("Fill the tortillas with cheese and tomato.", "Fry until golden on both sides."),
        ),
    )

    fun product(id: Int?): Product? = products.firstOrNull { it.id == id }
    fun category(id: String?): Category? = categories.firstOrNull { it.id == id }
    fun recipe(id: Int?): Recipe? = recipes.firstOrNull { it.id == id }

    fun search(query: String): List<Product> {
        val words = query.lowercase().split(' ').filter { it.isNotBlank() }
        return products.filter { p ->
            val text = "${p.name} ${p.brand} ${category(p.categoryId)?.name}".lowercase()
            words.all { text.contains(it) }
        }
    }

    fun searchRecipes(query: String): List<Recipe> {
        val q = query.lowercase().trim()
        return recipes.filter { q.isNotEmpty() && (it.title.lowercase().contains(q) || it.tag == q) }
    }
}

/** The [ProductDto] of [p] as the backend sends it, with its quantity in the cart and whether it is in stock. */
internal fun productDto(base: String, p: Product, inCart: Int = 0, inLists: Boolean = false, available: Boolean = true): ProductDto {
    val image = ImageUrlDto("$base/static/products/${p.id}.png")
    val category = Catalogue.category(p.categoryId)
    return ProductDto(
        productId = p.id,
        brandName = p.brand,
        brandId = p.brandId,
        images = listOf(ProductImageDto(large = image, thumbnail = image)),
        name = p.name,
        fullName = "${p.brand} ${p.name}",
        frontUrl = "/products/${p.id}/",
        grossPrice = p.price,
        currencyCode = CURRENCY,
        grossUnitPrice = p.price,
        unitPriceAbbreviation = p.unit,
        unitPriceQuantityName = p.unit,
        availability = AvailabilityDto(isAvailable = available, description = if (available) null else "Sold out"),
        categoryItems = category?.let { listOf(categoryDto(it)) },
        isAddedToShopList = inLists,
        quantityFromCart = inCart,
    )
}

internal fun categoryDto(c: Category, products: List<ProductDto>? = null) = ProductCategoryDto(
    categoryId = c.id,
    name = c.name,
    parent = null,
    uri = "/products/${c.id}/",
    products = products,
)

internal fun recipeDto(base: String, r: Recipe, portions: Int = r.portions, liked: Boolean = false, likes: Int = 0, cart: Map<Int, Int> = emptyMap()) =
    RecipeDto(
        id = r.id,
        title = r.title,
        lead = r.lead,
        currencyCode = CURRENCY,
        cookingDuration = "20 min",
        imageUrl = "$base/static/recipes/${r.id}.png",
        difficulty = "easy",
        difficultyString = "Easy",
        frontUrl = "/recipes/${r.id}/",
        isLikedByUser = liked,
        likeCount = likes,
        defaultNumPortions = r.portions,
        ingredients = r.ingredients.map { i ->
            val p = Catalogue.product(i.productId)!!
            IngredientDto(
                id = i.id,
                product = productDto(base, p, cart[p.id] ?: 0),
                portionQuantity = i.portionQuantity,
                numberOfProductsNeeded = recipeUnits(i, portions),
                hasAlternativeProducts = Catalogue.products.any { it.categoryId == p.categoryId && it.id != p.id },
            )
        },
        instructions = InstructionsDto(r.steps.mapIndexed { n, s -> InstructionDto(n + 1, s, emptyList()) }, emptyList()),
        tags = listOf(RecipeTagDto(r.id, r.tag, r.tag)),
        numPortions = portions,
        totalQuantity = r.ingredients.sumOf { recipeUnits(it, portions) },
    )

/** Whole units of the ingredient's product needed for [portions]. */
internal fun recipeUnits(i: Ingredient, portions: Int): Int =
    maxOf(1, kotlin.math.ceil(i.portionQuantity * portions).toInt())

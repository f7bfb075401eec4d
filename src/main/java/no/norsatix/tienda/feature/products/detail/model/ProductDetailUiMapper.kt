/*
 * Builds the product detail screen model from a ProductDto, its related products and the current
 * cart. `map` is the only entry point: it calls the private helpers for the header, price, extra
 * info, mix-and-match, bottle deposit, categories and sections, then assembles a ProductDetailUi.
 * Section content comes from `toList`, which turns every localized entry in `productInfo.local`
 * into item lists keyed by tab name. `detailAccordions` then walks the tabs from `mapTabs` in
 * order and takes each tab's items from that map. When there is more than one language, each
 * language block gets a header that can scroll to a neighbouring block. The object holds one
 * injected ResourceHelper; the helpers that take a ResourceHelper parameter use that one instead.
 */
package no.norsatix.tienda.feature.products.detail.model

import com.belretec.messenger.support.MixAndMatchDiscountSheetDestination

import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList

import no.norsatix.tienda.R
import no.norsatix.tienda.api.model.product.AvailabilityDto
import no.norsatix.tienda.api.model.product.DisplayStyleDto
import no.norsatix.tienda.api.model.product.ProductDto
import no.norsatix.tienda.api.model.product.ProductInfoDto
import no.norsatix.tienda.api.model.product.PromotionDto
import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KAccordionItem
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KPillSize
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KPillType
import no.norsatix.tienda.core.common.ui.model.GenericListItem
import no.norsatix.tienda.core.common.ui.util.formatter.PriceFormatter
import no.norsatix.tienda.core.deeplink.DeepLinker
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.model.ImageUi
import no.norsatix.tienda.core.ui.model.blocks.BlockIconUi
import no.norsatix.tienda.core.ui.model.blocks.BlockIconVariant
import no.norsatix.tienda.core.ui.model.blocks.BlockItemUi
import no.norsatix.tienda.core.ui.model.buybutton.BuyButtonUi
import no.norsatix.tienda.core.ui.model.classifiers.ClassifiersUi
import no.norsatix.tienda.core.ui.model.product.ProductInfoHeader
import no.norsatix.tienda.core.ui.model.product.ProductInfoTitle
import no.norsatix.tienda.core.ui.model.product.ProductInfoValue
import no.norsatix.tienda.core.ui.model.product.ProductInfoWarning
import no.norsatix.tienda.core.ui.model.product.ProductListItem
import no.norsatix.tienda.data.mapper.ProductsListUiMapper
import no.norsatix.tienda.data.mapper.createCartItemToAdd
import no.norsatix.tienda.data.mapper.mapPillVariant
import no.norsatix.tienda.data.repository.cart.CartData
import no.norsatix.tienda.data.repository.cart.ProductCartId
import no.norsatix.tienda.data.repository.cart.getAllQuantity
import no.norsatix.tienda.data.repository.cart.toCartId
import no.norsatix.tienda.feature.search.navigation

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object ProductDetailUiMapper : KoinComponent {

    /**
     * Resolved lazily through Koin. Only `getRestrictedText` reads this field, because the other
     * helpers receive the ResourceHelper passed to `map` and that parameter shadows it.
     */
    private val resourceHelper: ResourceHelper by inject<ResourceHelper>()

    /**
     * `expandedSection` is matched against tabs by enum name to decide which accordions start
     * open. `userLanguage` is compared against lowercased language codes of the localized entries.
     */
    suspend fun map(
        deepLinkService: DeepLinker,
        resourceHelper: ResourceHelper,
        productDto: ProductDto,
        relatedProducts: List<ProductDto>,
        cartData: CartData,
        userLanguage: String,
        expandedSection: Set<ProductDetailUi.TabsUi>,
    ): ProductDetailUi {
        // The same classifier list is shown in the header and also appended to the Content section
        // for the entry in the user's language.
        val clientClassifiers = productDto.clientClassifiers?.map { ClassifiersUi(it.name, it.imageUrl, it.isImportant) }.orEmpty()
        // The tab order returned here is the order in which the sections are later emitted:
        // Content, then NutritionalFacts, then Related.
        val tabs = mapTabs(productDto, relatedProducts)
        val productId = productDto.productId
        // Stays null when the product has no bonus info. Otherwise the cart's
        // `bonusThresholdReached` flag is forwarded to the shared list mapper.
        val bonusPillsUi = productDto.bonusInfo?.let { with(ProductsListUiMapper) { it.mapToBonusUI(cartData.bonusThresholdReached, false) } }
        val productInfoTopUi = ProductDetailUi.ProductInfoTopUi(
            title = productDto.name,
            subTitle = productDto.nameExtra.orEmpty(),
            bonus = bonusPillsUi,
            promotions = getPromotions(productDto),
            availabilityText = getAvailability(productDto.availability),
            restrictedText = getRestrictedText(productDto.isRestricted),
            navigationShare = Navigation.Action.Share(productDto.name, productDto.frontUrl),
            classifiers = clientClassifiers,
        )
        val imageUi = ProductsListUiMapper.mapImages(productDto.images)
        val priceAndQuantityUi = mapPriceAndQuantity(productDto, cartData.cartQuantity)
        val extraInfoUi = mapExtraInfo(productDto)
        val mixAndMatchUi = mapMixAndMatch(productDto, cartData, resourceHelper)
        // A product without `categoryItems` gets an empty category list rather than null.
        val relatedTags = productDto.categoryItems?.map { categoryDto ->
            val path = categoryDto.navigation(deepLinkService)
            ProductDetailUi.CategoryUi(categoryDto.categoryId, categoryDto.name, path)
        }.orEmpty()
        // Related products are mapped only when the list is non-empty, so null means no Related
        // entry in the section map. They enter the map only through `toList`. When `productInfo`
        // is null the map is empty, so the Related tab emits nothing and the other two accordions
        // have no content.
        val infoList = productDto.productInfo?.let { productInfoDto ->
            val related = relatedProducts.ifEmpty { null }?.let { mapRelated(it, cartData) }
            productInfoDto.toList(resourceHelper, userLanguage, clientClassifiers, related).orEmpty()
        }.orEmpty()
        val accordionsUi = tabs.detailAccordions(expandedSection, infoList, resourceHelper)
        // A null flag counts as not added.
        val isAddedToShoplist = productDto.isAddedToShopList == true
        val bottleDepositData = mapBottleDeposit(productDto)

        return ProductDetailUi(
            productId = productId,
            productInfoTop = productInfoTopUi,
            priceAndQuantity = priceAndQuantityUi,
            extraInfo = extraInfoUi,
            categories = relatedTags,
            imageUrls = imageUi,
            sections = accordionsUi,
            productMixAndMatchUi = mixAndMatchUi,
            addedToShopList = isAddedToShoplist,
            bottleDepositUi = bottleDepositData,
        )
    }

    /**
     * The result is one flat list. Content and NutritionalFacts always become an accordion, with
     * an empty persistent list when the map has no entry for them. Related is not wrapped in an
     * accordion: it adds a header with a swap icon followed by the product items, and only when
     * the map holds a Related entry.
     */
    private fun List<ProductDetailUi.TabsUi>.detailAccordions(
        expandedSection: Set<ProductDetailUi.TabsUi>,
        sectionItems: Map<String, List<GenericListItem>>,
        resourceHelper: ResourceHelper,
    ): List<GenericListItem> {
        return mutableListOf<GenericListItem>().apply {
            this@detailAccordions.forEach {
                // Matching is done by enum name, so a set holding the same tab values expands the
                // matching accordion.
                val isExpanded = expandedSection.find { tabTab -> tabTab.name == it.name } != null
                when (it) {
                    ProductDetailUi.TabsUi.NutritionalFacts, ProductDetailUi.TabsUi.Content -> {
                        val title = resourceHelper.getString(it.titleRes)
                        val content = sectionItems[it.name]?.toImmutableList() ?: persistentListOf()
                        val accordion = KAccordionItem(
                            tabsUi = it,
                            title = title,
                            isExpanded = isExpanded,
                            content = content,
                        )
                        add(accordion)
                    }
                    ProductDetailUi.TabsUi.Related -> {
                        sectionItems[it.name]?.let { contentItems ->
                            val title = resourceHelper.getString(it.titleRes)
                            val icon = BlockIconUi(ImageUi.VectorResource(R.drawable.ic_swap_arrows), BlockIconVariant.Default)
                            add(BlockItemUi.ListHeaderUi(title = title, icon = icon, hasDivider = false))
                            addAll(contentItems)
                        }
                    }
                }
            }
        }
    }

    /**
     * Iterates over every localized entry. Content rows are built from hazards, then the contents
     * table (titles and values on separate rows), then classifiers, then the full disclaimer.
     * Nutrition rows are built from the nutrition table. The returned map always has a Content
     * key, even when its list is empty. NutritionalFacts is present when there are nutrition items
     * or a fallback disclaimer. Related is present only when related items were passed in.
     */
    private fun ProductInfoDto.toList(
        resourceHelper: ResourceHelper,
        userLanguage: String,
        classifiers: List<ClassifiersUi>,
        relatedProducts: List<GenericListItem>?,
    ): Map<String, List<GenericListItem>> {
        val allergensAccessibility = resourceHelper.getString(R.string.accesibility_allergens)
        val productInfoItems = mutableListOf<GenericListItem>()
        val nutritionInfoItems = mutableListOf<GenericListItem>()
        local.forEachIndexed { index, _ ->
            val productInfoList = mutableListOf<GenericListItem>()
            val productHazards = local[index].hazards?.mapHazards()

            val tableToList = local[index].contentsTable?.mapToList(
                isTitleSeparate = true,
                allergensAccessibility = allergensAccessibility,
                hasOtherLanguages = local.size > 1,
            )?.toMutableList()
            (tableToList?.takeIf { local[index].languageCode.lowercase() == userLanguage && classifiers.isNotEmpty() })?.let {
                it.add(ProductInfoTitle(title = resourceHelper.getString(R.string.product_marking)))
                for (clientClassifier in classifiers) {
                    it.add(ProductInfoValue(title = clientClassifier.name, isTitleAsValue = true, icon = clientClassifier.imageUrl))
                }
            }
            // The disclaimer is appended after any classifiers. It is lost when the entry has no
            // contents table, because `tableToList` is then null. It is marked as the top title
            // only when there is a single language.
            val tableFullDisclaimer = local[index].contentsTable?.getFullDisclaimer()
            tableFullDisclaimer?.let {
                tableToList?.add(ProductInfoTitle(it, isTopTitle = local.size == 1))
            }
            val infoToList = local[index].nutritionInfoTable?.mapToList(
                isTitleSeparate = false,
                allergensAccessibility = allergensAccessibility,
                hasOtherLanguages = local.size > 1,
                hasDivider = true,
            )

            // Picks the neighbouring language that this block's header links to. The first entry
            // points to the second; any later entry points to the one before it; a single entry
            // gets null. With three languages: 0→1, 1→0, 2→1.
            val otherLangIndex = when {
                (index == 0 && local.size - 1 > 0) -> 1
                (index > 0 && local.size - 1 >= index) -> index - 1
                else -> null
            }

            // Hazards are placed before the contents table rows.
            productHazards?.let(productInfoList::addAll)
            tableToList?.let(productInfoList::addAll)

            // The product name line is shown only when there are several languages, and only as a
            // prefix of the Content block.
            val productName = if (local.size > 1) {
                listOf(
                    ProductInfoValue(title = local[index].productName, isTitleAsValue = true, isTopHeader = true),
                )
            } else {
                emptyList()
            }

            // The scroll link is kept only when the neighbour's contents table has rows or
            // disclaimers; otherwise the header is shown without a scroll target.
            val nutritionOtherLangIndex = if (otherLangIndex != null) {
                val otherLang = local.getOrNull(otherLangIndex)
                otherLang?.contentsTable.getOtherIndexOrNull(other = otherLangIndex)
            } else {
                null
            }

            // `productInfoList` is never null, so with several languages this always appends a
            // header and the name line, even when the entry has no hazards or contents table. The
            // Boolean result is not used.
            productInfoList.mapInfoList(this, productInfoItems, productName, index, nutritionOtherLangIndex)

            // Same neighbour check as for the contents block, applied to the neighbour's nutrition
            // table.
            val nutritionOtherLangIndex2 = if (otherLangIndex != null) {
                val otherLang = local.getOrNull(otherLangIndex)
                otherLang?.nutritionInfoTable.getOtherIndexOrNull(other = otherLangIndex)
            } else {
                null
            }

            // When the entry has no nutrition table, `infoToList` is null, so nothing is appended
            // for it, not even a language header.
            infoToList.mapInfoList(this, nutritionInfoItems, index = index, scrollTo = nutritionOtherLangIndex2)
        }

        // Taken from the user-language entry, or the first one. It is only used for the fallback
        // disclaimer below.
        val table = getTable(userLanguage)

        return mutableMapOf<String, List<GenericListItem>>().apply {
            put(ProductDetailUi.TabsUi.Content.name, productInfoItems)

            // When no language produced nutrition rows, the section falls back to a single
            // disclaimer title. If that disclaimer is also null, the key is left out and the
            // NutritionalFacts accordion is empty.
            if (nutritionInfoItems.isEmpty()) {
                table?.nutritionInfoTable?.getFullDisclaimer()?.let {
                    put(
                        ProductDetailUi.TabsUi.NutritionalFacts.name,
                        listOf(ProductInfoTitle(it, isTopTitle = local.size == 1)),
                    )
                }
            } else {
                put(ProductDetailUi.TabsUi.NutritionalFacts.name, nutritionInfoItems)
            }
            if (relatedProducts != null) {
                put(ProductDetailUi.TabsUi.Related.name, relatedProducts)
            }
        }
    }

    /**
     * Appends to `infoList` in place and returns null without touching it when the receiver is
     * null. With several languages it first adds a language header; the arrow is "↑" when the
     * target block comes earlier and "↓" when it comes later. The scroll position is computed
     * before the header is added.
     */
    private fun List<GenericListItem>?.mapInfoList(
        info: ProductInfoDto,
        infoList: MutableList<GenericListItem>,
        extraPrefix: List<GenericListItem> = emptyList(),
        index: Int,
        scrollTo: Int?,
    ): Boolean? {
        return this?.let { list ->
            val otherItems = info.local
            if (otherItems.size > 1) {
                val header = ProductInfoHeader(
                    otherItems[index].languageName,
                    scrollTo = scrollTo?.let {
                        ProductInfoHeader.HeaderScroll(
                            info.local[scrollTo].languageName + if (index > scrollTo) " ↑" else " ↓",
                            list.scrollToIndex(index, extraPrefix, infoList),
                        )
                    },
                )
                infoList.add(header)
            }
            infoList.addAll(extraPrefix)
            infoList.addAll(list)
        }
    }

    /**
     * For the first block the target is the next block's header. `infoList` is still empty at that
     * point, so the position is this list, plus the prefix, plus one for its own header. For
     * example, 4 items and a 1-item prefix give 6. For later blocks it returns the position of the
     * first ProductInfoHeader already in `listToUse`, or -1 when there is none.
     */
    private fun List<GenericListItem>.scrollToIndex(index: Int, other: List<GenericListItem>, listToUse: List<GenericListItem>): Int {
        return if (index == 0) {
            size + other.size + 1
        } else {
            listToUse.indexOfFirst { it is ProductInfoHeader }
        }
    }

    /**
     * Returns `other` unchanged when the table has at least one row or disclaimer. A null or empty
     * table gives null.
     */
    private fun ProductInfoDto.TableDto?.getOtherIndexOrNull(other: Int): Int? {
        return other.takeIf { this?.rows.isNullOrEmpty().not() || this?.disclaimers.isNullOrEmpty().not() }
    }

    private fun ProductInfoDto.getTable(userLanguage: String): ProductInfoDto.LocalDto? {
        // Use table from current user language or fallback to first item.
        return local.find { it.languageCode.lowercase() == userLanguage } ?: local.firstOrNull()
    }

    /**
     * Turns a table into display rows. `isTitleSeparate` selects one of two layouts: a key row
     * plus a value row for each entry (contents), or a single key/value row for each entry
     * (nutrition). A missing row indent becomes 0.
     */
    private fun ProductInfoDto.TableDto.mapToList(
        isTitleSeparate: Boolean,
        allergensAccessibility: String,
        hasOtherLanguages: Boolean,
        hasDivider: Boolean = false,
    ): List<GenericListItem> {
        return mutableListOf<GenericListItem>().apply {
            this@mapToList.rows.forEachIndexed { index, row ->
                val allergens = row.emphasis?.takeIf { it.reason == "allergens" }?.keywords.orEmpty()
                val contentDescription2 = if (allergens.isEmpty()) {
                    row.value
                } else {
                    "${row.value}+\n$allergensAccessibility${allergens.joinToString(", ")}"
                }

                // Only the very first row's title is a top title, and only when no other languages
                // exist.
                if (isTitleSeparate) {
                    val mapPrefix = ProductInfoTitle(
                        title = row.key,
                        isTopTitle = (index == 0) && !hasOtherLanguages,
                    )
                    add(mapPrefix)
                    val mapItem = ProductInfoValue(
                        title = row.value,
                        value = "",
                        indent = if (row.indent != null) {
                            row.indent
                        } else {
                            0
                        },
                        index = index,
                        link = row.link,
                        isTitleAsValue = true,
                        allergens = allergens,
                        valuesAccessibilityString = contentDescription2,
                    )
                    add(mapItem)
                } else {
                    // The table title is emitted once, before the first row, and only when it is
                    // non-empty.
                    if (index == 0 && !this@mapToList.title.isNullOrEmpty()) {
                        val mapPrefix = ProductInfoTitle(
                            title = this@mapToList.title,
                            isTopHeader = true,
                            isTopTitle = !hasOtherLanguages,
                        )
                        add(mapPrefix)
                    }
                    // " / " in values becomes a line break, so "100 g / 200 kJ" renders as "100 g"
                    // and "200 kJ" on two lines.
                    val mapItem = ProductInfoValue(
                        title = row.key,
                        value = row.value.replace(" / ", "\n"),
                        indent = if (row.indent != null) {
                            row.indent
                        } else {
                            0
                        },
                        link = row.link,
                        allergens = allergens,
                        valuesAccessibilityString = contentDescription2,
                        hasDivider = hasDivider,
                    )
                    add(mapItem)
                    // A sodium warning badge adds a warning row right after its value; other badge
                    // types add nothing.
                    row.badge?.run {
                        if (type == ProductInfoDto.BadgeClassDto.SODIUM_WARNING) {
                            add(ProductInfoWarning(text, R.drawable.ic_info))
                        }
                    }
                }
            }
            // Runs only when the rows produced nothing, i.e. the table has no rows. It adds the
            // title, if any, then the full disclaimer. The disclaimer is a top header only when no
            // title row was added before it.
            if (this.isEmpty()) {
                this@mapToList.title?.let {
                    val mapPrefix = ProductInfoTitle(
                        title = it,
                        isTopHeader = true,
                        isTopTitle = !hasOtherLanguages,
                    )
                    add(mapPrefix)
                }

                (this@mapToList.getFullDisclaimer()).takeIf { it.isNullOrEmpty().not() }?.let {
                    add(
                        ProductInfoValue(
                            title = it,
                            isTitleAsValue = true,
                            isTopHeader = isEmpty(),
                        ),
                    )
                }
            }
        }
    }

    /**
     * Returns null when the product has no promotions. The accessibility text falls back to the
     * title.
     */
    private fun getPromotions(dto: ProductDto): List<ProductDetailUi.PromotionTextUi>? {
        return dto.promotions?.filter { filterOutSilentDiscount(it, dto) }?.map { promotion ->
            val name = promotion.title
            val style = mapPillVariant(promotion.style)
            ProductDetailUi.PromotionTextUi(
                text = name,
                accessibilityText = promotion.accessibilityText ?: name,
                kPillType = KPillType(
                    variant = style,
                    size = KPillSize.Small,
                ),
            )
        }
    }

    /**
     * Missing availability data is treated as available, with empty text.
     */
    private fun getAvailability(dto: AvailabilityDto?): ProductDetailUi.AvailabilityTextUi {
        return ProductDetailUi.AvailabilityTextUi(
            text = dto?.description.orEmpty(),
            isAvailable = dto?.isAvailable ?: true,
        )
    }

    /**
     * Only an explicit true yields text; null and false both give null.
     */
    private fun getRestrictedText(isRestricted: Boolean?): String? {
        return if(isRestricted == true) {
            resourceHelper.getString(R.string.product_restricted_description)
        } else {
            null
        }
    }

    /**
     * A brand is shown only when both its id and name are present.
     */
    private fun mapExtraInfo(dto: ProductDto): ProductDetailUi.ExtraInfoUi = ProductDetailUi.ExtraInfoUi(
        brand = if (dto.brandId != null && dto.brandName != null) {
            ProductDetailUi.BrandUi(
                brandName = dto.brandName,
                brandId = dto.brandId,
            )
        } else {
            null
        },
    )

    /**
     * The quantity is summed through `getAllQuantity` for the product's cart id and defaults to 0
     * when absent. The discount layout is used only when a discount exists and the gross price is
     * strictly below the undiscounted price. For example, 29.90 against 39.90 shows a discount,
     * while equal prices fall back to the regular layout.
     */
    private fun mapPriceAndQuantity(dto: ProductDto, cartQuantity: Map<ProductCartId, Int>): ProductDetailUi.PriceAndQuantityUi {
        val quantity = cartQuantity.getAllQuantity(dto.toCartId()) ?: 0
        val originalPrice = dto.discount

        return ProductDetailUi.PriceAndQuantityUi(
            productPrice = if (originalPrice != null && (dto.grossPrice < originalPrice.undiscountedGrossPrice)) {
                ProductDetailUi.ProductPriceUi.DiscountPriceUi(
                    grossPrice = PriceFormatter.getPrice(dto.grossPrice, dto.currencyCode),
                    grossUnitPrice = PriceFormatter.getUnitPrice(dto.grossUnitPrice, dto.unitPriceAbbreviation, dto.currencyCode),
                    undiscountedGrossPrice = PriceFormatter.getPrice(originalPrice.undiscountedGrossPrice, dto.currencyCode),
                    undiscountedGrossUnitPrice = PriceFormatter.getUnitPrice(
                        originalPrice.undiscountedGrossUnitPrice,
                        dto.unitPriceAbbreviation,
                        dto.currencyCode,
                    ),
                    isSilent = dto.discount?.isSilent == true,
                )
            } else {
                ProductDetailUi.ProductPriceUi.RegularPriceUi(
                    grossPrice = PriceFormatter.getPrice(dto.grossPrice, dto.currencyCode),
                    grossUnitPrice = PriceFormatter.getUnitPrice(dto.grossUnitPrice, dto.unitPriceAbbreviation, dto.currencyCode),
                )
            },
            buyButton = BuyButtonUi(
                quantity = quantity,
                cartItemToAddDto = dto.createCartItemToAdd(
                    location = "Product Detail",
                    listName = "Product Detail",
                ),
            ),
        )
    }

    /**
     * At most the first two mix-and-match products are mapped.
     */
    private fun mapMixAndMatch(dto: ProductDto, cartData: CartData, resourceHelper: ResourceHelper): ProductDetailUi.ProductMixAndMatchUi {
        val products = ProductsListUiMapper.map(
            productsList = dto.discountMixAndMatchProducts?.take(2),
            location = "Product Detail",
            cartData = cartData,
        )

        // The section appears only when mapping produced products and the product carries a
        // discount. Otherwise NoMixAndMatch is returned.
        return if (products.isNotEmpty() && dto.discount != null) {
            val cta = dto.promotion?.title ?: resourceHelper.getString(R.string.offers_bundles_mix_and_match_cta)
            val direction = Navigation.Direction(
                MixAndMatchDiscountSheetDestination(
                    discountName = cta,
                    index = dto.discount.discountId,
                ),
            )
            // `hasMore` is true only when the product lists more than two mix-and-match products;
            // 3 products give true and 2 give false.
            ProductDetailUi.ProductMixAndMatchUi.MixAndMatchUi(
                products = products,
                navigation = direction,
                hasMore = (dto.discountMixAndMatchProducts?.size ?: 2) > 2,
            )
        } else {
            ProductDetailUi.ProductMixAndMatchUi.NoMixAndMatch
        }
    }

    /**
     * Keeps a promotion when its style is mix-and-match or when the product's discount is not
     * silent; a missing discount counts as not silent. A silent discount therefore hides every
     * non-mix-and-match promotion.
     */
    private fun filterOutSilentDiscount(
        slat: PromotionDto,
        dto: ProductDto,
    ) = slat.style == DisplayStyleDto.MIX_AND_MATCH || dto.discount?.isSilent != true

    /**
     * The fee is formatted in the product's currency together with whether it is already included
     * in the price.
     */
    private fun mapBottleDeposit(dto: ProductDto): ProductDetailUi.ProductBottleDepositUi {
        val bottleDeposit = dto.bottleDeposit
        return if (bottleDeposit != null) {
            val fee = PriceFormatter.getPrice(bottleDeposit.feeAsDouble, dto.currencyCode)
            ProductDetailUi.ProductBottleDepositUi.BottleDepositUi(fee, bottleDeposit.isIncludedInPrice)
        } else {
            ProductDetailUi.ProductBottleDepositUi.NoBottleDepositUi
        }
    }

    /**
     * Related items are tagged with their own source name and a "Related" location detail,
     * separate from the main product.
     */
    private fun mapRelated(related: List<ProductDto>, cartData: CartData): List<ProductListItem> =
        ProductsListUiMapper.map(productsList = related, fromSourceName = "Product Detail - Related products", location = "Product Detail", locationDetail = "Related", cartData = cartData)

    /**
     * Content is always the first tab. NutritionalFacts is added only when the first localized
     * entry, not the user-language one, has nutrition rows or disclaimers. Related is added only
     * when related products exist.
     */
    private fun mapTabs(productDto: ProductDto, relatedProducts: List<ProductDto>): MutableList<ProductDetailUi.TabsUi> {
        return mutableListOf<ProductDetailUi.TabsUi>().apply {
            add(ProductDetailUi.TabsUi.Content)
            if (productDto.productInfo?.local?.firstOrNull()?.let { it.nutritionInfoTable?.rows.isNullOrEmpty().not() || it.nutritionInfoTable?.disclaimers.isNullOrEmpty().not() } == true) {
                add(ProductDetailUi.TabsUi.NutritionalFacts)
            }
            if (relatedProducts.isNotEmpty()) {
                add(ProductDetailUi.TabsUi.Related)
            }
        }
    }
}

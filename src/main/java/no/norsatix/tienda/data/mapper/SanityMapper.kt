/*
 * Converts an editorial-page response into a campaign UI model, turning every editorial page into
 * a header block followed by one block per supported content item in its sections, in source
 * order. Products and recipes are mapped once up front and then looked up by id wherever a block
 * references them. The link helpers build a UI link only from the first link in a CTA. Rich-text
 * arrays become paragraphs of spans, and each span's link comes from a mark definition whose key
 * it carries.
 */
package no.norsatix.tienda.data.mapper

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import no.norsatix.tienda.api.model.product.ProductDto
import no.norsatix.tienda.api.model.recipe.RecipeDto
import no.norsatix.tienda.api.model.sanity.Content
import no.norsatix.tienda.api.model.sanity.Cta
import no.norsatix.tienda.api.model.sanity.Link
import no.norsatix.tienda.api.model.sanity.Raw
import no.norsatix.tienda.api.model.sanity.SanityDto
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.model.sanity.CardBlockUi
import no.norsatix.tienda.core.ui.model.sanity.CardUi
import no.norsatix.tienda.core.ui.model.sanity.CtaBlockUi
import no.norsatix.tienda.core.ui.model.sanity.CtaLinkUi
import no.norsatix.tienda.core.ui.model.sanity.HeadingBlockUi
import no.norsatix.tienda.core.ui.model.sanity.LinkBlockUi
import no.norsatix.tienda.core.ui.model.sanity.LinkUi
import no.norsatix.tienda.core.ui.model.sanity.PageLinkBlockUi
import no.norsatix.tienda.core.ui.model.sanity.PageLinkUi
import no.norsatix.tienda.core.ui.model.sanity.Paragraph
import no.norsatix.tienda.core.ui.model.sanity.ProductBlockUi
import no.norsatix.tienda.core.ui.model.sanity.RecipeRowBlockUi
import no.norsatix.tienda.core.ui.model.sanity.SanityHeaderUi
import no.norsatix.tienda.core.ui.model.sanity.Span
import no.norsatix.tienda.core.ui.model.sanity.TextBlockUi
import no.norsatix.tienda.data.repository.cart.CartData
import no.norsatix.tienda.feature.campaign.SanityCampaignUiModel

fun SanityDto.mapSanityCampaign(
    slug: String,
    resourceHelper: ResourceHelper,
    cartData: CartData,
    products: List<ProductDto>,
    recipes: List<RecipeDto>,
): SanityCampaignUiModel {
    val recipeUiItems = recipes.mapRecipes(resourceHelper = resourceHelper)
    // Only the first editorial page supplies the tracking location, even when several pages are
    // flattened into one model.
    val trackingLocationName = data.allEditorialPage.firstOrNull()?.contentType?.trackingLocationName

    // Products are mapped once, with editorial-page tracking context and the slug as list name, so
    // every ProductBlock reuses the same UI items.
    val productListItems =
        ProductsListUiMapper.map(
            productsList = products,
            location = trackingLocationName,
            listName = slug,
            locationType = "editorial-page",
            cartData = cartData,
        )

    val sanityBlocks =
        data.allEditorialPage.flatMap { dto ->
            buildList {
                // Each page adds its header before its section blocks, so the output runs header,
                // then that page's sections, then the next page.
                add(
                    SanityHeaderUi(
                        title = dto.title,
                        heading = dto.heading,
                        ingress = dto.ingress,
                        imageUrl = dto.mainImage.asset?.url,
                        ctaLink = dto.mainCtaLink?.mapToCtaLinkUi(),
                    ),
                )
                // The else branch returns null, so mapNotNull drops content types with no UI
                // mapping instead of failing.
                dto.sections.forEach { section ->
                    val articleBlocks =
                        section.content.mapNotNull { article ->
                            when (article) {
                                is Content.TextBlock -> {
                                    // Highlight index and mirroring are computed against the whole
                                    // section's content list, not against neighbouring items.
                                    TextBlockUi(
                                        title = article.title,
                                        highlightedIndex = article.getHighlightedIndex(section.content),
                                        content = article.textRaw?.toParagraphs(),
                                        cta = article.cta.mapToCtaLinkUi(),
                                        mirrored = article.isMirrored(section.content),
                                        media = article.media,
                                    )
                                }

                                is Content.ProductBlock -> {
                                    ProductBlockUi(
                                        title = article.title,
                                        content = article.textRaw.toParagraphs(),
                                        products = article.products?.mapNotNull {
                                            // The UI item id is converted to Long to match the
                                            // referenced product id. A reference with no matching
                                            // product is skipped, and the result keeps the block's
                                            // reference order.
                                            productListItems.firstOrNull { productUiItem -> productUiItem.id.toLong() == it.product.id }
                                        },
                                        ctaLinkUi = article.cta?.mapToCtaLinkUi(),
                                    )
                                }

                                is Content.HeadingBlock -> {
                                    // The block image is the first image item's asset URL, and it
                                    // is null when there are no items.
                                    HeadingBlockUi(
                                        title = article.title,
                                        content = article.leadRaw?.toParagraphs(),
                                    imageUrl = article.imageObject
                                        ?.imageItem
                                        ?.firstOrNull()
                                        ?.asset
                                        ?.url
                                    )
                                }

                                is Content.RecipeRowBlock -> {
                                    // Descriptions keep one string per raw block, joining its
                                    // child texts with no separator, so marks and links are lost.
                                    // Recipes missing from recipeUiItems are skipped.
                                    RecipeRowBlockUi(
                                        title = article.title,
                                        descriptions = article.textRaw?.map { it.children.joinToString(separator = "") { it.text } },
                                        recipes = article.recipeIDS?.mapNotNull { recipe ->
                                            recipeUiItems.firstOrNull { it.id == recipe.recipe.id }
                                        },
                                    )
                                }

                                is Content.CtaBlock -> CtaBlockUi(
                                    title = article.title,
                                    textRaw = article.textRaw,
                                    link = article.link.mapToCtaLinkUi(),
                                )

                                is Content.LinkBlock -> {
                                    // A page-link block is chosen only when every entry's first
                                    // link is a page link. An empty array also passes all, giving
                                    // an empty page-link block. Entries that fail to map are
                                    // dropped.
                                    val pageLink = article.linksArray
                                        ?.takeIf { it.all { it.link?.firstOrNull() is Link.PageLink } }
                                        ?.mapNotNull { it.mapToPageLinkUi() }
                                        ?.let {
                                            PageLinkBlockUi(
                                                linksArray = it
                                            )
                                        }
                                    // This falls back to a plain link block when the array is null
                                    // or mixes link kinds. A null array gives a block with null
                                    // links.
                                    pageLink
                                        ?: LinkBlockUi(linksArray = article.linksArray?.mapNotNull { it.mapToCtaLinkUi() })
                                }

                                is Content.CardBlock -> {
                                    // A card description flattens the children of all its raw
                                    // blocks into one string. A card image uses the first item's
                                    // imageURL rather than an asset URL.
                                    CardBlockUi(
                                        title = article.title,
                                        descriptions = article.textRaw?.map { cardText ->
                                            cardText.children.joinToString(separator = "") { it.text }
                                        },
                                        cards = article.cards?.map { card ->
                                            CardUi(
                                                title = card.title,
                                                description = card.textRaw.flatMap { it.children }.joinToString(separator = "") { it.text },
                                                link = card.link?.mapToCtaLinkUi(),
                                                imageUrl = card.imageObject?.imageItem?.firstOrNull()?.imageURL
                                            )

                                        }
                                    )
                                }

                                else -> null
                            }
                        }
                    addAll(articleBlocks)
                }
            }
        }
    // The title comes from the first page and becomes an empty string when there are no pages.
    return SanityCampaignUiModel(
        title = data.allEditorialPage.firstOrNull()?.title.orEmpty(),
        items = sanityBlocks.toImmutableList()
    )
}

/**
 * The index is the position of this block among the section's highlighted text blocks, found by
 * equality via indexOf. For example, with A highlighted, B not and C highlighted, C gets 1 and B
 * gets null.
 */
private fun Content.TextBlock.getHighlightedIndex(content: List<Content>): Int? {
    val highlighted = content
        .filterIsInstance<Content.TextBlock>()
        .filter { it.highlight == true }
        .indexOf(this)
        .takeIf { it >= 0 }
    return highlighted
}

/**
 * Counts position only among text blocks with non-empty media, so odd positions alternate to
 * mirrored. A block without media gets -1, and -1 % 2 is -1 in Kotlin, so it is not mirrored.
 */
private fun Content.TextBlock.isMirrored(content: List<Content>): Boolean {
    val index = content
        .filterIsInstance<Content.TextBlock>()
        .filter { it.media?.media?.isNotEmpty() == true }
        .indexOf(this)
    return index % 2 == 1
}

/**
 * The result is null for a null CTA, an empty link list, a link that cannot be mapped or a missing
 * display text. The return@let exits the inner let with null.
 */
private fun Cta?.mapToCtaLinkUi(): CtaLinkUi? =
    this?.link?.firstOrNull().mapToLinkUI()?.let { ctaLink ->
        this?.let { cta ->
            CtaLinkUi(
                displayText = cta.linkDisplayText ?: return@let null,
                link = ctaLink,
            )
        }
    }

/**
 * The same as the CTA mapping, except the mapped link must also be a page link, or the result is
 * null.
 */
private fun Cta?.mapToPageLinkUi(): PageLinkUi? =
    this?.link?.firstOrNull().mapToLinkUI()?.let { ctaLink ->
        this?.let { cta ->
            PageLinkUi(
                displayText = cta.linkDisplayText ?: return@let null,
                link = ctaLink as? LinkUi.PageLink ?: return@let null,
            )
        }
    }

/**
 * Each link kind maps only when its target field is present. Unknown and null links yield null.
 */
private fun Link?.mapToLinkUI(): LinkUi? =
    when (this) {
        is Link.EmailLink ->
            href?.let {
                // Removes the first "mailto:" wherever it occurs, so "mailto:x" becomes "x", while
                // text without the prefix is kept unchanged.
                val emailWithoutPrefix =
                    it.indexOf("mailto:").takeIf { it > -1 }?.let { mailTo ->
                        it.replaceRange(mailTo, mailTo + "mailto:".length, "")
                    } ?: it
                LinkUi.EmailLink(email = emailWithoutPrefix)
            }
        is Link.PageLink ->
            page?.let {
                LinkUi.PageLink(
                    pageTitle = it.title,
                    pageSlug = it.slug.current,
                    pageThumbnailUrl = it.mainImage?.asset?.url,
                )
            }
        is Link.RecipeLink -> recipe?.let { LinkUi.RecipeLink(recipe = it.id) }
        is Link.RelativeLink -> relativePath?.let { LinkUi.RelativeLink(relativeLink = it) }
        is Link.UrlLink -> href?.let { LinkUi.UrlLink(url = it) }
        is Link.Unknown -> null
        null -> null
    }

/**
 * A null list gives null rather than an empty list. Each raw block becomes one paragraph and each
 * child becomes one span.
 */
fun List<Raw>?.toParagraphs(): ImmutableList<Paragraph>? {
    return this?.map { raw ->
        Paragraph(
            childSpans =
                raw.children
                    .map { child ->
                        Span(
                            text = child.text,
                            marks = child.marks,
                            link =
                                raw.markDefs.firstOrNull { mark ->
                                    child.marks.contains(mark.key)
                                }?.href?.let {
                                    // The span link takes the href of the first mark definition
                                    // whose key is among the child's marks. If that definition has
                                    // no href, no link is set. The fully qualified name avoids a
                                    // clash with the imported API Link.
                                    no.norsatix.tienda.core.ui.model.sanity.Link(url = it)
                                },
                        )
                    },
        )
    }?.toImmutableList()
}

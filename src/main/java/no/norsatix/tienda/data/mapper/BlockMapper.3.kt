package no.norsatix.tienda.data.mapper

import no.norsatix.tienda.api.mapParallel
import no.norsatix.tienda.api.model.blocks.BlockItemDto
import no.norsatix.tienda.api.model.blocks.ChipDto
import no.norsatix.tienda.api.model.blocks.ListItemDto
import no.norsatix.tienda.core.deeplink.DeepLinker
import no.norsatix.tienda.core.ui.model.blocks.BlockButtonUi
import no.norsatix.tienda.core.ui.model.blocks.BlockItemUi
import no.norsatix.tienda.core.ui.model.blocks.BlockModel
import no.norsatix.tienda.core.ui.model.product.Category
import no.norsatix.tienda.core.ui.model.product.ImageUi
import no.norsatix.tienda.feature.recipe.model.ChoiceChipUiItem

// Suspend mappers that turn block DTOs into block UI models (buttons, categories, banners and chips).

suspend fun BlockItemDto.CategoryBannerDto.mapCategoryBanner(
    deepLinkService: DeepLinker? = null,
    type: BlockModel = BlockItemUi.BannerItemUi.Type.Category
): BlockItemUi.BannerItemUi {
    // Category banners never show a button.
    val button = BlockButtonUi.NoButton
    val navigation = target.mapNavigation(
        id = id,
        deepLinkService = deepLinkService
    )
    // The banner type is passed to the click event as well as to the model, so a non-default type
    // changes both.
    val eventData = trackingProperties.mapToBannerClickEvent(bannerId, type)
    return BlockItemUi.BannerItemUi(
        id,
        title ?: "",
        "",
        button,
        image.mapImage(),
        navigation,
        eventData,
        null,
        isSponsorLabeled,
        null,
        type
    )
}

suspend fun ListItemDto.mapCategory(
    deepLinkService: DeepLinker?,
    requestAccessibilityFocus: Boolean
): Category {
    val it = data
    return Category(
        id = it.id.toInt(),
        requestAccessibilityFocus = requestAccessibilityFocus,
        name = it.title,
        catalogCount = it.totalItemText ?: it.description ?: "",
        images = it.images
            ?.map { img -> ProductsListUiMapper.mapImage(listOf(img)) }
            ?: emptyList(),
        destination = it.target.mapNavigation(
            id = it.id,
            title = it.title,
            deepLinkService = deepLinkService
        ),
        clickEventData = it.trackingProperties.mapToClickEventData()
    )
}

private suspend fun BlockItemDto.ButtonDto.mapButtonComponent(
    deepLinkService: DeepLinker?
): List<BlockItemUi.ButtonUi>? {
    // mapButton can yield other BlockButtonUi kinds; only an ActionButton produces a component, so
    // any other kind makes the whole block map to null instead of an empty list.
    val button = button.mapButton(id, deepLinkService) as? BlockButtonUi.ActionButton
    return if (button != null) listOf(BlockItemUi.ButtonUi(button = button)) else null
}

private fun BlockItemDto.CampaignPageHeaderDto.mapCampaignHeader(): List<BlockItemUi.SingleImageUiItem> = listOf(BlockItemUi.SingleImageUiItem(
    id = id,
    title = title,
    image = imageUrl ?: "",
    isFullWidth = true
))

private fun BlockItemDto.CampaignVideoDto.mapCampaignVideo(): List<BlockItemUi.HtmlContentUi> = listOf(BlockItemUi.HtmlContentUi(
    id = id ?: "",
    title = ImageUi.NoImageUi.title ?: "",
    content = "<iframe src=\"https://www.youtube.com/embed/" + youtubeId + "\"></iframe>",
    isFullWidth = true
))

private suspend fun BlockItemDto.DiscoverCategoriesDto.mapCategories(
    deepLinkService: DeepLinker?
): List<BlockItemUi.DiscoverCategoriesUiItem> = listOf(BlockItemUi.DiscoverCategoriesUiItem(
    id = id,
    heading = title ?: "",
    items = mapDiscoverCategoryItems(items, deepLinkService)
))

/**
 * Chips are mapped concurrently via mapParallel; the index argument is ignored, and the result
 * order is whatever mapParallel returns.
 */
private suspend fun BlockItemDto.ChipGroupDto.mapChips(
    deepLinkService: DeepLinker?
): List<BlockItemUi.ChipsGroupItemUi> {
    val items = chips
    return listOf(BlockItemUi.ChipsGroupItemUi(
        items = items.mapParallel({ chip, _ -> chip.mapChip(deepLinkService) })
    ))
}

private suspend fun ChipDto.mapChip(deepLinkService: DeepLinker?): ChoiceChipUiItem = ChoiceChipUiItem(
    id = id ?: "",
    label = title ?: "",
    image = imageUri?.let { uri -> no.norsatix.tienda.core.ui.model.ImageUi.Uri(uri) },
    destination = target.mapNavigation(
        id = id ?: "",
        title = title,
        deepLinkService = deepLinkService
    ),
    clickEventData = trackingProperties.mapToClickEventData()
)

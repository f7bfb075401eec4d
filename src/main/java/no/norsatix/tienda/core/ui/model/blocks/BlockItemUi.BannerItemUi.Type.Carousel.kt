package no.norsatix.tienda.core.ui.model.blocks

/**
 * Banner type for items shown in a carousel.
 */
public data object Carousel : BlockItemUi.BannerItemUi.Type {
}

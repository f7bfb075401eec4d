package no.norsatix.tienda.core.ui.model.blocks

/**
 * Banner type for category banners.
 */
public data object Category : BlockItemUi.BannerItemUi.Type {
}

package no.norsatix.tienda.core.ui.model.blocks

/**
 * Banner type for general banners.
 */
public data object General : BlockItemUi.BannerItemUi.Type {
}

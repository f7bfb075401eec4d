/*
 * Flattens month-grouped deposit items into a single display list for the bottle deposits screen.
 * The order is fixed: the optional bag product comes first, then a header and its items for each
 * month in map order, then an empty-state tip when only one entry exists, and last an
 * informational tip that is always added.
 */
@file:JvmName("BottleDepositsUseCaseKt")

package no.norsatix.tienda.data.usecase.bottledeposits

import com.belretec.messenger.support.WebViewScreen
import no.norsatix.tienda.R
import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.app.navigation.model.WebViewParam
import no.norsatix.tienda.core.common.ui.model.GenericListItem
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.model.ImageUi
import no.norsatix.tienda.core.ui.model.Nope
import no.norsatix.tienda.core.ui.model.blocks.BlockButtonUi
import no.norsatix.tienda.core.ui.model.blocks.BlockImageUi
import no.norsatix.tienda.core.ui.model.blocks.BlockItemUi
import no.norsatix.tienda.core.ui.model.product.ProductListItem
import no.norsatix.tienda.core.ui.model.product.StickyHeader
import no.norsatix.tienda.data.repository.util.BuildHelper
import no.norsatix.tienda.feature.bottleDeposits.model.BottleDepositBagProduct
import no.norsatix.tienda.feature.bottleDeposits.model.BottleDepositUiItem
import no.norsatix.tienda.feature.bottleDeposits.model.Header

fun flattenData(
    data: Map<String, List<BottleDepositUiItem>>,
    aboutPageUrl: String?,
    bottleDepositBagProduct: ProductListItem?,
    resourceHelper: ResourceHelper,
): List<GenericListItem> {
    val genericList = mutableListOf<GenericListItem>()

    // When present, the bag product is wrapped so it sits at the top of the list.
    bottleDepositBagProduct?.let {
        genericList.add(BottleDepositBagProduct(it))
    }
    // Each month key becomes a sticky header title, even when that month has no items.
    data.forEach { (monthYear, items) ->
        genericList.add(
            Header(
                header = StickyHeader.SearchGroup(
                    title = monthYear,
                    Nope,
                ),
            ),
        )
        if (items.isNotEmpty()) {
            genericList.addAll(items)
        }
    }

    // The count includes the bag product and the headers. A bag product with no months, or a
    // single empty month without a bag product, gives size 1 and adds the empty tip; a bag product
    // plus any month gives at least 2.
    if (genericList.size == 1) {
        genericList.add(
            BlockItemUi.TipItemUi(
                "",
                title = resourceHelper.getString(R.string.account_bottle_deposits_empty_title),
                description = resourceHelper.getString(R.string.account_bottle_deposits_empty_description),
                image = BlockImageUi.HasImage(ImageUi.VectorResource(R.drawable.ic_image_empty)),
            ),
        )
    }

    // The info tip text is formatted with the build flavor, and its link button appears only when
    // the about page URL has non-blank text.
    genericList.add(
        BlockItemUi.TipItemUi(
            "",
            title = resourceHelper.getString(R.string.account_bottle_deposits_tip_title),
            description =
                resourceHelper.getString(
                    R.string.account_bottle_deposits_tip_info_no,
                    BuildHelper.flavor,
                ),
            image = BlockImageUi.HasImage(ImageUi.VectorResource(R.drawable.ic_verified_user)),
            button =
                if (aboutPageUrl.isNullOrBlank()) {
                    BlockButtonUi.NoButton
                } else {
                    // The button opens a web view screen and passes the URL as the postfix
                    // parameter.
                    BlockButtonUi.ActionButton(
                        title =
                            resourceHelper.getString(R.string.account_bottle_deposits_tip_link),
                        navigation =
                            Navigation.Direction(
                                direction =
                                    WebViewScreen(
                                        WebViewParam(postFixUrl = aboutPageUrl),
                                        R.string.analytics_screen_webview,
                                    ),
                            ),
                    )
                },
        ),
    )

    return genericList
}

/*
 * Packs many one-argument callbacks into one class, with the branch chosen by the index given at
 * construction. invoke casts its argument to the type that branch expects and forwards it to a
 * function from the app's feature or UI code. Case 0 configures a navigation argument in place and
 * returns Unit, and each other case returns whatever its target returns. An argument of the wrong
 * type for the chosen index fails with ClassCastException at the cast.
 */
package com.belretec.messenger.support

import android.webkit.WebView

import no.norsatix.tienda.api.model.sanity.Child
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.listitem.ignoreCellEvent
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.listitem.ignoreListContentEvent
import no.norsatix.tienda.core.ui.cell.compose.destroyWebView
import no.norsatix.tienda.core.ui.cell.compose.emptyWebViewReset
import no.norsatix.tienda.core.ui.cell.compose.emptyWebViewUpdate
import no.norsatix.tienda.core.ui.model.GenericListUi
import no.norsatix.tienda.data.usecase.category.CategoryListUseCase
import no.norsatix.tienda.feature.address.ui.ignoreEvent
import no.norsatix.tienda.feature.address.ui.ignoreValue
import no.norsatix.tienda.feature.cart.ui.cell.applyLinearProgressIndicatorScope
import no.norsatix.tienda.feature.notifications.cell.cellItemSemanticsAction
import no.norsatix.tienda.feature.orderDetails.cell.clearSemantics
import no.norsatix.tienda.feature.orderDetails.cell.semanticsNoOp
import no.norsatix.tienda.feature.orders.cell.ignoreOrderEvent
import no.norsatix.tienda.feature.products.category.CategoryListViewModel
import no.norsatix.tienda.feature.recipe.cell.ignoreCarouselEvent
import no.norsatix.tienda.feature.recipe.cell.ignoreHeaderEvent
import no.norsatix.tienda.feature.search.model.LoadMore
import no.norsatix.tienda.core.ui.cell.compose.sanity.childText
import no.norsatix.tienda.core.ui.cell.compose.sanity.titleSpan
import no.norsatix.tienda.core.ui.cell.compose.sanity.headingLayoutSpec
import no.norsatix.tienda.core.ui.cell.compose.sanity.headingLayoutSpecTitle
import no.norsatix.tienda.core.ui.cell.compose.sanity.headingLayoutSpecContent
import no.norsatix.tienda.core.ui.cell.compose.sanity.linkBlockItemSpec
import no.norsatix.tienda.core.ui.cell.compose.sanity.createLinkItemSpacing
import no.norsatix.tienda.core.ui.cell.compose.sanity.fullWidthSpan
import no.norsatix.tienda.core.ui.cell.compose.sanity.fullWidthSpanCta
import no.norsatix.tienda.core.ui.cell.compose.ignoreLoadMoreEvent
import no.norsatix.tienda.core.ui.cell.compose.emptySemanticsBlock
import no.norsatix.tienda.core.ui.cell.compose.applyEmptySemantics as applyGroupedEmptySemantics

/**
 * index never changes, so an instance always runs the same branch. Any value outside 0 to 28 falls
 * to the last branch, so both 29 and -1 call ignoreHeaderEvent.
 */
class ComposableLambda3(private val index: Int) : (Any) -> Any {
    override fun invoke(p1: Any): Any {
        return when (index) {
            0 -> {
                // Mutates the argument it receives: the type is set from the default config and
                // the default value to false.
                val argument = p1 as NavArgumentSetup
                argument.setType(DefaultConfig.defaultConfig)
                argument.setDefaultValue(false)
                Unit
            }
            1 -> CategoryListUseCase.startLoading(p1 as LoadMore)
            2 -> CategoryListViewModel.extractListItems(p1 as GenericListUi)
            3 -> clearSemantics(p1 as SemanticsScope)
            4 -> titleSpan(p1 as SpanScope)
            // The full package name is needed because another clearSemantics, from orderDetails,
            // is imported. So indices 3 and 5 call different functions on the same SemanticsScope
            // type.
            5 -> no.norsatix.tienda.feature.cart.ui.cell.clearSemantics(p1 as SemanticsScope)
            6 -> childText(p1 as Child)
            7 -> ignoreEvent(p1 as SyncEventListener)
            8 -> ignoreValue(p1 as AssortmentEvent)
            9 -> emptySemanticsBlock(p1 as SemanticsScope)
            10 -> applyLinearProgressIndicatorScope(p1 as DrawScope3)
            // applyGroupedEmptySemantics is an import alias for applyEmptySemantics and is a
            // different function from emptySemanticsBlock at index 9.
            11 -> applyGroupedEmptySemantics(p1 as SemanticsScope)
            12 -> headingLayoutSpec(p1 as SpanScope)
            13 -> headingLayoutSpecTitle(p1 as SpanScope)
            14 -> headingLayoutSpecContent(p1 as SpanScope)
            // Indices 15, 16 and 17 all take a WebView and route to the update, destroy and reset
            // helpers in that order.
            15 -> emptyWebViewUpdate(p1 as WebView)
            16 -> destroyWebView(p1 as WebView)
            17 -> emptyWebViewReset(p1 as WebView)
            // Indices 18, 19, 21, 23 and 28, plus the fallback, all cast to AssortmentEvent, so
            // each can accept the same argument while calling a different feature's handler.
            18 -> ignoreCellEvent(p1 as AssortmentEvent)
            19 -> ignoreListContentEvent(p1 as AssortmentEvent)
            20 -> linkBlockItemSpec(p1 as SpanScope)
            21 -> ignoreLoadMoreEvent(p1 as AssortmentEvent)
            22 -> cellItemSemanticsAction(p1 as SemanticsScope)
            23 -> ignoreOrderEvent(p1 as AssortmentEvent)
            24 -> semanticsNoOp(p1 as SemanticsScope)
            25 -> createLinkItemSpacing(p1 as SpanScope)
            26 -> fullWidthSpan(p1 as SpanScope)
            27 -> fullWidthSpanCta(p1 as SpanScope)
            28 -> ignoreCarouselEvent(p1 as AssortmentEvent)
            else -> ignoreHeaderEvent(p1 as AssortmentEvent)
        }
    }
}

/*
 * A composable content callback that takes a Composer and an Integer and dispatches on kind to one
 * of four screens: the root navigation host, order details, recipe page tabs or the shop list
 * products tab. The seven Object slots hold that screen's arguments in call order and are cast per
 * kind, so a slot holding the wrong type fails with ClassCastException when invoked. function and
 * flags are passed to every target.
 */
package com.belretec.messenger.support;

import com.ramcosta.composedestinations.generated.navgraphs.RootNavGraph;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import no.norsatix.tienda.analytics.AnalyticsHelper;
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader;
import no.norsatix.tienda.core.helper.ResourceHelper;
import no.norsatix.tienda.core.ui.model.UiModel;
import no.norsatix.tienda.data.repository.shoplist.ListMode;
import no.norsatix.tienda.feature.orderDetails.OrderDetailsScreenKt;
import no.norsatix.tienda.feature.recipe.dinnerBank.DinnerBankViewModel;
import no.norsatix.tienda.feature.recipe.inspiration.RecipePageTabsKt;
import no.norsatix.tienda.feature.shoplist.ShoplistDetailScreenKt;
import no.norsatix.tienda.feature.shoplist.model.ShopListDetail;
import no.norsatix.tienda.feature.shoplist.viewmodel.ShopListDetailViewModel;

public final class ScreenContentLambda3 implements Function2 {
    public final Function1 function;
    /**
     * 0 selects the root host, 1 order details and 2 recipe tabs; any other value, including a
     * negative one, selects the shop list tab.
     */
    public final int kind;

    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final Object sixth;
    public final Object seventh;

    /**
     * Forwarded to the target; for kind 0 it is first merged with bit 0 set.
     */
    public final int flags;

    public ScreenContentLambda3(Object first, Object second, Object third, Object fourth, Object fifth,
                                Object sixth, Object seventh, Function1 function, int flags, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
        this.seventh = seventh;
        this.function = function;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
        case 0:
            Composer composer = (Composer) obj;
            ((Integer) obj2).getClass();
            // Unlike the other kinds, this branch does not pass on the Integer argument. It passes
            // BitUtils.mergeFlags of flags with bit 0 set, so 6 becomes 7 before merging.
            int updatedFlags = BitUtils.mergeFlags(this.flags | 1);
            KoinHolder2.rootNavHost((RootNavGraph) first, (Modifier) second, (NavDestinationArgs) third,
                (HostConfig) fourth, (HostCallbacks) fifth, (ScreenState2) sixth, (ContentFunction) seventh, function,
                composer, updatedFlags);
            return Unit.INSTANCE;
        case 1:
            Composer composer1 = (Composer) obj;
            int changed1 = (Integer) obj2;
            // For order details the seventh slot holds a Function0, which the second constructor
            // places there; the Integer argument is unboxed and passed after flags and the
            // Composer.
            Function0 function0 = (Function0) this.seventh;
            int flags1 = this.flags;
            return OrderDetailsScreenKt.invokeOrderDetailsScreen((String) this.first,
                (UnavailableState) this.second, (UiModel) this.third, (OrderDetailsState) this.fourth,
                (ImageLoader) this.fifth, (ResourceHelper) this.sixth, function,
                function0, flags1, composer1, changed1);

        case 2:
            Composer composer2 = (Composer) obj;
            int changed2 = (Integer) obj2;
            Function1 recipeFunction = function;
            int flags2 = flags;
            // The recipe tabs take slots one to seven in order, then function, flags, the Composer
            // and the unboxed Integer.
            return RecipePageTabsKt.invokeRecipePageWithTabs((CardScope) first,
                (NavigationController) second, (ResourceHelper) third, (ImageLoader) fourth,
                (DinnerBankViewModel) fifth, (AnalyticsHelper) sixth,
                (ContentFunction) seventh, recipeFunction, flags2, composer2, changed2);

        default:
            Composer composer3 = (Composer) obj;
            int changed3 = (Integer) obj2;
            Function1 shopListFunction = function;
            int flags3 = flags;
            // Same argument order as the recipe tabs, with the shop list detail, list mode and
            // view model in slots two, three and six.
            return ShoplistDetailScreenKt.rerenderShopListProductsTab((CardScope) first,
                (ShopListDetail) second, (ListMode) third, (ResourceHelper) fourth,
                (ImageLoader) fifth, (ShopListDetailViewModel) sixth,
                (NavigationController) seventh, shopListFunction, flags3, composer3, changed3);

        }
    }

    /**
     * Shortcut for order details that fixes kind to 1 and stores function0 in the seventh slot,
     * where the kind 1 branch reads it.
     */
    public ScreenContentLambda3(String id, UnavailableState state, UiModel uiModel, OrderDetailsState orderState,
                                ImageLoader imageLoader, ResourceHelper resourceHelper, Function1 function,
                                Function0 function0, int flags) {
        this.kind = 1;
        this.first = id;
        this.second = state;
        this.third = uiModel;
        this.fourth = orderState;
        this.fifth = imageLoader;
        this.sixth = resourceHelper;
        this.function = function;
        this.seventh = function0;
        this.flags = flags;
    }
}

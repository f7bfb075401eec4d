/*
 * Function2 that captures the arguments of one of three composable functions. When invoked with a
 * composer and changed flags, it forwards everything to the function chosen by kind. The first
 * constructor always sets kind 0, the campaign screen. The second takes kind from the caller: 1
 * selects the change-product screen and any other value falls through to the recipe tile. The
 * Object fields change meaning with kind and each branch casts them back, so a non-null value of
 * the wrong type fails with ClassCastException at invoke, not at construction.
 */
package com.belretec.messenger.support;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import no.norsatix.tienda.analytics.AnalyticsHelper;
import no.norsatix.tienda.app.navigation.model.ChangeProductMode;
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.CardType;
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.recipetile.KRecipeTileKt;
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader;
import no.norsatix.tienda.core.helper.RecipeLikeRepository;
import no.norsatix.tienda.core.helper.ResourceHelper;
import no.norsatix.tienda.core.ui.block.compose.BlockViewModel;
import no.norsatix.tienda.feature.campaign.CampaignScreenKt;
import no.norsatix.tienda.feature.campaign.CampaignViewModel;
import no.norsatix.tienda.feature.products.changeproduct.ChangeProductComposableKt;
import no.norsatix.tienda.feature.recipe.model.RecipeUiItem;

// Универсальный лямбда-класс, шаблонный для Compose-экранов
public final class ComposeScreenLambda2 implements Function2 {
    /**
     * Kind 0: campaign id; kind 1: a String passed first to changeProductScreen; otherwise a
     * RecipeUiItem.
     */
    public final Object first;
    /**
     * Kind 0: NavigationController; kind 1: ComposeState; otherwise a UiModifier.
     */
    public final Object second;
    /**
     * Kind 0: CampaignViewModel. From the second constructor it is an Enum, read as
     * ChangeProductMode for kind 1 and as CardType otherwise.
     */
    public final Object third;
    public final ImageLoader imageLoader;
    public final ResourceHelper resourceHelper;
    public final Object dependency; // BlockViewModel/UiModifier/RecipeLikeRepository
    public final Object callback;  // AnalyticsHelper или Function1
    /**
     * This field and defaultBits are passed unchanged to whichever target runs, ahead of the
     * composer and the changed argument.
     */
    public final int changedBits;
    public final int defaultBits;
    /**
     * Only 0 and 1 are matched explicitly in invoke; every other value takes the recipe-tile
     * branch.
     */
    public final int kind;

    // Для CampaignScreen: (String, NavigationController, CampaignViewModel, BlockViewModel, AnalyticsHelper, ...)
    public ComposeScreenLambda2(String campaignId, NavigationController navigation, CampaignViewModel viewModel, BlockViewModel banner, AnalyticsHelper analyticsHelper, ResourceHelper resourceHelper, ImageLoader imageLoader, int changed, int default_) {
        this.kind = 0;
        this.first = campaignId;
        this.second = navigation;
        this.third = viewModel;
        this.dependency = banner;
        this.callback = analyticsHelper;
        this.resourceHelper = resourceHelper;
        this.imageLoader = imageLoader;
        this.changedBits = changed;
        this.defaultBits = default_;
    }

    // Для ChangeProductComposable и KRecipeTile
    public ComposeScreenLambda2(
        Object first, Object second, Enum third, ImageLoader imageLoader, ResourceHelper resourceHelper,
        Object dependency, Function1 callback, int changedBits, int defaultBits, int kind
    ) {
        // Kind is taken as given, with no check that it fits the argument types supplied.
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.imageLoader = imageLoader;
        this.resourceHelper = resourceHelper;
        this.dependency = dependency;
        this.callback = callback;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // Example: built by the second constructor with kind 2, invoke casts first to
        // RecipeUiItem, second to UiModifier and third to CardType, then returns whatever
        // invokeKRecipeTile returns. In every branch the changed argument must be an Integer, or
        // the cast throws ClassCastException.
        switch (this.kind) {
            case 0:
                return CampaignScreenKt.recomposeCampaignScreen(
                    (String) first, (NavigationController) second, (CampaignViewModel) third,
                    (BlockViewModel) dependency, (AnalyticsHelper) callback,
                    resourceHelper, imageLoader, changedBits, defaultBits,
                    (ComposerHandle)composer, (Integer)changed
                );
            case 1:
                return ChangeProductComposableKt.changeProductScreen(
                    (String) first, (ComposeState) second, (ChangeProductMode) third,
                    imageLoader, resourceHelper,
                    (UiModifier) dependency, (Function1) callback,
                    changedBits, defaultBits,
                    (ComposerHandle)composer, (Integer)changed
                );
            default:
                // kind == 2 — KRecipeTile
                return KRecipeTileKt.invokeKRecipeTile(
                    (RecipeUiItem) first,
                    (UiModifier) second,
                    (CardType) third,
                    imageLoader, resourceHelper,
                    (RecipeLikeRepository) dependency,
                    (Function1) callback,
                    changedBits, defaultBits,
                    (ComposerHandle) composer, (Integer) changed
                );
        }
    }
}

/*
 * Packs the arguments for one of four screen composables into a single Function2: the blocks debug
 * screen, the products main screen, the search screen or the shop-list detail screen. Each
 * constructor records its selector and spreads its arguments over shared fields, several of them
 * typed Object. invoke casts the fields back and passes them, in the target's parameter order,
 * along with the composer and changed values. Because the fields are reused across selectors, what
 * a field holds depends on the selector, not on its name.
 */
package com.belretec.messenger.support;

import kotlin.jvm.functions.Function2;

import no.norsatix.tienda.analytics.AnalyticsHelper;
import no.norsatix.tienda.app.navigation.model.SearchParam;
import no.norsatix.tienda.app.navigation.model.ShopListParam;
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader;
import no.norsatix.tienda.core.helper.ResourceHelper;
import no.norsatix.tienda.core.ui.block.compose.BlockViewModel;
import no.norsatix.tienda.feature.debug.design.feature.blocks.BlocksDebugScreenKt;
import no.norsatix.tienda.feature.debug.design.feature.blocks.DebugBlocksUseCase;
import no.norsatix.tienda.feature.products.category.CategoryAndProductViewModel;
import no.norsatix.tienda.feature.products.category.ProductsMainScreenKt;
import no.norsatix.tienda.feature.search.SearchScreenKt;
import no.norsatix.tienda.feature.search.product.ProductSearchViewModel;
import no.norsatix.tienda.feature.shoplist.ShoplistDetailScreenKt;
import no.norsatix.tienda.feature.shoplist.viewmodel.ShopListDetailViewModel;

public final class ScreenContentLambda5 implements Function2 {
   /**
    * Set to 0, 1, 2 or 3 by the constructor used; selector 3 is handled by invoke's default
    * branch.
    */
   public final int selector;
   /**
    * Holds the title String (0), the ScreenModifier (1), the ShopListController (2) or the
    * ShopListParam (3).
    */
   public final Object payload;
   public final int index;
   public final NavigationController navigator;
   /**
    * Holds a BlockViewModel (0 and 1), the ProductSearchViewModel (2) or the ProfileState (3).
    */
   public final Object viewModel;
   /**
    * Holds the DebugBlocksUseCase (0), the CategoryAndProductViewModel (1), the SearchParam (2) or
    * the ShopListController (3).
    */
   public final Object model;
   public final ResourceHelper resources;
   public final ImageLoader imageLoader;
   /**
    * Holds an AnalyticsHelper for selectors 0 to 2, but the ShopListDetailViewModel for selector
    * 3.
    */
   public final Object analytics;
   /**
    * Both flag ints are passed through to the target unchanged.
    */
   public final int flags;
   public final int extraFlags;

   
   /**
    * Selector 0; the arguments go to renderBlocksDebugScreen in the same order.
    */
   public ScreenContentLambda5(NavigationController navigator, String title, int index, DebugBlocksUseCase useCase, BlockViewModel blockViewModel, ResourceHelper resources, ImageLoader imageLoader, AnalyticsHelper analytics, int flags, int extraFlags) {
      this.selector = 0;
      this.navigator = navigator;
      this.payload = title;
      this.index = index;
      this.model = useCase;
      this.viewModel = blockViewModel;
      this.resources = resources;
      this.imageLoader = imageLoader;
      this.analytics = analytics;
      this.flags = flags;
      this.extraFlags = extraFlags;
   }

   
   /**
    * Selector 1; the category view model goes to model and the BlockViewModel to viewModel,
    * matching updateProductsMainScreen's order.
    */
   public ScreenContentLambda5(NavigationController navigator, ScreenModifier modifier, int index, ImageLoader imageLoader, ResourceHelper resources, AnalyticsHelper analytics, CategoryAndProductViewModel categoryViewModel, BlockViewModel blockViewModel, int flags, int extraFlags) {
      this.selector = 1;
      this.navigator = navigator;
      this.payload = modifier;
      this.index = index;
      this.imageLoader = imageLoader;
      this.resources = resources;
      this.analytics = analytics;
      this.model = categoryViewModel;
      this.viewModel = blockViewModel;
      this.flags = flags;
      this.extraFlags = extraFlags;
   }

   
   /**
    * Selector 2; the ShopListController is stored as payload and is passed first, ahead of the
    * navigator, to renderSearchScreen.
    */
   public ScreenContentLambda5(ShopListController controller, NavigationController navigator, int index, SearchParam param, ProductSearchViewModel searchViewModel, ResourceHelper resources, AnalyticsHelper analytics, ImageLoader imageLoader, int flags, int extraFlags) {
      this.selector = 2;
      this.payload = controller;
      this.navigator = navigator;
      this.index = index;
      this.model = param;
      this.viewModel = searchViewModel;
      this.resources = resources;
      this.analytics = analytics;
      this.imageLoader = imageLoader;
      this.flags = flags;
      this.extraFlags = extraFlags;
   }

   
   /**
    * Selector 3; the controller, ProfileState and detail view model are stored in model, viewModel
    * and analytics respectively.
    */
   public ScreenContentLambda5(ShopListParam param, NavigationController navigator, ShopListController controller, ProfileState profileState, int index, ResourceHelper resources, ImageLoader imageLoader, ShopListDetailViewModel detailViewModel, int flags, int extraFlags) {
      this.selector = 3;
      this.payload = param;
      this.navigator = navigator;
      this.model = controller;
      this.viewModel = profileState;
      this.index = index;
      this.resources = resources;
      this.imageLoader = imageLoader;
      this.analytics = detailViewModel;
      this.flags = flags;
      this.extraFlags = extraFlags;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      Object result;
      switch(this.selector) {
      case 0:
         result = BlocksDebugScreenKt.renderBlocksDebugScreen(this.navigator, (String)this.payload, this.index, (DebugBlocksUseCase)this.model, (BlockViewModel)this.viewModel, this.resources, this.imageLoader, (AnalyticsHelper)this.analytics, this.flags, this.extraFlags, (ComposerHandle)composer, (Integer)changed);
         break;
      case 1:
         result = ProductsMainScreenKt.updateProductsMainScreen(this.navigator, (ScreenModifier)this.payload, this.index, this.imageLoader, this.resources, (AnalyticsHelper)this.analytics, (CategoryAndProductViewModel)this.model, (BlockViewModel)this.viewModel, this.flags, this.extraFlags, (ComposerHandle)composer, (Integer)changed);
         break;
      case 2:
         result = SearchScreenKt.renderSearchScreen((ShopListController)this.payload, this.navigator, this.index, (SearchParam)this.model, (ProductSearchViewModel)this.viewModel, this.resources, (AnalyticsHelper)this.analytics, this.imageLoader, this.flags, this.extraFlags, (ComposerHandle)composer, (Integer)changed);
         break;
      // Only selector 3 reaches this branch.
      default:
         result = ShoplistDetailScreenKt.rerenderShopListDetailScreen((ShopListParam)this.payload, this.navigator, (ShopListController)this.model, (ProfileState)this.viewModel, this.index, this.resources, this.imageLoader, (ShopListDetailViewModel)this.analytics, this.flags, this.extraFlags, (ComposerHandle)composer, (Integer)changed);
      }

      return result;
   }
}

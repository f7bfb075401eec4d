/*
 * Registers one Koin module of ViewModel factories. Each entry builds a BeanDefinition in the root
 * scope with Kind.Factory, so every request gets a new ViewModel whose constructor arguments are
 * looked up from the requesting scope. The definition is then handed to
 * ModuleRegistration.registerFactory together with the module being filled. Many definitions read
 * positional creation parameters by index, so a requester must pass them in exactly the order each
 * lambda reads them. Several definitions pass some of those values on to the use case they resolve
 * through parametersOf, and a few choose a mock use case or repository from a flag or a fixed id
 * instead of asking the scope. Many ViewModels receive the event flow through the AppEventFlow
 * alias, which is looked up by its MutableSharedFlow class.
 */
package no.norsatix.tienda.di

import android.app.Application

import kotlinx.coroutines.flow.MutableSharedFlow

import org.koin.core.definition.KoinDefinition
import org.koin.core.definition.Kind
import org.koin.core.module.Module
import org.koin.core.module.dsl.onOptions
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.module

import no.norsatix.tienda.data.usecase.perks.PerksUseCase

import no.norsatix.tienda.analytics.AnalyticsHelper
import no.norsatix.tienda.api.endpoint.ComponentsApi
import no.norsatix.tienda.api.endpoint.SlotReservationApi
import no.norsatix.tienda.app.MainActivityViewModel
import no.norsatix.tienda.app.navigation.model.CategoryListParam
import no.norsatix.tienda.app.navigation.model.DinnerBuilderParam
import no.norsatix.tienda.app.navigation.model.LeadsSignUp
import no.norsatix.tienda.app.navigation.model.PasswordReset
import no.norsatix.tienda.app.navigation.model.ProductParam
import no.norsatix.tienda.app.navigation.model.ProductToBeChanged
import no.norsatix.tienda.app.navigation.model.RecipeDetail
import no.norsatix.tienda.app.navigation.model.RecipeList
import no.norsatix.tienda.app.navigation.model.SearchParam
import no.norsatix.tienda.app.navigation.model.SectionListingParam
import no.norsatix.tienda.app.navigation.model.ShopListParam
import no.norsatix.tienda.app.navigation.model.WebViewParam
import no.norsatix.tienda.core.common.UserStatusListener
import no.norsatix.tienda.core.common.ui.util.darkmode.DarkModeHelper
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.core.deeplink.DeepLinker
import no.norsatix.tienda.core.deeplink.TiendaDeeplinkHandler
import no.norsatix.tienda.core.helper.RecipeLikeRepository
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.block.compose.BlockViewModel
import no.norsatix.tienda.data.repository.base.feature.FeatureManager
import no.norsatix.tienda.data.repository.cart.CartService
import no.norsatix.tienda.data.repository.cart.ChangeCartAmountService
import no.norsatix.tienda.data.repository.commerciallist.CommercialListRepository
import no.norsatix.tienda.data.repository.components.ComponentsRepository
import no.norsatix.tienda.data.repository.configuration.ConfigurationRepository
import no.norsatix.tienda.data.repository.orders.OrdersRepository
import no.norsatix.tienda.data.repository.product.BarCodeRepository
import no.norsatix.tienda.data.repository.product.ProductRepository
import no.norsatix.tienda.data.repository.recipe.RecipeRepository
import no.norsatix.tienda.data.repository.shoplist.ListMode
import no.norsatix.tienda.data.repository.shoplist.ShopListRepository
import no.norsatix.tienda.data.repository.survey.PostShoppingSurveyRepository
import no.norsatix.tienda.data.repository.user.ProfileUseCase
import no.norsatix.tienda.data.repository.user.SharedPreferenceHelper
import no.norsatix.tienda.data.repository.user.UserRepository
import no.norsatix.tienda.data.usecase.address.DeliveryAddressDetailUseCase
import no.norsatix.tienda.data.usecase.address.DeliveryAddressListUseCase
import no.norsatix.tienda.data.usecase.address.DeliveryOptionsUseCase
import no.norsatix.tienda.data.usecase.address.DoorstepWizardUseCase
import no.norsatix.tienda.data.usecase.base.BlockUseCase
import no.norsatix.tienda.data.usecase.bottledeposits.BottleDepositsUseCase
import no.norsatix.tienda.data.usecase.campaign.CampaignUseCase
import no.norsatix.tienda.data.usecase.campaign.SanityUseCase
import no.norsatix.tienda.data.usecase.cart.ValidationUseCase
import no.norsatix.tienda.data.usecase.category.CategoryAndProductUseCase
import no.norsatix.tienda.data.usecase.category.CategoryListUseCase
import no.norsatix.tienda.data.usecase.checkout.CheckoutRecommendationsUseCase
import no.norsatix.tienda.data.usecase.complaints.ComplaintUseCase
import no.norsatix.tienda.data.usecase.configuration.LanguagePickerUseCase
import no.norsatix.tienda.data.usecase.configuration.ShowNotificationPermissionUseCase
import no.norsatix.tienda.data.usecase.countryOfOrigin.CountryOfOriginUseCase
import no.norsatix.tienda.data.usecase.foryou.ForYouUseCase
import no.norsatix.tienda.data.usecase.giftcard.ActivateGiftCardUseCase
import no.norsatix.tienda.data.usecase.home.HomeUseCase
import no.norsatix.tienda.data.usecase.lastorder.LastOrderUseCase
import no.norsatix.tienda.data.usecase.list.BuyableListUseCase
import no.norsatix.tienda.data.usecase.list.ListToDinnerImporterUseCase
import no.norsatix.tienda.data.usecase.notifications.NotificationsUseCase
import no.norsatix.tienda.data.usecase.onboarding.OnboardingUseCase
import no.norsatix.tienda.data.usecase.orderList.OrderListUseCase
import no.norsatix.tienda.data.usecase.payment.PaymentsProfileUseCase
import no.norsatix.tienda.data.usecase.perks.DebugPerksUseCase
import no.norsatix.tienda.data.usecase.recipe.RecipeListUseCase
import no.norsatix.tienda.data.usecase.removeorderitems.RemoveItemsUseCase
import no.norsatix.tienda.data.usecase.sectionlisting.SectionListingUseCase
import no.norsatix.tienda.data.usecase.signup.SignUpUseCase
import no.norsatix.tienda.data.usecase.slotpicker.CancelSlotReservationUseCase
import no.norsatix.tienda.data.usecase.slotpicker.MockNextWeekSlotReservationUseCase
import no.norsatix.tienda.data.usecase.slotpicker.MockReserveDeliverySlotUseCase
import no.norsatix.tienda.data.usecase.slotpicker.MockSlotPickerOnboardingUseCase
import no.norsatix.tienda.data.usecase.slotpicker.NextWeekSlotReservationUseCase
import no.norsatix.tienda.data.usecase.slotpicker.ReserveDeliverySlotUseCase
import no.norsatix.tienda.data.usecase.slotpicker.SlotPickerOnboardingUseCase
import no.norsatix.tienda.data.usecase.support.CustomerSupportConfigUseCase
import no.norsatix.tienda.data.usecase.survey.MockSignupSurveyUseCase
import no.norsatix.tienda.data.usecase.survey.SignupSurveyUseCase
import no.norsatix.tienda.data.usecase.user.PasswordResetUseCase
import no.norsatix.tienda.feature.address.viewmodel.DeliveryAddressListViewModel
import no.norsatix.tienda.feature.address.viewmodel.DeliveryAddressViewModel
import no.norsatix.tienda.feature.address.viewmodel.DeliveryOptionsViewModel
import no.norsatix.tienda.feature.address.viewmodel.DoorstepWizardViewModel
import no.norsatix.tienda.feature.authentication.vm.PasswordResetViewModel
import no.norsatix.tienda.feature.authentication.vm.SignUpViewModel
import no.norsatix.tienda.feature.authentication.vm.UserLoginViewModel
import no.norsatix.tienda.feature.bottleDeposits.vm.BottleDepositsViewModel
import no.norsatix.tienda.feature.campaign.CampaignViewModel
import no.norsatix.tienda.feature.campaign.SanityViewModel
import no.norsatix.tienda.feature.cart.CartViewModel
import no.norsatix.tienda.feature.cart.coupon.CouponUseCase
import no.norsatix.tienda.feature.cart.coupon.CouponViewModel
import no.norsatix.tienda.feature.cart.group.CartGroupViewModel
import no.norsatix.tienda.feature.cart.unavailableProducts.UnavailableProductsUseCase
import no.norsatix.tienda.feature.cart.unavailableProducts.UnavailableProductsViewModel
import no.norsatix.tienda.feature.checkout.CheckoutRecommendationsViewModel
import no.norsatix.tienda.feature.commerciallist.viewmodel.CommercialListDetailViewModel
import no.norsatix.tienda.feature.configuration.LanguagePickerViewModel
import no.norsatix.tienda.feature.countryOfOrigin.CountryOfOriginViewModel
import no.norsatix.tienda.feature.debug.design.feature.complaint.ComplaintImagePreviewViewModel
import no.norsatix.tienda.feature.debug.design.feature.lastorder.LastOrderPreviewViewModel
import no.norsatix.tienda.feature.debug.design.feature.survey.MockSurveyRepository
import no.norsatix.tienda.feature.featureflag.FeatureFlagSettingViewModel
import no.norsatix.tienda.feature.foryou.ForYouViewModel
import no.norsatix.tienda.feature.giftcard.ActivateGiftCardViewModel
import no.norsatix.tienda.feature.home.HomeComponentViewModel
import no.norsatix.tienda.feature.lastorder.LastOrderViewModel
import no.norsatix.tienda.feature.loyalty.PerksViewModel
import no.norsatix.tienda.feature.loyalty.ui.LoyaltyScreenDebugPreview
import no.norsatix.tienda.feature.notifications.NotificationsViewModel
import no.norsatix.tienda.feature.notifications.permission.NotificationPermissionViewModel
import no.norsatix.tienda.feature.onboarding.OnboardingController
import no.norsatix.tienda.feature.onboarding.OnboardingViewModel
import no.norsatix.tienda.feature.orderDetails.OrderDetailsUseCase
import no.norsatix.tienda.feature.orderDetails.OrderDetailsViewModel
import no.norsatix.tienda.feature.orderDetails.complaints.SelectComplaintItemsViewModel
import no.norsatix.tienda.feature.orderDetails.complaints.SelectComplaintReasonsViewModel
import no.norsatix.tienda.feature.orderDetails.complaints.SelectRefundOptionsViewModel
import no.norsatix.tienda.feature.orderDetails.removeItems.RemoveItemsViewModel
import no.norsatix.tienda.feature.orders.OrdersListViewModel
import no.norsatix.tienda.feature.paymentsProfile.PaymentsProfileViewModel
import no.norsatix.tienda.feature.products.barcode.BarcodeScanViewModel
import no.norsatix.tienda.feature.products.category.CategoryAndProductViewModel
import no.norsatix.tienda.feature.products.category.CategoryListViewModel
import no.norsatix.tienda.feature.products.changeproduct.ChangeProductResultViewModel
import no.norsatix.tienda.feature.products.changeproduct.ChangeProductUseCase
import no.norsatix.tienda.feature.products.changeproduct.ChangeProductViewModel
import no.norsatix.tienda.feature.products.detail.viewmodel.ProductDetailViewModel
import no.norsatix.tienda.feature.products.discount.DiscountUseCase
import no.norsatix.tienda.feature.products.discount.DiscountViewModel
import no.norsatix.tienda.feature.products.filter.FilterHelper
import no.norsatix.tienda.feature.products.filter.filterandsort.FilterAndSortUseCase
import no.norsatix.tienda.feature.products.filter.filterandsort.FilterAndSortViewModel
import no.norsatix.tienda.feature.products.sectionlisting.SectionListingViewModel
import no.norsatix.tienda.feature.profile.ProfileViewModel
import no.norsatix.tienda.feature.profile.account.AccountViewModel
import no.norsatix.tienda.feature.profile.preferences.PreferencesViewModel
import no.norsatix.tienda.feature.recipe.allrecipes.AllRecipesUseCase
import no.norsatix.tienda.feature.recipe.allrecipes.AllRecipesViewModel
import no.norsatix.tienda.feature.recipe.detail.RecipeDetailViewModel
import no.norsatix.tienda.feature.recipe.dinnerBank.DinnerBankUseCase
import no.norsatix.tienda.feature.recipe.dinnerBank.DinnerBankViewModel
import no.norsatix.tienda.feature.recipe.dinnerBuilder.DinnerBuilderRepository
import no.norsatix.tienda.feature.recipe.dinnerBuilder.DinnerBuilderUseCase
import no.norsatix.tienda.feature.recipe.dinnerBuilder.DinnerBuilderViewModel
import no.norsatix.tienda.feature.recipe.inspiration.RecipeInspirationUseCase
import no.norsatix.tienda.feature.recipe.inspiration.RecipeInspirationViewModel
import no.norsatix.tienda.feature.recipe.list.RecipeListViewModel
import no.norsatix.tienda.feature.recipe.orderedDinners.OrderedDinnersUseCase
import no.norsatix.tienda.feature.recipe.orderedDinners.OrderedDinnersViewModel
import no.norsatix.tienda.feature.recurringSlotReservation.CancelRecurringDeliveryViewModel
import no.norsatix.tienda.feature.recurringSlotReservation.RecurringSlotFormViewModel
import no.norsatix.tienda.feature.recurringSlotReservation.RecurringSlotPickerViewModel
import no.norsatix.tienda.feature.recurringSlotReservation.RecurringSlotReceiptViewModel
import no.norsatix.tienda.feature.recurringSlotReservation.RecurringSlotUseCase
import no.norsatix.tienda.feature.referral.ReferralsViewModel
import no.norsatix.tienda.feature.search.product.ProductSearchViewModel
import no.norsatix.tienda.feature.shoplist.viewmodel.ListToDinnerImporterViewModel
import no.norsatix.tienda.feature.shoplist.viewmodel.ShopListAddToViewModel
import no.norsatix.tienda.feature.shoplist.viewmodel.ShopListDetailViewModel
import no.norsatix.tienda.feature.shoplist.viewmodel.ShopListProductDetailViewModel
import no.norsatix.tienda.feature.shoplist.viewmodel.ShopListSearchViewModel
import no.norsatix.tienda.feature.shoplist.viewmodel.ShopListViewModel
import no.norsatix.tienda.feature.shoplist.viewmodel.ShopModifyViewModel
import no.norsatix.tienda.feature.slotReservation.CancelSlotReservationViewModel
import no.norsatix.tienda.feature.slotReservation.NextWeekSlotReservationViewModel
import no.norsatix.tienda.feature.slotReservation.model.BottomSheetType
import no.norsatix.tienda.feature.slotpicker.SlotPickerOnboardingViewModel
import no.norsatix.tienda.feature.support.CustomerSupportOpenerViewModel
import no.norsatix.tienda.feature.survey.postshopping.PostShoppingSurveyViewModel
import no.norsatix.tienda.feature.survey.signup.SignupSurveyViewModel
import no.norsatix.tienda.feature.webview.WebviewPushViewModel
import no.norsatix.tienda.feature.webview.WebviewViewModel

/** The app's event flow (eventModule's single). */
private typealias AppEventFlow = MutableSharedFlow<Any>

/**
 * Koin's module() creates the Module and immediately invokes defineViewModelModuleBody with it, so
 * every definition below is registered once, when this top-level val is first initialised, and not
 * on each resolution.
 */
val viewModelModule: Module = module(moduleDeclaration = ::defineViewModelModuleBody);

/**
 * Gets the Module under construction as registry and repeats one pattern per ViewModel: build a
 * BeanDefinition, pass it with registry to ModuleRegistration.registerFactory, and wrap the result
 * in KoinDefinition. None of the KoinDefinition wrappers is kept, and onOptions is the only call
 * ever made on them. Definitions whose lambda names its second argument params read creation
 * parameters by index. Those that ignore it with an underscore take all their inputs from the
 * scope.
 */
private fun defineViewModelModuleBody(registry: Module) {
  // The first definitions, up to definition39, share this local. From definition40 on, each
  // definition fetches its scope qualifier through
  // QualifierCatalog.companion.getRootScopeQualifier() instead.
  val rootQualifier = QualifierCatalog.rootScopeQualifier;
  // The BeanDefinition arguments are the scope qualifier, the primary type, a null qualifier
  // (unnamed binding), the creation lambda, Kind.Factory and no secondary types. The lambda
  // ignores creation parameters and makes twelve scope lookups in constructor order.
  // AppEventFlow::class resolves through the typealias to MutableSharedFlow::class, so that lookup
  // is keyed by the flow class alone, whatever its element type.
  val definition = BeanDefinition(
    rootQualifier,
    MainActivityViewModel::class,
    null,
    { scope, _ ->
      MainActivityViewModel(
        scope.get(Application::class, null, null),
        scope.get(ConfigurationRepository::class, null, null),
        scope.get(TiendaDeeplinkHandler::class, null, null),
        scope.get(AnalyticsHelper::class, null, null),
        scope.get(UserRepository::class, null, null),
        scope.get(UserStatusListener::class, null, null),
        scope.get(AppEventFlow::class, null, null),
        scope.get(DeepLinker::class, null, null),
        scope.get(CartService::class, null, null),
        scope.get(ResourceHelper::class, null, null),
        scope.get(DarkModeHelper::class, null, null),
        scope.get(SharedPreferenceHelper::class, null, null)
      )
    },
    Kind.Factory,
    emptyList()
  );
  // The registration result is wrapped in KoinDefinition without applyOptions here. Some later
  // definitions apply their options, and others, like this one, do not.
  KoinDefinition(registry, ModuleRegistration.registerFactory(definition, registry));
  // A Factory with no creation parameters. Besides the shared helpers it needs a
  // ShowNotificationPermissionUseCase and an OnboardingController binding, and all eight arguments
  // come from the scope.
  val definition1 = BeanDefinition(
    rootQualifier,
    HomeComponentViewModel::class,
    null,
    { scope, _ ->
      HomeComponentViewModel(
        scope.get(HomeUseCase::class, null, null),
        scope.get(ConfigurationRepository::class, null, null),
        scope.get(CartService::class, null, null),
        scope.get(AppEventFlow::class, null, null),
        scope.get(AnalyticsHelper::class, null, null),
        scope.get(ResourceHelper::class, null, null),
        scope.get(ShowNotificationPermissionUseCase::class, null, null),
        scope.get(OnboardingController::class, null, null)
      )
    },
    Kind.Factory,
    emptyList()
  );
  // Registration is wrapped the same way as for MainActivityViewModel, with no onOptions call.
  KoinDefinition(registry, ModuleRegistration.registerFactory(definition1, registry));
  // Has no dependencies at all: both lambda arguments are ignored. Kind.Factory still means each
  // request constructs a fresh WebviewPushViewModel rather than sharing one.
  val definition2 = BeanDefinition(
    rootQualifier,
    WebviewPushViewModel::class,
    null,
    { _, _ -> WebviewPushViewModel() },
    Kind.Factory,
    emptyList()
  );
  KoinDefinition(registry, ModuleRegistration.registerFactory(definition2, registry));
  // The last argument, ProductParam, is asked of the scope by type, not read from params by index.
  // So whatever requests this ViewModel must make a ProductParam resolvable in that scope. The
  // same pattern is used for RecipeList, RecipeDetail, CategoryListParam and SectionListingParam
  // below.
  val definition3 = BeanDefinition(
    rootQualifier,
    ProductDetailViewModel::class,
    null,
    { scope, _ ->
      ProductDetailViewModel(
        scope.get(ProductRepository::class, null, null),
        scope.get(ChangeCartAmountService::class, null, null),
        scope.get(ConfigurationRepository::class, null, null),
        scope.get(ResourceHelper::class, null, null),
        scope.get(DeepLinker::class, null, null),
        scope.get(AppEventFlow::class, null, null),
        scope.get(SharedPreferenceHelper::class, null, null),
        scope.get(ProductParam::class, null, null)
      )
    },
    Kind.Factory,
    emptyList()
  );
  KoinDefinition(registry, ModuleRegistration.registerFactory(definition3, registry));
  // Takes no arguments. ChangeProductViewModel further down, by contrast, needs a
  // ProductToBeChanged creation parameter.
  val definition4 = BeanDefinition(
    rootQualifier,
    ChangeProductResultViewModel::class,
    null,
    { _, _ -> ChangeProductResultViewModel() },
    Kind.Factory,
    emptyList()
  );
  KoinDefinition(registry, ModuleRegistration.registerFactory(definition4, registry));
  // Three lookups: the use case, the resource helper and the RecipeList navigation model, which is
  // resolved by type through the scope like ProductParam above.
  val definition5 = BeanDefinition(
    rootQualifier,
    RecipeListViewModel::class,
    null,
    { scope, _ ->
      RecipeListViewModel(
        scope.get(RecipeListUseCase::class, null, null),
        scope.get(ResourceHelper::class, null, null),
        scope.get(RecipeList::class, null, null)
      )
    },
    Kind.Factory,
    emptyList()
  );
  KoinDefinition(registry, ModuleRegistration.registerFactory(definition5, registry));
  // Six lookups with no creation parameters. The RecipeDetail model comes last and is resolved
  // from the scope by type.
  val definition6 = BeanDefinition(
    rootQualifier,
    RecipeDetailViewModel::class,
    null,
    { scope, _ ->
      RecipeDetailViewModel(
        scope.get(RecipeRepository::class, null, null),
        scope.get(CartService::class, null, null),
        scope.get(AppEventFlow::class, null, null),
        scope.get(DeepLinker::class, null, null),
        scope.get(RecipeLikeRepository::class, null, null),
        scope.get(RecipeDetail::class, null, null)
      )
    },
    Kind.Factory,
    emptyList()
  );
  KoinDefinition(registry, ModuleRegistration.registerFactory(definition6, registry));
  // Six scope lookups. The barcode work goes through BarCodeRepository, and cart changes through
  // CartService.
  val definition7 = BeanDefinition(
    rootQualifier,
    BarcodeScanViewModel::class,
    null,
    { scope, _ ->
      BarcodeScanViewModel(
        scope.get(BarCodeRepository::class, null, null),
        scope.get(DeepLinker::class, null, null),
        scope.get(CartService::class, null, null),
        scope.get(SharedPreferenceHelper::class, null, null),
        scope.get(AppEventFlow::class, null, null),
        scope.get(ResourceHelper::class, null, null)
      )
    },
    Kind.Factory,
    emptyList()
  );
  KoinDefinition(registry, ModuleRegistration.registerFactory(definition7, registry));
  // Eight scope lookups. ValidationUseCase is also requested by UnavailableProductsViewModel
  // below, but both use unqualified lookups, so each gets whatever the scope returns for that
  // type.
  val definition8 = BeanDefinition(
    rootQualifier,
    CartViewModel::class,
    null,
    { scope, _ ->
      CartViewModel(
        scope.get(CartService::class, null, null),
        scope.get(ConfigurationRepository::class, null, null),
        scope.get(ResourceHelper::class, null, null),
        scope.get(SharedPreferenceHelper::class, null, null),
        scope.get(AppEventFlow::class, null, null),
        scope.get(AnalyticsHelper::class, null, null),
        scope.get(ValidationUseCase::class, null, null),
        scope.get(DeepLinker::class, null, null)
      )
    },
    Kind.Factory,
    emptyList()
  );
  KoinDefinition(registry, ModuleRegistration.registerFactory(definition8, registry));
  // Six lookups. The argument order differs from CartViewModel's even though many of the types are
  // the same, so a constructor change must be matched position by position here.
  val definition9 = BeanDefinition(
    rootQualifier,
    UnavailableProductsViewModel::class,
    null,
    { scope, _ ->
      UnavailableProductsViewModel(
        scope.get(UnavailableProductsUseCase::class, null, null),
        scope.get(AppEventFlow::class, null, null),
        scope.get(ResourceHelper::class, null, null),
        scope.get(ConfigurationRepository::class, null, null),
        scope.get(AnalyticsHelper::class, null, null),
        scope.get(ValidationUseCase::class, null, null)
      )
    },
    Kind.Factory,
    emptyList()
  );
  KoinDefinition(registry, ModuleRegistration.registerFactory(definition9, registry));
  // CategoryListParam is the second constructor argument and is resolved by type from the scope,
  // not taken from params.
  val definition10 = BeanDefinition(
    rootQualifier,
    CategoryListViewModel::class,
    null,
    { scope, _ ->
      CategoryListViewModel(
        scope.get(CategoryListUseCase::class, null, null),
        scope.get(CategoryListParam::class, null, null),
        scope.get(ImageLoader::class, null, null),
        scope.get(ResourceHelper::class, null, null)
      )
    },
    Kind.Factory,
    emptyList()
  );
  KoinDefinition(registry, ModuleRegistration.registerFactory(definition10, registry));
  // Needs no navigation model. All five arguments are services, starting with ImageLoader.
  val definition11 = BeanDefinition(
    rootQualifier,
    CategoryAndProductViewModel::class,
    null,
    { scope, _ ->
      CategoryAndProductViewModel(
        scope.get(ImageLoader::class, null, null),
        scope.get(CategoryAndProductUseCase::class, null, null),
        scope.get(ConfigurationRepository::class, null, null),
        scope.get(ResourceHelper::class, null, null),
        scope.get(AnalyticsHelper::class, null, null)
      )
    },
    Kind.Factory,
    emptyList()
  );
  KoinDefinition(registry, ModuleRegistration.registerFactory(definition11, registry));
  // Single dependency: it is built only from the FeatureManager binding.
  val definition12 = BeanDefinition(
    rootQualifier,
    FeatureFlagSettingViewModel::class,
    null,
    { scope, _ ->
      FeatureFlagSettingViewModel(
        scope.get(FeatureManager::class, null, null)
      )
    },
    Kind.Factory,
    emptyList()
  );
  KoinDefinition(registry, ModuleRegistration.registerFactory(definition12, registry));
  // Two lookups, the user repository and the event flow.
  val definition13 = BeanDefinition(
    rootQualifier,
    UserLoginViewModel::class,
    null,
    { scope, _ ->
      UserLoginViewModel(
        scope.get(UserRepository::class, null, null),
        scope.get(AppEventFlow::class, null, null)
      )
    },
    Kind.Factory,
    emptyList()
  );
  KoinDefinition(registry, ModuleRegistration.registerFactory(definition13, registry));
  // The event flow is the first constructor argument here, unlike most ViewModels in this module,
  // where it comes later.
  val definition14 = BeanDefinition(
    rootQualifier,
    ProfileViewModel::class,
    null,
    { scope, _ ->
      ProfileViewModel(
        scope.get(AppEventFlow::class, null, null),
        scope.get(ProfileUseCase::class, null, null),
        scope.get(ResourceHelper::class, null, null),
        scope.get(ConfigurationRepository::class, null, null),
        scope.get(AnalyticsHelper::class, null, null)
      )
    },
    Kind.Factory,
    emptyList()
  );
  KoinDefinition(registry, ModuleRegistration.registerFactory(definition14, registry));
  // The leading Boolean is requested from the scope by type, while later definitions read their
  // Booleans with params.elementAt. Here the value must therefore be resolvable as a Boolean in
  // the requesting scope.
  val definition15 = BeanDefinition(
    rootQualifier,
    AccountViewModel::class,
    null,
    { scope, _ ->
      AccountViewModel(
        scope.get(Boolean::class, null, null),
        scope.get(ConfigurationRepository::class, null, null),
        scope.get(AppEventFlow::class, null, null),
        scope.get(ResourceHelper::class, null, null)
      )
    },
    Kind.Factory,
    emptyList()
  );
  KoinDefinition(registry, ModuleRegistration.registerFactory(definition15, registry));
  // Uses the same Boolean-by-type lookup as AccountViewModel, followed by the user repository and
  // the resource helper.
  val definition16 = BeanDefinition(
    rootQualifier,
    PreferencesViewModel::class,
    null,
    { scope, _ ->
      PreferencesViewModel(
        scope.get(Boolean::class, null, null),
        scope.get(UserRepository::class, null, null),
        scope.get(ResourceHelper::class, null, null)
      )
    },
    Kind.Factory,
    emptyList()
  );
  KoinDefinition(registry, ModuleRegistration.registerFactory(definition16, registry));
  // Two lookups, the notifications use case and the resource helper.
  val definition17 = BeanDefinition(
    rootQualifier,
    NotificationsViewModel::class,
    null,
    { scope, _ ->
      NotificationsViewModel(
        scope.get(NotificationsUseCase::class, null, null),
        scope.get(ResourceHelper::class, null, null)
      )
    },
    Kind.Factory,
    emptyList()
  );
  KoinDefinition(registry, ModuleRegistration.registerFactory(definition17, registry));
  // Built from the user repository and the resource helper only.
  val definition18 = BeanDefinition(
    rootQualifier,
    ReferralsViewModel::class,
    null,
    { scope, _ ->
      ReferralsViewModel(
        scope.get(UserRepository::class, null, null),
        scope.get(ResourceHelper::class, null, null)
      )
    },
    Kind.Factory,
    emptyList()
  );
  KoinDefinition(registry, ModuleRegistration.registerFactory(definition18, registry));
  // Needs only CartService and AnalyticsHelper, in that order.
  val definition19 = BeanDefinition(
    rootQualifier,
    CartGroupViewModel::class,
    null,
    { scope, _ ->
      CartGroupViewModel(
        scope.get(CartService::class, null, null),
        scope.get(AnalyticsHelper::class, null, null)
      )
    },
    Kind.Factory,
    emptyList()
  );
  KoinDefinition(registry, ModuleRegistration.registerFactory(definition19, registry));
  // Three lookups. The DeliveryOptionsUseCase type is also requested by WebviewViewModel further
  // down.
  val definition20 = BeanDefinition(
    rootQualifier,
    DeliveryOptionsViewModel::class,
    null,
    { scope, _ ->
      DeliveryOptionsViewModel(
        scope.get(DeliveryOptionsUseCase::class, null, null),
        scope.get(AppEventFlow::class, null, null),
        scope.get(ResourceHelper::class, null, null)
      )
    },
    Kind.Factory,
    emptyList()
  );
  KoinDefinition(registry, ModuleRegistration.registerFactory(definition20, registry));
  // Two lookups: the address list use case and the event flow.
  val definition21 = BeanDefinition(
    rootQualifier,
    DeliveryAddressListViewModel::class,
    null,
    { scope, _ ->
      DeliveryAddressListViewModel(
        scope.get(DeliveryAddressListUseCase::class, null, null),
        scope.get(AppEventFlow::class, null, null)
      )
    },
    Kind.Factory,
    emptyList()
  );
  KoinDefinition(registry, ModuleRegistration.registerFactory(definition21, registry));
  // The SectionListingParam navigation model comes first and is resolved by type, ahead of the use
  // case.
  val definition22 = BeanDefinition(
    rootQualifier,
    SectionListingViewModel::class,
    null,
    { scope, _ ->
      SectionListingViewModel(
        scope.get(SectionListingParam::class, null, null),
        scope.get(SectionListingUseCase::class, null, null),
        scope.get(AppEventFlow::class, null, null),
        scope.get(ResourceHelper::class, null, null)
      )
    },
    Kind.Factory,
    emptyList()
  );
  KoinDefinition(registry, ModuleRegistration.registerFactory(definition22, registry));
  // Built from the onboarding use case and the analytics helper only.
  val definition23 = BeanDefinition(
    rootQualifier,
    OnboardingViewModel::class,
    null,
    { scope, _ ->
      OnboardingViewModel(
        scope.get(OnboardingUseCase::class, null, null),
        scope.get(AnalyticsHelper::class, null, null)
      )
    },
    Kind.Factory,
    emptyList()
  );
  KoinDefinition(registry, ModuleRegistration.registerFactory(definition23, registry));
  // Its single argument is the SharedPreferenceHelper binding.
  val definition24 = BeanDefinition(
    rootQualifier,
    NotificationPermissionViewModel::class,
    null,
    { scope, _ ->
      NotificationPermissionViewModel(
        scope.get(SharedPreferenceHelper::class, null, null)
      )
    },
    Kind.Factory,
    emptyList()
  );
  KoinDefinition(registry, ModuleRegistration.registerFactory(definition24, registry));
  // Two lookups. OrderListUseCase is also the only dependency of LastOrderPreviewViewModel below.
  val definition25 = BeanDefinition(
    rootQualifier,
    OrdersListViewModel::class,
    null,
    { scope, _ ->
      OrdersListViewModel(
        scope.get(OrderListUseCase::class, null, null),
        scope.get(ResourceHelper::class, null, null)
      )
    },
    Kind.Factory,
    emptyList()
  );
  KoinDefinition(registry, ModuleRegistration.registerFactory(definition25, registry));
  // OrderDetailsUseCase is resolved here without parameters. SelectComplaintItemsViewModel and
  // SelectComplaintReasonsViewModel request the same type the same way.
  val definition26 = BeanDefinition(
    rootQualifier,
    OrderDetailsViewModel::class,
    null,
    { scope, _ ->
      OrderDetailsViewModel(
        scope.get(OrderDetailsUseCase::class, null, null),
        scope.get(ResourceHelper::class, null, null),
        scope.get(AppEventFlow::class, null, null)
      )
    },
    Kind.Factory,
    emptyList()
  );
  KoinDefinition(registry, ModuleRegistration.registerFactory(definition26, registry));
  // Three lookups. CouponUseCase is imported from the cart feature package rather than the data
  // layer.
  val definition27 = BeanDefinition(
    rootQualifier,
    CouponViewModel::class,
    null,
    { scope, _ ->
      CouponViewModel(
        scope.get(CouponUseCase::class, null, null),
        scope.get(ResourceHelper::class, null, null),
        scope.get(AnalyticsHelper::class, null, null)
      )
    },
    Kind.Factory,
    emptyList()
  );
  KoinDefinition(registry, ModuleRegistration.registerFactory(definition27, registry));
  // Constructor arguments are identical to the PaymentsProfileViewModel definition registered
  // again as definition65 further down.
  val definition28 = BeanDefinition(
    rootQualifier,
    PaymentsProfileViewModel::class,
    null,
    { scope, _ ->
      PaymentsProfileViewModel(
        scope.get(PaymentsProfileUseCase::class, null, null),
        scope.get(ResourceHelper::class, null, null)
      )
    },
    Kind.Factory,
    emptyList()
  );
  KoinDefinition(registry, ModuleRegistration.registerFactory(definition28, registry));
  // Single dependency, the BottleDepositsUseCase binding.
  val definition29 = BeanDefinition(
    rootQualifier,
    BottleDepositsViewModel::class,
    null,
    { scope, _ ->
      BottleDepositsViewModel(
        scope.get(BottleDepositsUseCase::class, null, null)
      )
    },
    Kind.Factory,
    emptyList()
  );
  KoinDefinition(registry, ModuleRegistration.registerFactory(definition29, registry));
  // Same three argument types and order as OrderDetailsViewModel: the use case, the resource
  // helper, then the event flow.
  val definition30 = BeanDefinition(
    rootQualifier,
    SelectComplaintItemsViewModel::class,
    null,
    { scope, _ ->
      SelectComplaintItemsViewModel(
        scope.get(OrderDetailsUseCase::class, null, null),
        scope.get(ResourceHelper::class, null, null),
        scope.get(AppEventFlow::class, null, null)
      )
    },
    Kind.Factory,
    emptyList()
  );
  KoinDefinition(registry, ModuleRegistration.registerFactory(definition30, registry));
  // Built only from the CustomerSupportConfigUseCase binding.
  val definition31 = BeanDefinition(
    rootQualifier,
    CustomerSupportOpenerViewModel::class,
    null,
    { scope, _ ->
      CustomerSupportOpenerViewModel(
        scope.get(CustomerSupportConfigUseCase::class, null, null)
      )
    },
    Kind.Factory,
    emptyList()
  );
  KoinDefinition(registry, ModuleRegistration.registerFactory(definition31, registry));
  // Four lookups, with the event flow last.
  val definition32 = BeanDefinition(
    rootQualifier,
    CheckoutRecommendationsViewModel::class,
    null,
    { scope, _ ->
      CheckoutRecommendationsViewModel(
        scope.get(CheckoutRecommendationsUseCase::class, null, null),
        scope.get(ConfigurationRepository::class, null, null),
        scope.get(ResourceHelper::class, null, null),
        scope.get(AppEventFlow::class, null, null)
      )
    },
    Kind.Factory,
    emptyList()
  );
  KoinDefinition(registry, ModuleRegistration.registerFactory(definition32, registry));
  // Takes OrderListUseCase with no order id. LastOrderViewModel below, by contrast, needs an
  // orderId creation parameter.
  val definition33 = BeanDefinition(
    rootQualifier,
    LastOrderPreviewViewModel::class,
    null,
    { scope, _ ->
      LastOrderPreviewViewModel(
        scope.get(OrderListUseCase::class, null, null)
      )
    },
    Kind.Factory,
    emptyList()
  );
  KoinDefinition(registry, ModuleRegistration.registerFactory(definition33, registry));
  // A parameterless RemoveItemsViewModel definition: the use case is resolved with no
  // parametersOf. The later RemoveItemsViewModel definition (definition72) instead forwards an
  // orderId.
  val definition34 = BeanDefinition(
    rootQualifier,
    RemoveItemsViewModel::class,
    null,
    { scope, _ ->
      RemoveItemsViewModel(
        scope.get(RemoveItemsUseCase::class, null, null)
      )
    },
    Kind.Factory,
    emptyList()
  );
  KoinDefinition(registry, ModuleRegistration.registerFactory(definition34, registry));
  // ComplaintUseCase is resolved without parameters here. ComplaintImagePreviewViewModel passes
  // fixed parameters for the same type.
  val definition35 = BeanDefinition(
    rootQualifier,
    SelectRefundOptionsViewModel::class,
    null,
    { scope, _ ->
      SelectRefundOptionsViewModel(
        scope.get(ComplaintUseCase::class, null, null),
        scope.get(ResourceHelper::class, null, null),
        scope.get(AppEventFlow::class, null, null)
      )
    },
    Kind.Factory,
    emptyList()
  );
  KoinDefinition(registry, ModuleRegistration.registerFactory(definition35, registry));
  // Two lookups, the use case and the analytics helper.
  val definition36 = BeanDefinition(
    rootQualifier,
    ForYouViewModel::class,
    null,
    { scope, _ ->
      ForYouViewModel(
        scope.get(ForYouUseCase::class, null, null),
        scope.get(AnalyticsHelper::class, null, null)
      )
    },
    Kind.Factory,
    emptyList()
  );
  KoinDefinition(registry, ModuleRegistration.registerFactory(definition36, registry));
  // Three lookups. RecurringSlotUseCase is also requested by RecurringSlotFormViewModel below.
  val definition37 = BeanDefinition(
    rootQualifier,
    RecurringSlotPickerViewModel::class,
    null,
    { scope, _ ->
      RecurringSlotPickerViewModel(
        scope.get(AppEventFlow::class, null, null),
        scope.get(RecurringSlotUseCase::class, null, null),
        scope.get(ResourceHelper::class, null, null)
      )
    },
    Kind.Factory,
    emptyList()
  );
  KoinDefinition(registry, ModuleRegistration.registerFactory(definition37, registry));
  // Depends on SlotReservationApi directly rather than on a use case, plus the event flow and the
  // resource helper.
  val definition38 = BeanDefinition(
    rootQualifier,
    CancelRecurringDeliveryViewModel::class,
    null,
    { scope, _ ->
      CancelRecurringDeliveryViewModel(
        scope.get(SlotReservationApi::class, null, null),
        scope.get(AppEventFlow::class, null, null),
        scope.get(ResourceHelper::class, null, null)
      )
    },
    Kind.Factory,
    emptyList()
  );
  KoinDefinition(registry, ModuleRegistration.registerFactory(definition38, registry));
  // The event flow is its only dependency.
  val definition39 = BeanDefinition(
    rootQualifier,
    RecurringSlotReceiptViewModel::class,
    null,
    { scope, _ ->
      RecurringSlotReceiptViewModel(
        scope.get(AppEventFlow::class, null, null)
      )
    },
    Kind.Factory,
    emptyList()
  );
  // onOptions() is called with no argument here. The same call follows definitions 40 through 43,
  // 64, 65 and 70, and no other registration.
  KoinDefinition(registry, ModuleRegistration.registerFactory(definition39, registry)).onOptions();
  // From this definition on, the scope qualifier is fetched through the companion on each
  // definition instead of reusing the rootQualifier local.
  val definition40 = BeanDefinition(
    QualifierCatalog.companion.getRootScopeQualifier(),
    CountryOfOriginViewModel::class,
    null,
    { scope, _ ->
      CountryOfOriginViewModel(
        scope.get(CountryOfOriginUseCase::class, null, null),
        scope.get(AppEventFlow::class, null, null)
      )
    },
    Kind.Factory,
    emptyList()
  );
  KoinDefinition(registry, ModuleRegistration.registerFactory(definition40, registry)).onOptions();
  // Seven scope lookups. DinnerBuilderRepository and RecipeLikeRepository are requested directly
  // rather than through a use case.
  val definition41 = BeanDefinition(
    QualifierCatalog.companion.getRootScopeQualifier(),
    DinnerBankViewModel::class,
    null,
    { scope, _ ->
      DinnerBankViewModel(
        scope.get(DinnerBankUseCase::class, null, null),
        scope.get(BuyableListUseCase::class, null, null),
        scope.get(DinnerBuilderRepository::class, null, null),
        scope.get(ResourceHelper::class, null, null),
        scope.get(ConfigurationRepository::class, null, null),
        scope.get(SharedPreferenceHelper::class, null, null),
        scope.get(RecipeLikeRepository::class, null, null)
      )
    },
    Kind.Factory,
    emptyList()
  );
  KoinDefinition(registry, ModuleRegistration.registerFactory(definition41, registry)).onOptions();
  // Four lookups. BuyableListUseCase is shared with the dinner bank, ordered dinners and shop list
  // ViewModels, among others.
  val definition42 = BeanDefinition(
    QualifierCatalog.companion.getRootScopeQualifier(),
    RecipeInspirationViewModel::class,
    null,
    { scope, _ ->
      RecipeInspirationViewModel(
        scope.get(RecipeInspirationUseCase::class, null, null),
        scope.get(SharedPreferenceHelper::class, null, null),
        scope.get(ResourceHelper::class, null, null),
        scope.get(BuyableListUseCase::class, null, null)
      )
    },
    Kind.Factory,
    emptyList()
  );
  KoinDefinition(registry, ModuleRegistration.registerFactory(definition42, registry)).onOptions();
  // Two lookups, the ordered dinners use case and BuyableListUseCase.
  val definition43 = BeanDefinition(
    QualifierCatalog.companion.getRootScopeQualifier(),
    OrderedDinnersViewModel::class,
    null,
    { scope, _ ->
      OrderedDinnersViewModel(
        scope.get(OrderedDinnersUseCase::class, null, null),
        scope.get(BuyableListUseCase::class, null, null)
      )
    },
    Kind.Factory,
    emptyList()
  );
  KoinDefinition(registry, ModuleRegistration.registerFactory(definition43, registry)).onOptions();
  // The first definition that reads creation parameters. The Boolean at index 0 is read before any
  // scope lookup and becomes the third constructor argument. For example, a request with
  // parametersOf(true) yields a form built with true.
  val definition44 = BeanDefinition(
    QualifierCatalog.companion.getRootScopeQualifier(),
    RecurringSlotFormViewModel::class,
    null,
    { scope, params ->
      val booleanValue: Boolean = params.elementAt(Boolean::class, 0);
      RecurringSlotFormViewModel(
        scope.get(AppEventFlow::class, null, null),
        scope.get(RecurringSlotUseCase::class, null, null),
        booleanValue,
        scope.get(ResourceHelper::class, null, null)
      )
    },
    Kind.Factory,
    emptyList()
  );
  KoinDefinition(registry, ModuleRegistration.registerFactory(definition44, registry));
  // Reads the String at index 0 as orderId. The ViewModel itself never receives it; only the use
  // case does.
  val definition45 = BeanDefinition(
    QualifierCatalog.companion.getRootScopeQualifier(),
    LastOrderViewModel::class,
    null,
    { scope, params ->
      val orderId: String = params.elementAt(String::class, 0);
      // The third argument of scope.get is a lambda that supplies creation parameters to the
      // LastOrderUseCase definition. The orderId therefore travels one level down, and that
      // definition must read a String at its own index 0.
      val lastOrderUseCase: LastOrderUseCase =
        scope.get(LastOrderUseCase::class, null, { parametersOf(orderId) });
      LastOrderViewModel(lastOrderUseCase)
    },
    Kind.Factory,
    emptyList()
  );
  KoinDefinition(registry, ModuleRegistration.registerFactory(definition45, registry));
  // Reads a ProductToBeChanged at index 0 and passes it directly as the last constructor argument.
  // The use case is resolved without parameters.
  val definition46 = BeanDefinition(
    QualifierCatalog.companion.getRootScopeQualifier(),
    ChangeProductViewModel::class,
    null,
    { scope, params ->
      val changed: ProductToBeChanged = params.elementAt(ProductToBeChanged::class, 0);
      ChangeProductViewModel(
        scope.get(ChangeProductUseCase::class, null, null),
        scope.get(ResourceHelper::class, null, null),
        changed
      )
    },
    Kind.Factory,
    emptyList()
  );
  KoinDefinition(registry, ModuleRegistration.registerFactory(definition46, registry));
  // Reads a single SearchParam at index 0, resolves eight services, and then unpacks four fields
  // of the param into separate constructor arguments.
  val definition47 = BeanDefinition(
    QualifierCatalog.companion.getRootScopeQualifier(),
    ProductSearchViewModel::class,
    null,
    { scope, params ->
      val param: SearchParam = params.elementAt(SearchParam::class, 0);
      val repository: ProductRepository = scope.get(ProductRepository::class, null, null);
      val service: ChangeCartAmountService = scope.get(ChangeCartAmountService::class, null, null);
      // Uses the FilterHelper bound under the qualifier named("Search"), not an unqualified one.
      // ShopListSearchViewModel asks for the same qualified binding.
      val filterHelper: FilterHelper = scope.get(FilterHelper::class, named("Search"), null);
      val analyticsHelper: AnalyticsHelper = scope.get(AnalyticsHelper::class, null, null);
      val loader: ImageLoader = scope.get(ImageLoader::class, null, null);
      val resourceHelper: ResourceHelper = scope.get(ResourceHelper::class, null, null);
      val sessionStore: AppEventFlow = scope.get(AppEventFlow::class, null, null);
      val linker: DeepLinker = scope.get(DeepLinker::class, null, null);
      // locationContext, type, amountType and dinnerListContext are copied out of param so that
      // the ViewModel receives the fields rather than the SearchParam object.
      val locationContext = param.locationContext;
      val type = param.type;
      val amountType = param.amountType;
      val dinnerListContext = param.dinnerListContext;
      // Constructor order differs from lookup order: filterHelper comes before service. Keep these
      // positions in sync with the ViewModel's signature.
      ProductSearchViewModel(
        repository, filterHelper, service, analyticsHelper, loader, resourceHelper, sessionStore, linker,
        locationContext, type, amountType, dinnerListContext
      )
    },
    Kind.Factory,
    emptyList()
  );
  KoinDefinition(registry, ModuleRegistration.registerFactory(definition47, registry));
  // Reads a Boolean at index 0. It is forwarded only to LanguagePickerUseCase through
  // parametersOf, and the ViewModel gets the use case and the resource helper.
  val definition48 = BeanDefinition(
    QualifierCatalog.companion.getRootScopeQualifier(),
    LanguagePickerViewModel::class,
    null,
    { scope, params ->
      val isFromWelcomeScreen: Boolean = params.elementAt(Boolean::class, 0);
      val languagePickerUseCase: LanguagePickerUseCase =
        scope.get(LanguagePickerUseCase::class, null, { parametersOf(isFromWelcomeScreen) });
      val resourceHelper: ResourceHelper = scope.get(ResourceHelper::class, null, null);
      LanguagePickerViewModel(languagePickerUseCase, resourceHelper)
    },
    Kind.Factory,
    emptyList()
  );
  KoinDefinition(registry, ModuleRegistration.registerFactory(definition48, registry));
  // Takes no creation parameters. Seven services are resolved first into locals and then passed in
  // a different order than they were fetched.
  val definition49 = BeanDefinition(
    QualifierCatalog.companion.getRootScopeQualifier(),
    ShopListViewModel::class,
    null,
    { scope, _ ->
      val sessionStore: AppEventFlow = scope.get(AppEventFlow::class, null, null);
      val loader: ImageLoader = scope.get(ImageLoader::class, null, null);
      val resourceHelper: ResourceHelper = scope.get(ResourceHelper::class, null, null);
      // This ViewModel always uses the ShopListRepository bound as named("PRODUCT"), unlike the
      // search and detail definitions, which pick the qualifier from a ListMode parameter.
      val repository: ShopListRepository = scope.get(ShopListRepository::class, named("PRODUCT"), null);
      val service: CartService = scope.get(CartService::class, null, null);
      val buyableListUseCase: BuyableListUseCase = scope.get(BuyableListUseCase::class, null, null);
      val configurationRepository: ConfigurationRepository = scope.get(ConfigurationRepository::class, null, null);
      ShopListViewModel(
        repository, resourceHelper, buyableListUseCase, configurationRepository, service, loader, sessionStore
      )
    },
    Kind.Factory,
    emptyList()
  );
  KoinDefinition(registry, ModuleRegistration.registerFactory(definition49, registry));
  // Parameter order here is listId (Int) at index 0 and mode (ListMode) at index 1.
  // ShopListDetailViewModel reads the same two values in the opposite order.
  val definition50 = BeanDefinition(
    QualifierCatalog.companion.getRootScopeQualifier(),
    ShopListSearchViewModel::class,
    null,
    { scope, params ->
      val listId: Int = params.elementAt(Int::class, 0);
      val mode: ListMode = params.elementAt(ListMode::class, 1);
      // The repository qualifier is built from mode.name. For example, a mode whose name is
      // "PRODUCT" resolves the same repository that ShopListViewModel requests with its fixed
      // named("PRODUCT").
      val repository: ShopListRepository = scope.get(ShopListRepository::class, named(mode.name), null);
      val productRepository: ProductRepository = scope.get(ProductRepository::class, null, null);
      val filterHelper: FilterHelper = scope.get(FilterHelper::class, named("Search"), null);
      val loader: ImageLoader = scope.get(ImageLoader::class, null, null);
      val sessionStore: AppEventFlow = scope.get(AppEventFlow::class, null, null);
      val analyticsHelper: AnalyticsHelper = scope.get(AnalyticsHelper::class, null, null);
      val resourceHelper: ResourceHelper = scope.get(ResourceHelper::class, null, null);
      ShopListSearchViewModel(
        repository, productRepository, filterHelper, loader, sessionStore, listId, analyticsHelper, resourceHelper
      )
    },
    Kind.Factory,
    emptyList()
  );
  KoinDefinition(registry, ModuleRegistration.registerFactory(definition50, registry));
  // Reads mode at index 0 and listId at index 1, which is the reverse of ShopListSearchViewModel.
  // A requester must pass them as parametersOf(mode, listId) here.
  val definition51 = BeanDefinition(
    QualifierCatalog.companion.getRootScopeQualifier(),
    ShopListDetailViewModel::class,
    null,
    { scope, params ->
      val mode: ListMode = params.elementAt(ListMode::class, 0);
      val listId: Int = params.elementAt(Int::class, 1);
      val loader: ImageLoader = scope.get(ImageLoader::class, null, null);
      val repository: ShopListRepository = scope.get(ShopListRepository::class, named(mode.name), null);
      val service: ChangeCartAmountService = scope.get(ChangeCartAmountService::class, null, null);
      val resourceHelper: ResourceHelper = scope.get(ResourceHelper::class, null, null);
      // mode is used twice: to pick the repository qualifier and as the first constructor
      // argument.
      ShopListDetailViewModel(mode, loader, repository, service, listId, resourceHelper)
    },
    Kind.Factory,
    emptyList()
  );
  KoinDefinition(registry, ModuleRegistration.registerFactory(definition51, registry));
  // Reads the list id as an Int at index 0 and passes it last, after three scope lookups.
  val definition52 = BeanDefinition(
    QualifierCatalog.companion.getRootScopeQualifier(),
    CommercialListDetailViewModel::class,
    null,
    { scope, params ->
      val listId: Int = params.elementAt(Int::class, 0);
      CommercialListDetailViewModel(
        scope.get(ImageLoader::class, null, null),
        scope.get(CommercialListRepository::class, null, null),
        scope.get(ChangeCartAmountService::class, null, null),
        listId
      )
    },
    Kind.Factory,
    emptyList()
  );
  KoinDefinition(registry, ModuleRegistration.registerFactory(definition52, registry));
  // The Int at index 0 is the product id. The repository is always the named("PRODUCT") binding.
  val definition53 = BeanDefinition(
    QualifierCatalog.companion.getRootScopeQualifier(),
    ShopListAddToViewModel::class,
    null,
    { scope, params ->
      val productId: Int = params.elementAt(Int::class, 0);
      val sessionStore: AppEventFlow = scope.get(AppEventFlow::class, null, null);
      val repository: ShopListRepository = scope.get(ShopListRepository::class, named("PRODUCT"), null);
      val resourceHelper: ResourceHelper = scope.get(ResourceHelper::class, null, null);
      ShopListAddToViewModel(productId, sessionStore, repository, resourceHelper)
    },
    Kind.Factory,
    emptyList()
  );
  KoinDefinition(registry, ModuleRegistration.registerFactory(definition53, registry));
  // Reads a WebViewParam at index 0 and passes it second, right after the Application.
  // DeliveryOptionsUseCase is resolved without parameters.
  val definition54 = BeanDefinition(
    QualifierCatalog.companion.getRootScopeQualifier(),
    WebviewViewModel::class,
    null,
    { scope, params ->
      val param: WebViewParam = params.elementAt(WebViewParam::class, 0);
      val application: Application = scope.get(Application::class, null, null);
      val sessionStore: AppEventFlow = scope.get(AppEventFlow::class, null, null);
      val handler: TiendaDeeplinkHandler = scope.get(TiendaDeeplinkHandler::class, null, null);
      val analyticsHelper: AnalyticsHelper = scope.get(AnalyticsHelper::class, null, null);
      val deliveryOptionsUseCase: DeliveryOptionsUseCase = scope.get(DeliveryOptionsUseCase::class, null, null);
      WebviewViewModel(application, param, sessionStore, handler, analyticsHelper, deliveryOptionsUseCase)
    },
    Kind.Factory,
    emptyList()
  );
  KoinDefinition(registry, ModuleRegistration.registerFactory(definition54, registry));
  // Reads a LeadsSignUp at index 0. Its fields are applied to the use case before the ViewModel is
  // constructed, so the ViewModel receives an already prefilled SignUpUseCase.
  val definition55 = BeanDefinition(
    QualifierCatalog.companion.getRootScopeQualifier(),
    SignUpViewModel::class,
    null,
    { scope, params ->
      val leadsSignUp: LeadsSignUp = params.elementAt(LeadsSignUp::class, 0);
      val signUpUseCase: SignUpUseCase = scope.get(SignUpUseCase::class, null, null);
      // Null firstName or email become empty strings before the call, while signupCode is passed
      // through unchanged. For example, a LeadsSignUp with firstName null and email "a@b" calls
      // addPrefill("", "a@b", signupCode).
      signUpUseCase.addPrefill(leadsSignUp.firstName ?: "", leadsSignUp.email ?: "", leadsSignUp.signupCode);
      SignUpViewModel(
        signUpUseCase,
        scope.get(AppEventFlow::class, null, null),
        scope.get(ResourceHelper::class, null, null)
      )
    },
    Kind.Factory,
    emptyList()
  );
  KoinDefinition(registry, ModuleRegistration.registerFactory(definition55, registry));
  // The same PasswordReset value read at index 0 is both forwarded to the use case through
  // parametersOf and passed to the ViewModel as its first argument.
  val definition56 = BeanDefinition(
    QualifierCatalog.companion.getRootScopeQualifier(),
    PasswordResetViewModel::class,
    null,
    { scope, params ->
      val passwordReset: PasswordReset = params.elementAt(PasswordReset::class, 0);
      val passwordResetUseCase: PasswordResetUseCase =
        scope.get(PasswordResetUseCase::class, null, { parametersOf(passwordReset) });
      PasswordResetViewModel(passwordReset, passwordResetUseCase)
    },
    Kind.Factory,
    emptyList()
  );
  KoinDefinition(registry, ModuleRegistration.registerFactory(definition56, registry));
  // Reads four positional values: zipCode (String, 0), placeId (nullable String, 1), isEditMode
  // (Boolean, 2) and isFromCheckout (Boolean, 3). All four positions must be supplied, with null
  // allowed for placeId.
  val definition57 = BeanDefinition(
    QualifierCatalog.companion.getRootScopeQualifier(),
    DeliveryAddressViewModel::class,
    null,
    { scope, params ->
      val zipCode: String = params.elementAt(String::class, 0);
      val placeId: String? = params.elementAt(String::class, 1);
      val isEditMode: Boolean = params.elementAt(Boolean::class, 2);
      val isFromCheckout: Boolean = params.elementAt(Boolean::class, 3);
      // zipCode, placeId and isEditMode are forwarded in that order to
      // DeliveryAddressDetailUseCase's definition, which must read them in the same positions.
      val detailUseCase: DeliveryAddressDetailUseCase = scope.get(
        DeliveryAddressDetailUseCase::class,
        null,
        { parametersOf(zipCode, placeId, isEditMode) }
      );
      val resourceHelper: ResourceHelper = scope.get(ResourceHelper::class, null, null);
      val analyticsHelper: AnalyticsHelper = scope.get(AnalyticsHelper::class, null, null);
      val sessionStore: AppEventFlow = scope.get(AppEventFlow::class, null, null);
      // placeId reaches only the use case, and isFromCheckout reaches only the ViewModel. zipCode
      // and isEditMode go to both.
      DeliveryAddressViewModel(
        zipCode, isEditMode, isFromCheckout, detailUseCase, resourceHelper, sessionStore, analyticsHelper
      )
    },
    Kind.Factory,
    emptyList()
  );
  KoinDefinition(registry, ModuleRegistration.registerFactory(definition57, registry));
  // The String at index 0 is forwarded to CampaignUseCase. The ViewModel receives only the use
  // case and the event flow.
  val definition58 = BeanDefinition(
    QualifierCatalog.companion.getRootScopeQualifier(),
    CampaignViewModel::class,
    null,
    { scope, params ->
      val id: String = params.elementAt(String::class, 0);
      val campaignUseCase: CampaignUseCase =
        scope.get(CampaignUseCase::class, null, { parametersOf(id) });
      val sessionStore: AppEventFlow = scope.get(AppEventFlow::class, null, null);
      CampaignViewModel(campaignUseCase, sessionStore)
    },
    Kind.Factory,
    emptyList()
  );
  KoinDefinition(registry, ModuleRegistration.registerFactory(definition58, registry));
  // Same shape as CampaignViewModel: the String id goes only to SanityUseCase through
  // parametersOf, and three more services are resolved.
  val definition59 = BeanDefinition(
    QualifierCatalog.companion.getRootScopeQualifier(),
    SanityViewModel::class,
    null,
    { scope, params ->
      val id: String = params.elementAt(String::class, 0);
      val sanityUseCase: SanityUseCase = scope.get(SanityUseCase::class, null, { parametersOf(id) });
      val sessionStore: AppEventFlow = scope.get(AppEventFlow::class, null, null);
      val linker: DeepLinker = scope.get(DeepLinker::class, null, null);
      val preferenceHelper: SharedPreferenceHelper = scope.get(SharedPreferenceHelper::class, null, null);
      SanityViewModel(sanityUseCase, sessionStore, linker, preferenceHelper)
    },
    Kind.Factory,
    emptyList()
  );
  KoinDefinition(registry, ModuleRegistration.registerFactory(definition59, registry));
  // Reads the completed order id as an Int at index 0 and uses it to choose which
  // SignupSurveyUseCase to build.
  val definition60 = BeanDefinition(
    QualifierCatalog.companion.getRootScopeQualifier(),
    SignupSurveyViewModel::class,
    null,
    { scope, params ->
      val completedOrderId: Int = params.elementAt(Int::class, 0);
      // -666 selects the mock survey
      val signupSurveyUseCase: SignupSurveyUseCase = if (completedOrderId == -666) {
        // The mock is constructed directly with no arguments and no scope lookup, so the order id
        // is not passed on in this branch.
        MockSignupSurveyUseCase()
      } else {
        // For any other id, for example 42, the scope builds SignupSurveyUseCase with
        // parametersOf(42).
        scope.get(SignupSurveyUseCase::class, null, { parametersOf(completedOrderId) })
      };
      val resourceHelper: ResourceHelper = scope.get(ResourceHelper::class, null, null);
      SignupSurveyViewModel(signupSurveyUseCase, resourceHelper)
    },
    Kind.Factory,
    emptyList()
  );
  KoinDefinition(registry, ModuleRegistration.registerFactory(definition60, registry));
  // The String at index 0 is forwarded only to FilterAndSortUseCase. The ViewModel gets that use
  // case and the resource helper.
  val definition61 = BeanDefinition(
    QualifierCatalog.companion.getRootScopeQualifier(),
    FilterAndSortViewModel::class,
    null,
    { scope, params ->
      val source: String = params.elementAt(String::class, 0);
      val filterAndSortUseCase: FilterAndSortUseCase =
        scope.get(FilterAndSortUseCase::class, null, { parametersOf(source) });
      val resourceHelper: ResourceHelper = scope.get(ResourceHelper::class, null, null);
      FilterAndSortViewModel(filterAndSortUseCase, resourceHelper)
    },
    Kind.Factory,
    emptyList()
  );
  KoinDefinition(registry, ModuleRegistration.registerFactory(definition61, registry));
  // The delivery instructions String at index 0 goes to DoorstepWizardUseCase through
  // parametersOf, and the ViewModel receives the use case and the event flow.
  val definition62 = BeanDefinition(
    QualifierCatalog.companion.getRootScopeQualifier(),
    DoorstepWizardViewModel::class,
    null,
    { scope, params ->
      val deliveryInstructions: String = params.elementAt(String::class, 0);
      val doorstepWizardUseCase: DoorstepWizardUseCase =
        scope.get(DoorstepWizardUseCase::class, null, { parametersOf(deliveryInstructions) });
      val sessionStore: AppEventFlow = scope.get(AppEventFlow::class, null, null);
      DoorstepWizardViewModel(doorstepWizardUseCase, sessionStore)
    },
    Kind.Factory,
    emptyList()
  );
  KoinDefinition(registry, ModuleRegistration.registerFactory(definition62, registry));
  val definition63 = BeanDefinition(
    QualifierCatalog.companion.getRootScopeQualifier(),
    PerksViewModel::class,
    null,
    { scope, params ->
      val preview: LoyaltyScreenDebugPreview? = params.elementAt(LoyaltyScreenDebugPreview::class, 0);
      // A non-null preview replaces the registered PerksUseCase with DebugPerksUseCase. Passing
      // null falls back to whatever PerksUseCase the scope provides. Parameter 0 must still be
      // supplied, as null, for the normal path.
      val perksSource: PerksUseCase =
        if (preview != null) DebugPerksUseCase(preview) else scope.get(PerksUseCase::class, null, null);
      // Whichever branch was taken, the ViewModel receives only the PerksUseCase type and cannot
      // tell the debug source from the registered one.
      PerksViewModel(perksSource)
    },
    Kind.Factory,
    emptyList()
  );
  KoinDefinition(registry, ModuleRegistration.registerFactory(definition63, registry));
  // Single lookup of CancelSlotReservationUseCase, with no parameters. This registration is
  // followed by onOptions().
  val definition64 = BeanDefinition(
    QualifierCatalog.companion.getRootScopeQualifier(),
    CancelSlotReservationViewModel::class,
    null,
    { scope, _ ->
      CancelSlotReservationViewModel(
        scope.get(CancelSlotReservationUseCase::class, null, null)
      )
    },
    Kind.Factory,
    emptyList()
  );
  KoinDefinition(registry, ModuleRegistration.registerFactory(definition64, registry)).onOptions();
  // A second PaymentsProfileViewModel definition with the same two constructor lookups as
  // definition28. This one is followed by onOptions().
  val definition65 = BeanDefinition(
    QualifierCatalog.companion.getRootScopeQualifier(),
    PaymentsProfileViewModel::class,
    null,
    { scope, _ ->
      PaymentsProfileViewModel(
        scope.get(PaymentsProfileUseCase::class, null, null),
        scope.get(ResourceHelper::class, null, null)
      )
    },
    Kind.Factory,
    emptyList()
  );
  KoinDefinition(registry, ModuleRegistration.registerFactory(definition65, registry)).onOptions();
  // Reads three positions: surveyId (String, 0), orderId (Int, 1) and a Boolean at 2 that chooses
  // the repository. All three must be supplied even when the real repository is wanted.
  val definition66 = BeanDefinition(
    QualifierCatalog.companion.getRootScopeQualifier(),
    PostShoppingSurveyViewModel::class,
    null,
    { scope, params ->
      val surveyId: String = params.elementAt(String::class, 0);
      val orderId: Int = params.elementAt(Int::class, 1);
      // When the Boolean at index 2 is true, a MockSurveyRepository is constructed directly.
      // Otherwise the PostShoppingSurveyRepository comes from the scope. Both branches are typed
      // as PostShoppingSurveyRepository.
      val repository: PostShoppingSurveyRepository = if (params.elementAt<Boolean>(Boolean::class, 2)) {
        MockSurveyRepository()
      } else {
        scope.get(PostShoppingSurveyRepository::class, null, null)
      };
      val analyticsHelper: AnalyticsHelper = scope.get(AnalyticsHelper::class, null, null);
      val linker: DeepLinker = scope.get(DeepLinker::class, null, null);
      val sessionStore: AppEventFlow = scope.get(AppEventFlow::class, null, null);
      val resourceHelper: ResourceHelper = scope.get(ResourceHelper::class, null, null);
      PostShoppingSurveyViewModel(
        surveyId, orderId, repository, analyticsHelper, linker, sessionStore, resourceHelper
      )
    },
    Kind.Factory,
    emptyList()
  );
  KoinDefinition(registry, ModuleRegistration.registerFactory(definition66, registry));
  // Reads a BottomSheetType at index 0 and a Boolean at index 1. The Boolean decides whether the
  // BottomSheetType is used at all.
  val definition67 = BeanDefinition(
    QualifierCatalog.companion.getRootScopeQualifier(),
    SlotPickerOnboardingViewModel::class,
    null,
    { scope, params ->
      val source: BottomSheetType = params.elementAt(BottomSheetType::class, 0);
      // If index 1 is true, MockSlotPickerOnboardingUseCase is built with no arguments and source
      // is ignored. Only the scope branch forwards source through parametersOf.
      val onboardingUseCase: SlotPickerOnboardingUseCase = if (params.elementAt<Boolean>(Boolean::class, 1)) {
        MockSlotPickerOnboardingUseCase()
      } else {
        scope.get(SlotPickerOnboardingUseCase::class, null, { parametersOf(source) })
      };
      SlotPickerOnboardingViewModel(onboardingUseCase)
    },
    Kind.Factory,
    emptyList()
  );
  KoinDefinition(registry, ModuleRegistration.registerFactory(definition67, registry));
  // Reads no creation parameters. It always asks for ComplaintUseCase with two fixed values, an
  // empty list and the string "0", so that definition must accept a list at index 0 and a String
  // at index 1.
  val definition68 = BeanDefinition(
    QualifierCatalog.companion.getRootScopeQualifier(),
    ComplaintImagePreviewViewModel::class,
    null,
    { scope, _ ->
      val complaintUseCase: ComplaintUseCase =
        scope.get(ComplaintUseCase::class, null, { parametersOf(emptyList<Any>(), "0") });
      ComplaintImagePreviewViewModel(complaintUseCase)
    },
    Kind.Factory,
    emptyList()
  );
  KoinDefinition(registry, ModuleRegistration.registerFactory(definition68, registry));
  // Reads the list at index 0 and the order id String at index 1. ComplaintUseCase is resolved
  // without the parameters that ComplaintImagePreviewViewModel passes.
  val definition69 = BeanDefinition(
    QualifierCatalog.companion.getRootScopeQualifier(),
    SelectComplaintReasonsViewModel::class,
    null,
    { scope, params ->
      // List<Nothing> is accepted wherever any list type is expected
      val items: List<Nothing> = params.elementAt(List::class, 0);
      val orderId: String = params.elementAt(String::class, 1);
      // Constructor order is orderId, then items, which is the reverse of the order they are read
      // from params.
      SelectComplaintReasonsViewModel(
        orderId,
        items,
        scope.get(OrderDetailsUseCase::class, null, null),
        scope.get(ComplaintUseCase::class, null, null),
        scope.get(ResourceHelper::class, null, null),
        scope.get(AppEventFlow::class, null, null)
      )
    },
    Kind.Factory,
    emptyList()
  );
  KoinDefinition(registry, ModuleRegistration.registerFactory(definition69, registry));
  // A NextWeekSlotReservationViewModel definition that reads no parameters and always resolves the
  // real use cases. It is followed by onOptions().
  val definition70 = BeanDefinition(
    QualifierCatalog.companion.getRootScopeQualifier(),
    NextWeekSlotReservationViewModel::class,
    null,
    { scope, _ ->
      NextWeekSlotReservationViewModel(
        scope.get(NextWeekSlotReservationUseCase::class, null, null),
        scope.get(ReserveDeliverySlotUseCase::class, null, null),
        scope.get(ResourceHelper::class, null, null)
      )
    },
    Kind.Factory,
    emptyList()
  );
  KoinDefinition(registry, ModuleRegistration.registerFactory(definition70, registry)).onOptions();
  // Another NextWeekSlotReservationViewModel definition, this one reading a Boolean at index 0
  // that switches both slot use cases between mock and scope-resolved instances.
  val definition71 = BeanDefinition(
    QualifierCatalog.companion.getRootScopeQualifier(),
    NextWeekSlotReservationViewModel::class,
    null,
    { scope, params ->
      val useMock: Boolean = params.elementAt(Boolean::class, 0);
      // Both conditionals test the same useMock value, so the two use cases are always both mocks
      // or both from the scope, never mixed. The resource helper always comes from the scope.
      NextWeekSlotReservationViewModel(
        if (useMock) MockNextWeekSlotReservationUseCase()
        else scope.get<NextWeekSlotReservationUseCase>(NextWeekSlotReservationUseCase::class, null, null),
        if (useMock) MockReserveDeliverySlotUseCase()
        else scope.get<ReserveDeliverySlotUseCase>(ReserveDeliverySlotUseCase::class, null, null),
        scope.get(ResourceHelper::class, null, null)
      )
    },
    Kind.Factory,
    emptyList()
  );
  KoinDefinition(registry, ModuleRegistration.registerFactory(definition71, registry));
  // Unlike the parameterless RemoveItemsViewModel definition near the top, this one reads an
  // orderId String at index 0 and forwards it to RemoveItemsUseCase.
  val definition72 = BeanDefinition(
    QualifierCatalog.companion.getRootScopeQualifier(),
    RemoveItemsViewModel::class,
    null,
    { scope, params ->
      val orderId: String = params.elementAt(String::class, 0);
      val removeItemsUseCase: RemoveItemsUseCase =
        scope.get(RemoveItemsUseCase::class, null, { parametersOf(orderId) });
      RemoveItemsViewModel(removeItemsUseCase)
    },
    Kind.Factory,
    emptyList()
  );
  KoinDefinition(registry, ModuleRegistration.registerFactory(definition72, registry));
  // The whole DinnerBuilderParam at index 0 goes to the ViewModel, but only its dinnerMode field
  // is forwarded to DinnerBuilderUseCase.
  val definition73 = BeanDefinition(
    QualifierCatalog.companion.getRootScopeQualifier(),
    DinnerBuilderViewModel::class,
    null,
    { scope, params ->
      val builderParam: DinnerBuilderParam = params.elementAt(DinnerBuilderParam::class, 0);
      val sessionStore: AppEventFlow = scope.get(AppEventFlow::class, null, null);
      val resourceHelper: ResourceHelper = scope.get(ResourceHelper::class, null, null);
      val dinnerBuilderUseCase: DinnerBuilderUseCase = scope.get(
        DinnerBuilderUseCase::class,
        null,
        { parametersOf(builderParam.dinnerMode) }
      );
      DinnerBuilderViewModel(builderParam, sessionStore, resourceHelper, dinnerBuilderUseCase)
    },
    Kind.Factory,
    emptyList()
  );
  KoinDefinition(registry, ModuleRegistration.registerFactory(definition73, registry));
  // The ShopListParam at index 0 is passed second. The repository is fixed to the named("PRODUCT")
  // binding.
  val definition74 = BeanDefinition(
    QualifierCatalog.companion.getRootScopeQualifier(),
    ShopModifyViewModel::class,
    null,
    { scope, params ->
      val param: ShopListParam = params.elementAt(ShopListParam::class, 0);
      val repository: ShopListRepository = scope.get(ShopListRepository::class, named("PRODUCT"), null);
      val resourceHelper: ResourceHelper = scope.get(ResourceHelper::class, null, null);
      val sessionStore: AppEventFlow = scope.get(AppEventFlow::class, null, null);
      ShopModifyViewModel(repository, param, resourceHelper, sessionStore)
    },
    Kind.Factory,
    emptyList()
  );
  KoinDefinition(registry, ModuleRegistration.registerFactory(definition74, registry));
  // Reads a ListMode at index 0 and forwards it to ListToDinnerImporterUseCase. Unlike the shop
  // list search and detail definitions, mode is not used as a repository qualifier here.
  val definition75 = BeanDefinition(
    QualifierCatalog.companion.getRootScopeQualifier(),
    ListToDinnerImporterViewModel::class,
    null,
    { scope, params ->
      val mode: ListMode = params.elementAt(ListMode::class, 0);
      val sessionStore: AppEventFlow = scope.get(AppEventFlow::class, null, null);
      val importerUseCase: ListToDinnerImporterUseCase =
        scope.get(ListToDinnerImporterUseCase::class, null, { parametersOf(mode) });
      ListToDinnerImporterViewModel(importerUseCase, sessionStore)
    },
    Kind.Factory,
    emptyList()
  );
  KoinDefinition(registry, ModuleRegistration.registerFactory(definition75, registry));
  // Same inputs as ShopModifyViewModel (a ShopListParam at index 0 and the PRODUCT repository),
  // plus an ImageLoader, with the param passed last.
  val definition76 = BeanDefinition(
    QualifierCatalog.companion.getRootScopeQualifier(),
    ShopListProductDetailViewModel::class,
    null,
    { scope, params ->
      val param: ShopListParam = params.elementAt(ShopListParam::class, 0);
      val repository: ShopListRepository = scope.get(ShopListRepository::class, named("PRODUCT"), null);
      val sessionStore: AppEventFlow = scope.get(AppEventFlow::class, null, null);
      val loader: ImageLoader = scope.get(ImageLoader::class, null, null);
      ShopListProductDetailViewModel(repository, sessionStore, loader, param)
    },
    Kind.Factory,
    emptyList()
  );
  KoinDefinition(registry, ModuleRegistration.registerFactory(definition76, registry));
  // The deeplink code String at index 0 is forwarded only to ActivateGiftCardUseCase.
  val definition77 = BeanDefinition(
    QualifierCatalog.companion.getRootScopeQualifier(),
    ActivateGiftCardViewModel::class,
    null,
    { scope, params ->
      val deeplinkCode: String = params.elementAt(String::class, 0);
      val giftCardUseCase: ActivateGiftCardUseCase =
        scope.get(ActivateGiftCardUseCase::class, null, { parametersOf(deeplinkCode) });
      val resourceHelper: ResourceHelper = scope.get(ResourceHelper::class, null, null);
      ActivateGiftCardViewModel(giftCardUseCase, resourceHelper)
    },
    Kind.Factory,
    emptyList()
  );
  KoinDefinition(registry, ModuleRegistration.registerFactory(definition77, registry));
  // The BlockUseCase is supplied by the requester at index 0 rather than resolved, so each block
  // screen brings its own use case instance. Its star projection means any element type is
  // accepted.
  val definition78 = BeanDefinition(
    QualifierCatalog.companion.getRootScopeQualifier(),
    BlockViewModel::class,
    null,
    { scope, params ->
      val blockUseCase: BlockUseCase<*> = params.elementAt(BlockUseCase::class, 0);
      val application: Application = scope.get(Application::class, null, null);
      val linker: DeepLinker = scope.get(DeepLinker::class, null, null);
      val resourceHelper: ResourceHelper = scope.get(ResourceHelper::class, null, null);
      val service: CartService = scope.get(CartService::class, null, null);
      val componentsRepository: ComponentsRepository = scope.get(ComponentsRepository::class, null, null);
      val api: ComponentsApi = scope.get(ComponentsApi::class, null, null);
      val buyableListUseCase: BuyableListUseCase = scope.get(BuyableListUseCase::class, null, null);
      val ordersRepository: OrdersRepository = scope.get(OrdersRepository::class, null, null);
      // Nine arguments in total: the supplied block use case is second, and the other eight come
      // from the scope. Both ComponentsRepository and ComponentsApi are passed.
      BlockViewModel(
        application, blockUseCase, linker, resourceHelper, service, componentsRepository, api,
        buyableListUseCase, ordersRepository
      )
    },
    Kind.Factory,
    emptyList()
  );
  KoinDefinition(registry, ModuleRegistration.registerFactory(definition78, registry));
  // An Int id at index 0 is forwarded to DiscountUseCase, and the ViewModel receives only that use
  // case.
  val definition79 = BeanDefinition(
    QualifierCatalog.companion.getRootScopeQualifier(),
    DiscountViewModel::class,
    null,
    { scope, params ->
      val id: Int = params.elementAt(Int::class, 0);
      val discountUseCase: DiscountUseCase =
        scope.get(DiscountUseCase::class, null, { parametersOf(id) });
      DiscountViewModel(discountUseCase)
    },
    Kind.Factory,
    emptyList()
  );
  KoinDefinition(registry, ModuleRegistration.registerFactory(definition79, registry));
  // The String at index 0 goes only to AllRecipesUseCase. The ViewModel also receives the resource
  // helper and the analytics helper.
  val definition80 = BeanDefinition(
    QualifierCatalog.companion.getRootScopeQualifier(),
    AllRecipesViewModel::class,
    null,
    { scope, params ->
      val source: String = params.elementAt(String::class, 0);
      val allRecipesUseCase: AllRecipesUseCase =
        scope.get(AllRecipesUseCase::class, null, { parametersOf(source) });
      val resourceHelper: ResourceHelper = scope.get(ResourceHelper::class, null, null);
      val analyticsHelper: AnalyticsHelper = scope.get(AnalyticsHelper::class, null, null);
      AllRecipesViewModel(allRecipesUseCase, resourceHelper, analyticsHelper)
    },
    Kind.Factory,
    emptyList()
  );
  // Last registration. It has no onOptions call, like every other registration from definition44
  // onward except definitions 64, 65 and 70.
  KoinDefinition(registry, ModuleRegistration.registerFactory(definition80, registry));
}

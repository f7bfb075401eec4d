/*
 * Drives a recipe detail screen by passing the recipe id and two live state flows, ingredient
 * changes and portion count, to the recipe repository, then mapping each result into the screen's
 * UiModel. Each result that carries data also sets the portion bounds and the liked flag; it seeds
 * the default ingredient selection and starting portion only while those are still unset. User
 * actions (portion steps, product toggles, replacements, step checkmarks, like taps, tab picks)
 * write into these flows. Adding to the cart turns the selected ingredients into cart items at the
 * current portion count. Like taps travel through a buffered shared flow to a repository toggle on
 * the IO dispatcher, while a separate collector mirrors the stored like state into isSavedByUser.
 */
package no.norsatix.tienda.feature.recipe.detail

import androidx.lifecycle.viewModelScope
import com.belretec.messenger.support.AssortmentEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import no.norsatix.tienda.api.changeValue
import no.norsatix.tienda.app.navigation.model.RecipeDetail
import no.norsatix.tienda.core.common.ui.compose.model.tab.TiendaTab
import no.norsatix.tienda.core.common.viewmodel.BaseViewModel
import no.norsatix.tienda.core.deeplink.DeepLinker
import no.norsatix.tienda.core.helper.RecipeLikeRepository
import no.norsatix.tienda.core.ui.model.UiModel
import no.norsatix.tienda.data.mapper.toCartItem
import no.norsatix.tienda.data.model.DataResult
import no.norsatix.tienda.data.model.event.AppEvent
import no.norsatix.tienda.data.repository.cart.CartService
import no.norsatix.tienda.data.repository.cart.ChangeCartAmountService
import no.norsatix.tienda.data.repository.recipe.RecipeRepository
import no.norsatix.tienda.feature.products.changeproduct.ProductChangeResult
import no.norsatix.tienda.feature.recipe.model.IngredientChanges
import no.norsatix.tienda.feature.recipe.model.RecipeDetailUi

class RecipeDetailViewModel(
    recipeRepository: RecipeRepository,
    private val cartRepository: CartService,
    private val appEvents: MutableSharedFlow<AppEvent<*>>,
    private val deepLinker: DeepLinker,
    private val recipeLikeRepository: RecipeLikeRepository,
    val args: RecipeDetail,
) : BaseViewModel<RecipeDetailUi>() {

    /**
     * Assigned only inside the data mapping when a result carries data, so portionSelected throws
     * if it runs before the first successful load.
     */
    private lateinit var minMaxPair: Pair<Int, Int>
    /**
     * One replay slot plus five extra slots give tryEmit room, so likedByUserClick can hand off
     * taps without suspending.
     */
    private val onLikedByUserClicked = MutableSharedFlow<Boolean>(replay = 1, extraBufferCapacity = 5)

    private val changes = MutableStateFlow(IngredientChanges())
    /**
     * A value of -1 means no portion has been chosen yet, and the data mapping replaces it with
     * the recipe's own portion.
     */
    private val portionState = MutableStateFlow(-1)

    /**
     * Set of finished steps for the recipe.
     */
    val finishedSteps = MutableStateFlow(setOf<Int>())
    val isPortionAddEnabled = MutableStateFlow(true)
    val isPortionReduceEnabled = MutableStateFlow(true)
    val isAddingRecipeLoading = cartRepository.cartState
    val isSavedByUser = MutableSharedFlow<LikeByUser>(replay = 1)

    val selectedTabIdx = MutableStateFlow(RecipeDetailUi.RecipeTabsUi.Products to 0)

    val isRecipeInCart = cartRepository.isRecipeAlreadyInCart(args.recipeId)

    private val dataFlow = recipeRepository.getRecipeDetail(args.recipeId, changes, portionState).map { result ->
            result.getDataOrNull()?.let { recipe ->
                minMaxPair = Pair(recipe.minNumPortions, recipe.maxNumPortions)
                isSavedByUser.tryEmit(LikeByUser(recipe.isLikedByUser))
                allUnchecked = changes.value.selected.isEmpty()
                // The recipe's default selection is restored only if nothing is selected and the
                // user has never toggled a product. If the user unchecks every product, the empty
                // selection is therefore kept rather than refilled.
                if (allUnchecked && !fromUserInteraction) {
                    changes.changeValue(
                        {
                            copy(
                                selected = recipe.originalSelected.toSet(),
                            )
                        },
                    )
                }
                // Runs only on the first data result, so later emissions do not overwrite the
                // user's portion choice.
                if (portionState.value == -1) {
                    portionState.changeValue({ recipe.portion })
                }
            }
            when (result) {
                DataResult.Loading -> UiModel.Loading()
                is DataResult.Success -> UiModel.Success(result.data, result.data.title)
                is DataResult.Error -> UiModel.Failed()
            }
        }.dataFlow()

    private var allUnchecked = false
    private var fromUserInteraction = false

    /**
     * Reads the flow's current value, so cart items always use the latest portion step.
     */
    private val currentPortion: Int
        get() = portionState.value

    init {
        viewModelScope.launch {
            onLikedByUserClicked.collect { isLikedByUser ->
                likedByUser(isLikedByUser)
            }
        }

        viewModelScope.launch {
            recipeLikeRepository.getRecipeLikeState(args.recipeId).collect {
                isSavedByUser.emit(LikeByUser(it))
            }
        }
    }

    private fun likedByUser(likedByUser: Boolean) {
        // The toggle runs on the IO dispatcher, and any change to the stored like state reaches
        // the screen through the collector started in init.
        viewModelScope.launch(Dispatchers.IO) {
            recipeLikeRepository.toggleRecipeLike(
                args.recipeId,
                likedByUser,
            )
        }
    }

    /**
     * Flips membership of the index, so toggling 2 in {0, 2} gives {0}, and toggling it again
     * restores {0, 2}.
     */
    private fun toggleFinishedStep(index: Int) {
        finishedSteps.changeValue(
            {
                val mutableSteps = toMutableSet()
                if (mutableSteps.contains(index)) {
                    mutableSteps.remove(index)
                } else {
                    mutableSteps.add(index)
                }
                mutableSteps
            },
        )
    }

    private fun toggleSelectedProduct(productId: Int, isSelected: Boolean) {
        changes.changeValue(
            {
                copy(
                    selected = selected.toMutableSet().apply {
                        if (isSelected) {
                            add(productId)
                        } else {
                            remove(productId)
                        }
                    },
                )
            },
        )
    }

    /**
     * Replacements are keyed by idToChange, so a second replacement for the same ingredient
     * overwrites the first.
     */
    private fun replaceIngredientChange(ingredient: ProductChangeResult.Ingredient) {
        changes.changeValue(
            {
                copy(
                    replaced = replaced.toMutableMap().apply {
                        this[ingredient.idToChange] = ingredient
                    },
                )
            },
        )
    }

    /**
     * The body is empty, so events routed here, including IngredientSelected, have no effect.
     */
    override fun onEvent(event: AssortmentEvent) {
    }

    override fun retry() {
        dataFlow.retry()
    }

    override fun setupTraceAttributes() = mapOf(
        "id" to args.recipeId.toString(),
        "name" to args.title,
    )

    /**
     * Does nothing until data is loaded. For example, with selected {3, 7} and ingredients 3, 5
     * and 7, only items 3 and 7 become cart items, each built with the current portion. Passing
     * false removes one of each of those items instead of adding one.
     */
    fun addCartItemForRecipe(isAdding: Boolean) {
        state.value.data?.let { recipe ->
            val selectedItem = changes.value.selected
            val cartItems = recipe.ingredient.ingredients
                .mapNotNull { item ->
                    if (item.id in selectedItem) {
                        item.toCartItem(
                            recipe.id,
                            recipe.title,
                            currentPortion,
                            isAdding,
                        )
                    } else null
                }

            if (isAdding) {
                cartRepository.addOneOfEach(cartItems, ChangeCartAmountService.ItemType.Recipe)
            } else {
                cartRepository.deleteOneOfEach(cartItems)
            }
        }
    }

    fun changeIngredient(change: ProductChangeResult.Ingredient) {
        replaceIngredientChange(change)
    }

    /**
     * Emitting is done in a coroutine because emit suspends until the shared flow accepts the
     * event.
     */
    fun linkClicked(url: String) {
        viewModelScope.launch {
            appEvents.emit(
                AppEvent.Navigate(deepLinker.generateNavigation(url)),
            )
        }
    }

    fun instructionClicked(id: Int) {
        toggleFinishedStep(id)
    }

    /**
     * Only +1 and -1 are handled. With bounds 2 to 6, a +1 at 5 moves to 6 and enables both
     * buttons. A further +1 at 6 leaves the count unchanged and disables add, so a button is
     * disabled only when a press arrives at the bound.
     */
    fun portionSelected(portion: Int) {
        when (portion) {
            1 -> {
                val currentValue = portionState.value
                if (currentValue < minMaxPair.second) {
                    portionState.changeValue({ addPortionDelta(portion) })
                    isPortionAddEnabled.value = true
                    isPortionReduceEnabled.value = true
                } else {
                    isPortionAddEnabled.value = false
                }
            }

            -1 -> {
                val currentValue = portionState.value
                if (currentValue > minMaxPair.first) {
                    portionState.changeValue({ addPortions(portion) })
                    isPortionReduceEnabled.value = true
                    isPortionAddEnabled.value = true
                } else {
                    isPortionReduceEnabled.value = false
                }
            }

            else -> return
        }
    }

    fun onProductSelected(id: Int, checked: Boolean) {
        // The flag is set before the toggle, so later data results no longer restore the default
        // selection.
        fromUserInteraction = true
        toggleSelectedProduct(
            productId = id,
            isSelected = checked,
        )
    }

    fun likedByUserClick() {
        // The new value is the negation of the like flag in the loaded recipe data, not of the
        // value held in isSavedByUser.
        state.value.data?.let {
            onLikedByUserClicked.tryEmit(!it.isLikedByUser)
        }
    }

    fun tabSelected(tiendaTab: TiendaTab) {
        // The tab id is matched against the enum entry names, and the pair stores both the entry
        // and its position.
        val index = RecipeDetailUi.RecipeTabsUi.entries.indexOfFirst { it.name == tiendaTab.id }
        selectedTabIdx.value = RecipeDetailUi.RecipeTabsUi.entries[index] to index
    }

    private fun Int.addPortionDelta(delta: Int): Int = this + delta

    private fun Int.addPortions(delta: Int): Int = this + delta

    class LikeByUser(val isLikedByUser: Boolean)

    /**
     * An event payload carrying a product id and its checked state.
     */
    data class IngredientSelected(
        val id: Int,
        val isChecked: Boolean,
    ) : AssortmentEvent
}

/*
 * Loads product-category components from the repository and publishes them through two state
 * flows: a status that moves from Loading to Error or Success, and a list of raw block items.
 * registerUseCase and retry run the same load, and retry resets the status first.
 */
package no.norsatix.tienda.data.usecase.category

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import no.norsatix.tienda.api.model.blocks.BlockItemDto
import no.norsatix.tienda.core.ui.model.GenericListUi
import no.norsatix.tienda.data.model.DataResult
import no.norsatix.tienda.data.repository.components.ComponentsRepository
import no.norsatix.tienda.data.usecase.base.BlockUseCase

class CategoryAndProductUseCase(
  private val componentsRepository: ComponentsRepository
) : BlockUseCase<GenericListUi> {

  /**
   * Starts as Loading, so collectors see a pending status before any load runs.
   */
  private val state = MutableStateFlow<DataResult<GenericListUi>>(DataResult.Loading)
  private val blockState = MutableStateFlow<ImmutableList<BlockItemDto>>(persistentListOf())

  private suspend fun load() {
    // A thrown exception ends the load with Error and leaves blockState unchanged.
    val data = try {
      componentsRepository.getProductCategoryComponents()
    } catch (e: Exception) {
      state.value = DataResult.Error(e)
      return
    }

    val blocks = data.blocks
    // Null blocks keep the previous list, but Success is still published.
    if (blocks != null) {
      // The mapping may yield no result, in which case the block state is left unchanged
      val contentItems = blocks.toImmutableList()
      if (contentItems != null) {
        blockState.value = contentItems
      }
    }

    state.value = DataResult.Success(
      GenericListUi("", null, emptyList())
    )
  }

  override suspend fun registerUseCase() {
    load()
  }

  override suspend fun retry() {
    // Resetting first makes a retry after an Error show as pending until load finishes.
    state.value = DataResult.Loading
    load()
  }

  override val blockFlow
    get() = blockState.asStateFlow()

  override val outputFlow: StateFlow<DataResult<GenericListUi>>
    get() = state.asStateFlow()

}

/*
 * Shows a knowledge board list with a search entry point and renders its views from board states.
 * onViewCreated wires the vertical list with dividers and the two search click actions, sets the
 * placeholder, and then launches a lifecycle task. renderState maps each state onto the loading
 * indicator, list and error message, and feeds transformed paging data to the shared adapter.
 */
package com.belretec.messenger.support

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import kotlin.LazyThreadSafetyMode
import kotlin.lazy

import no.norsatix.tienda.R

class KnowledgeBoardFragment : BaseFragment(R.layout.dixa_elevio_board) {

    private val binding by ViewBindings.viewBinding(this) { fragment: BaseFragment ->
        ElevioBoardBinding.bind(fragment.contentView())
    }
    private val boardAdapter = DelegatingAdapter()
    /**
     * With LazyThreadSafetyMode.NONE there is no locking; the first read, at the latest the
     * placeholder lookup in onViewCreated, resolves the view model through the fragment's
     * dependency scope.
     */
    internal val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        Extensions.resolveViewModel(
            ContextArticlesViewModel::class,
            this.viewModelStore,
            null,
            defaultViewModelCreationExtras,
            null,
            DependencyScopes.scopeOf(this),
            null
        ) as ContextArticlesViewModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerViewBoardItem.apply {
            adapter = boardAdapter
            // Orientation 1 is vertical and not reversed, and the divider decoration uses the same
            // vertical orientation.
            layoutManager = LinearLayoutManager(requireContext(), 1, false)
            addItemDecoration(DividerItemDecoration(this@KnowledgeBoardFragment.context, 1))
        }
        binding.search.setOnClick(BoardClickAction(this, 0))
        // The search bar cannot take focus, so a tap runs its click action instead of placing a
        // cursor in it.
        binding.searchBar.isFocusable = false
        binding.searchBar.setOnClick(BoardClickAction(this, 1))
        binding.searchBar.hint = viewModel.localization.searchBarPlaceholder()

        Extensions.lifecycleScope(this).launchInLifecycle(CollectBoardStateTask(this, null))
    }

    companion object {
        /** Shows the views that belong to [state] and returns the binding. */
        @JvmStatic
        suspend fun renderState(fragment: KnowledgeBoardFragment, state: BoardState): ElevioBoardBinding =
            fragment.binding.apply {
                when (state) {
                    BoardIdle -> Unit
                    BoardLoading -> ViewExtensions.show(loadingIndicator)
                    is BoardState.Loaded -> {
                        ViewExtensions.show(recyclerViewBoardItem)
                        // A mutable flag, set to true before any item is transformed, is shared
                        // with the transform across all items of this page.
                        val isFirstItem = BooleanHolder()
                        isFirstItem.value = true
                        val items = PagingOps.transform(
                            PageData.from(state.items),
                            BoardItemTransform(isFirstItem, fragment, null)
                        )
                        // The loading indicator is hidden only after the data has been submitted
                        // to the adapter.
                        fragment.boardAdapter.submitData(items)
                        ViewExtensions.hide(loadingIndicator)
                    }
                    is BoardState.Failed -> {
                        // A failure hides both the list and the indicator and shows the error
                        // message; Idle and unlisted states change no views.
                        ViewExtensions.hide(recyclerViewBoardItem)
                        ViewExtensions.hide(loadingIndicator)
                        ViewExtensions.show(errorMessage)
                    }
                    else -> Unit
                }
            }
    }
}

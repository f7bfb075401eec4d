/*
 * Shows board items in a vertical list with a loading indicator and an error message, switching
 * between them in renderState by BoardState. onViewCreated attaches the adapter and wires the
 * search controls, launches a RefreshCoroutine in the view model's scope only when
 * isNativeKnowledge is set, and then launches BoardStateObserver in the lifecycle scope.
 */
package com.belretec.messenger.support

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import no.norsatix.tienda.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class BoardFragment : BaseFragment(R.layout.dixa_elevio_board) {
    private val binding by viewBinding { fragment -> ElevioBoardBinding.bind(fragment.rootView()) }

    private val adapter = DelegatingAdapter()
    val viewModel by viewModel<ArticleSuggestionsViewModel>()

    /**
     * Returns the binding so calls can chain; BoardIdle leaves every view unchanged.
     */
    suspend fun renderState(state: BoardState): ElevioBoardBinding = binding.apply {
        when {
            state == BoardIdle -> {
                // Do nothing
            }

            state == BoardLoading -> {
                loadingIndicator.makeVisible()
            }

            state is BoardState.Loaded -> {
                recyclerViewBoardItem.makeVisible()
                // The items are wrapped as a single page and mapped through BoardItemTransform,
                // and the whole result is submitted to the adapter at once.
                val page = PageData.of(state.items)
                // Flag shared with the item transform, starts out set
                val isFirst = BooleanHolder()
                isFirst.value = true
                val transformed = PagingOps.transform(page, BoardItemTransform(isFirst, this@BoardFragment, null))
                this@BoardFragment.adapter.submit(transformed)
                loadingIndicator.makeGone()
            }

            state is BoardState.Failed -> {
                recyclerViewBoardItem.makeGone()
                loadingIndicator.makeGone()
                errorMessage.makeVisible()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        createRecyclerView()
        setupSearchView()

        if (viewModel.isNativeKnowledge) {
            // 3: default context and start mode
            BuildersKt.launch(ScopeProvider.scopeOf(viewModel), null, null, RefreshCoroutine(viewModel, null), 3)
        }

        BuildersKt.lifecycleScopeOf(this).launchCollector(BoardStateObserver(this, null))
    }

    private fun createRecyclerView() {
        binding.recyclerViewBoardItem.apply {
            // This is the same adapter instance that renderState submits to, so each submitted
            // page lands in this list.
            adapter = this@BoardFragment.adapter
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            g(DividerItemDecoration(this@BoardFragment.context, RecyclerView.VERTICAL))
        }
    }

    private fun setupSearchView() {
        with(binding) {
            // search and searchBar each get a BoardClickAction on this fragment, told apart by the
            // index 0 or 1.
            search.setClickAction(BoardClickAction(this@BoardFragment, 0))
            searchBar.apply {
                isFocusable = false
                setClickAction(BoardClickAction(this@BoardFragment, 1))
                hint = viewModel.settings.searchBarPlaceholder()
            }
        }
    }
}

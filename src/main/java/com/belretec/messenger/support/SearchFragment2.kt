/*
 * Runs the search screen. Text typed in the toolbar field goes to viewModel.text, and the paged
 * results from viewModel.searchResults feed a DelegatingAdapter that is shown with a load-state
 * footer. The adapter's load states drive the error panel and viewModel.query, and viewModel.query
 * in turn shows or hides the no-results panel. A 250 ms background and margin animation runs once
 * after the view is laid out and again each time a pop is requested.
 */
package com.belretec.messenger.support

import android.animation.ValueAnimator
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup.MarginLayoutParams
import android.view.animation.AccelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.paging.map
import dev.chrisbanes.insetter.applyInsetter
import kotlinx.coroutines.launch
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.flow.collectLatest
import no.norsatix.tienda.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class SearchFragment2 : BaseFragment(R.layout.dixa_fragment_search) {

    private val viewModel: ScreenViewModel by viewModel()

    private val binding by viewBinding { fragment: BaseFragment ->
        DixaFragmentSearchBinding.bind(fragment.requireContentView())
    }

    private val searchAdapter = DelegatingAdapter()

    /**
     * The RecyclerView gets this concatenation rather than searchAdapter, so the FooterHolder row
     * showing paging load and error states sits after the results.
     */
    private val concatAdapter = searchAdapter.withLoadStateFooter(FooterHolder())

    private suspend fun submitResults(results: PagingData<Any>) {
        var isFirst = true
        // Each item is cast to BaseItem as the page is mapped, so a result of any other type
        // throws ClassCastException during paging.
        searchAdapter.submitData(results.map { item ->
            (item as BaseItem).also { isFirst = false }
        })
    }

    private fun fadeInBackground() {
        val mainBackground = binding.viewBackground
        val initSearch = binding.includeInitSearch
        val sideMargin = resources.getDimensionPixelSize(R.dimen.dixa_margin_side_standard)
        val topMargin = resources.getDimensionPixelSize(R.dimen.dixa_margin_top)

        // The background has to be visible before the animation starts, or the alpha changes would
        // not show.
        mainBackground.visibility = View.VISIBLE

        // Progress runs from 1 to 0 over 250 ms, scaling the search block's margins from full size
        // to zero and the background alpha from 0.5 to 0; at progress 0.5 with a 32 px side
        // margin, both side margins are 16 px and alpha is 0.25.
        ValueAnimator.ofFloat(1f, 0f).apply {
            duration = 250
            interpolator = AccelerateInterpolator()
            addUpdateListener {
                val progress = it.animatedValue as Float
                initSearch.root.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    marginStart = (sideMargin * progress).toInt()
                    // Copying the just-computed marginStart keeps both side margins equal.
                    marginEnd = marginStart
                    // this. selects the layout-params field, because the local topMargin holds the
                    // full dimension.
                    this.topMargin = (topMargin * progress).toInt()
                }
                mainBackground.alpha = progress * 0.5f
            }
        }.start()
    }

    /**
     * A pop replays the same animation and is always allowed to go ahead.
     */
    override fun isPopEnabled(): Boolean {
        fadeInBackground()
        return true
    }

    private fun showNoResults(query: String): IncludeNoResult {
        binding.includeNoResult.let {
            // An empty query hides the panel and clears its text; any other query shows the panel
            // with the query inserted into HTML-formatted text.
            if (query.isEmpty()) {
                it.root.hide()
                it.textViewNoResults.text = ""
            } else {
                it.root.show()
                // no-results message with the query filled in
                it.textViewNoResults.setFormattedText(getString(2131886734, query), "text/html")
            }
            return it
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Status bar insets become top padding, so the toolbar is not drawn under the status bar.
        binding.rootLayout.applyInsetter {
            type(statusBars = true) {
                padding()
            }
        }
        // The bottom margin follows the IME height, keeping the results above the keyboard; the
        // insets are returned unconsumed, so other views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            v.updateLayoutParams<MarginLayoutParams> {
                bottomMargin = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
            }
            insets
        }

        binding.apply {

            // The router must be a NavigationRouterImpl, or this cast throws when the back arrow
            // is tapped.
            includeToolbar.imageViewArrowBack.onClick { (viewModel.navigationRouter as NavigationRouterImpl).popBackStack() }
            includeToolbar.textInputLayoutSearch.setEndIconOnClickListener {
                // Clearing the field also fires doAfterTextChanged, which sets viewModel.text to
                // empty; the panel is hidden right away rather than after the next load.
                includeToolbar.editTextSearch.setText("")
                showNoResults("")
            }

            includeErrorContent.buttonRefresh.onClick {
                // retry reloads whichever page load failed, driving the adapter's load state back
                // through the collector below.
                searchAdapter.retry()
            }

            recyclerView.apply {
                adapter = concatAdapter
                layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
                // ScrollStateListener reports a boolean that shows or hides the toolbar's top
                // section.
                addOnScrollListener(ScrollStateListener(::toggleToolbar))
                addItemDecoration(DividerItemDecoration(context, RecyclerView.VERTICAL).apply { setDrawable(ColorDrawable(color(R.color.dixa_messageListSeparator))) })
            }

            // The padding is updated on every toolbar layout, so the first results stay below the
            // toolbar as its height changes.
            includeToolbar.root.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                recyclerView.updatePadding(top = includeToolbar.root.height)
            }

            with(includeToolbar) {
                viewToolbarBackground.setBackgroundColor(viewModel.colors.toolbar.background)
                layoutTopSection.setThemeColors(viewModel.colors.toolbar)
                editTextSearch.requestFocus()
                editTextSearch.doAfterTextChanged { viewModel.text.value = it.toString() }
            }

            // post defers the animation until after the view is attached and laid out.
            viewBackground.post { fadeInBackground() }
            viewBackground.setBackgroundColor(viewModel.colors.toolbar.background)
        }

        lifecycleScope.launch {
            // collectLatest cancels the previous submitData call when new results arrive;
            // submitData otherwise stays suspended while its PagingData is active.
            viewModel.searchResults.collectLatest { results ->
                submitResults(results)
            }
        }

        lifecycleScope.launch {
            // Every load-state change rewrites viewModel.query, which the collector below turns
            // into showing or hiding the no-results panel.
            searchAdapter.loadStateFlow.collectLatest { loadStates ->
                binding.includeErrorContent.root.isVisible = loadStates.refresh is LoadState.Error
                // A first page loaded with no article names the searched query in the no-results panel.
                viewModel.query.value = if (loadStates.refresh is LoadState.NotLoading && searchAdapter.itemCount == 0) viewModel.searched else ""
            }
        }

        lifecycleScope.launch {
            viewModel.query.collectLatest { query ->
                showNoResults(query)
            }
        }
    }

    /**
     * Called from the scroll listener with the visibility it wants for the top section.
     */
    private fun toggleToolbar(isVisible: Boolean) = binding.apply {
        includeToolbar.layoutTopSection.isVisible = isVisible
    }
}

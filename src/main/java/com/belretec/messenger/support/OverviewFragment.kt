/*
 * Shows an overview screen with two titled lists, each fed by its own FrontPageAdapter. onCreate
 * loads a knowledge-base Koin module. onViewCreated applies insets and appearance, wires the
 * toolbar and refresh listeners, sets up both lists and starts two coroutines tied to the view
 * lifecycle. buildItems flattens a category tree into list items and recurses into expanded
 * sections.
 */
package com.belretec.messenger.support

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.launch
import no.norsatix.tienda.R

class OverviewFragment : BaseFragment(R.layout.dixa_fragment_overview) {
    /**
     * Created on first access with no locking (NONE mode), so it must only be read from one
     * thread, the main thread for fragment callbacks.
     */
    val viewModel: ArticleCategoriesViewModel by lazy(LazyThreadSafetyMode.NONE, ViewModelFactory(this, FragmentProvider(this)))

    val binding: OverviewFragmentBinding by this.toViewBinder(OverviewBindingFactory())

    val primaryAdapter = FrontPageAdapter()

    val secondaryAdapter = FrontPageAdapter()

    /**
     * Handles back by popping the navigator's back stack and always reports true.
     */
    override fun isPopEnabled(): Boolean {
        (this.viewModel.navigator as NavigationRouterImpl).popBackStack()
        return true
    }

    /**
     * Each section yields a category item at depth - 1. An expanded section then adds its
     * subsections (built at depth + 1), its articles at depth, and possibly a show-more item.
     * Example: called with depth 1, a top section's category item gets 0, its articles get 1, and
     * its subsections' category items get 1.
     */
    fun buildItems(depth: Int, sections: List<ArticleCategory>): ArrayList<Any> {
        val items = ArrayList<Any>()
        for (section in sections) {
            val sectionItems = listOf(BoardCategoryItem(section, this.viewModel::toggleSection, depth - 1))
            val childItems: List<Any> = when {
                section.isExpanded -> {
                    val articles = section.articles
                    // Show-more is added only while meta.totalItems exceeds the loaded count. For
                    // example, 12 total with 10 loaded adds it, while 10 of 10 leaves it out.
                    val showMore = if (section.meta.totalItems > articles.size) {
                        ShowMoreItem(section, this.viewModel::getCategoryArticles, depth)
                    } else null
                    // A null subsection list is treated as empty, which ends the recursion.
                    val nestedItems = section.subsections ?: emptyList()
                    val buildItems = this.buildItems(depth + 1, nestedItems)
                    val items2 = ArrayList<Any>(articles.size)
                    for (article in articles) {
                        items2.add(SearchArticleItem(article, clickHandler = this.viewModel::navigateToArticleDetails, textAppearance = depth))
                    }
                    // The order under an expanded section is nested subsection items, then
                    // articles, then the optional show-more item.
                    buildItems + items2 + listOfNotNull(showMore)
                }
                else -> emptyList()
            }
            items.addAll(sectionItems + childItems)
        }
        return items
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Loads the knowledge-base module into the shared Koin application each time the fragment
        // is created.
        DixaKoin.koinApp.koin.loadModules(arrayOf(knowledgeBaseModule).toList())
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        var binding: OverviewFragmentBinding
        super.onViewCreated(view, bundle)
        binding = this.binding
        applyWindowInsets(binding.constraintLayoutRoot, InsetMode.SystemBars)
        binding = this.binding
        (binding.includeToolbar.imageViewArrowBack as AppCompatImageView).setOnSingleClickListener(OverviewClickAction(this, 0))
        (binding.includeToolbar.editTextSearch as AppCompatEditText).setOnFocusChangeListener(FocusListener(this, 3))
        (binding.includeErrorContent.buttonRefresh as AppCompatButton).setOnSingleClickListener(OverviewClickAction(this, 1))
        binding = this.binding
        binding.viewBackground.applyAppearance(this.viewModel.settings.appearance)
        // Rounded container: the background drawable plus outline clipping
        val frame = binding.viewContent
        val resources = frame.resources
        val theme = frame.context.theme
        frame.background = ResourcesCompat.getDrawable(resources, R.drawable.dixa_conversation_container_background, theme)
        // Without outline clipping, children would draw past the background drawable's shape.
        frame.clipToOutline = true
        binding = this.binding
        val primarySection = binding.includePrimarySection
        val primaryTitle = primarySection.textViewBulletinBoardTitle as TextView
        primaryTitle.text = this.getString(R.string.dixa_conversation_overview_connect_with_us)
        primaryTitle.show()
        primarySection.dividerTop.show()
        val secondarySection = binding.includeSecondarySection
        val secondaryTitle = secondarySection.textViewBulletinBoardTitle as TextView
        secondaryTitle.text = this.getString(R.string.dixa_conversation_overview_search_help_center)
        secondaryTitle.show()
        secondarySection.dividerTop.show()
        binding = this.binding
        val primaryList = binding.includePrimarySection.recyclerView as RecyclerView
        primaryList.adapter = this.primaryAdapter
        // Orientation 1 is vertical for LinearLayoutManager, and items are not laid out in
        // reverse.
        primaryList.layoutManager = LinearLayoutManager(this.requireContext(), 1, false)
        val secondaryList = binding.includeSecondarySection.recyclerView as RecyclerView
        secondaryList.adapter = this.secondaryAdapter
        secondaryList.layoutManager = LinearLayoutManager(this.requireContext(), 1, false)
        // Both coroutines run in the view lifecycle scope, so they are cancelled when the view is
        // destroyed and started again with the next onViewCreated.
        this.viewLifecycleOwner.lifecycleScope.launch(block = OverviewCollector(this, null))
        this.viewLifecycleOwner.lifecycleScope.launch(block = OverviewRefresher(this, null))
    }
}

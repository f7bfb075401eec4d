/*
 * Renders the support front page and keeps it in step with its view model. All setup happens in
 * onViewCreated: window insets, the bulletin list, click listeners that carry integer action
 * codes, the toolbar logo and background gradient read from the settings repository, and three
 * LiveData observers. Each Ready UI state then rewrites the greeting, the conversation button, the
 * unseen badge, which sections are visible and the bulletin list, and may embed a related-articles
 * board once. The view model's stream is opened in onResume and closed in onPause, so it runs only
 * while the fragment is resumed.
 */
package com.belretec.messenger.support

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.belretec.messenger.frontpage.databinding.DixaFragmentFrontpageBinding
import com.belretec.messenger.settings.data.entity.DisplayType
import com.belretec.messenger.ui.customview.agentphoto.AgentPhotoView
import dev.chrisbanes.insetter.Insetter
import dev.chrisbanes.insetter.windowInsetTypesOf
import no.norsatix.tienda.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class FrontPageFragment : BaseFragment(R.layout.dixa_fragment_frontpage) {

    private var pageIndex: Int = 0
    private var presenter: FrontPageAgentState? = null
    val viewModel: ActionHolder by viewModel()
    private val binding by viewBinding(FrontPageBindingFactory())
    private val frontPageAdapter = FrontPageAdapter()

    private class FrontPageBindingFactory : ((BaseFragment) -> DixaFragmentFrontpageBinding) {
        // The binding wraps the view returned by requireBaseContainer, not the fragment's own
        // root, so it can only be used once that container exists, as in onViewCreated and later.
        override fun invoke(fragment: BaseFragment): DixaFragmentFrontpageBinding {
            return DixaFragmentFrontpageBinding.bind(fragment.requireBaseContainer())
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Koin's viewModel delegate is lazy and first read in onViewCreated or onResume, both
        // after onCreate, so the front-page definitions are registered before the view model is
        // resolved.
        loadKoinModules(frontPageModule)
    }

    override fun onPause() {
        super.onPause()
        // Pairs with createStream in onResume, so each pause/resume cycle closes and reopens the
        // stream exactly once.
        viewModel.closeStream()
    }

    override fun onResume() {
        super.onResume()
        viewModel.createStream()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Pad the content below the status bar and above the navigation bar
        Insetter.builder()
            .paddingBottom(windowInsetTypesOf(navigationBars = true))
            .paddingTop(windowInsetTypesOf(statusBars = true))
            .applyToView(binding.constraintLayoutFrontPage)

        // Bulletins show as a top-to-bottom list with a divider between rows. The adapter is a
        // fragment field created once, so the same instance is reattached if the view is
        // recreated.
        with(binding.includeFrontpageContent.includeBulletinBoard.recyclerView){
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            adapter = this@FrontPageFragment.frontPageAdapter
            addItemDecoration(DividerItemDecoration(this@FrontPageFragment.context, RecyclerView.VERTICAL))
        }

        with(binding) {
            // Each clickable view gets an ActionClickListener bound to this fragment and an
            // integer code: 0, 2, 3 and 5 are set here, and 1 or 4 go on the conversation button
            // in handleUiState.
            includeFrontpageToolbar.imageViewCloseFrontPage.setOnClickAction(
                ActionClickListener(
                    this@FrontPageFragment,
                    0
                )
            )

            includeFrontpageContent.buttonViewPreviousConversations.setOnClickAction(
                ActionClickListener(
                    this@FrontPageFragment,
                    2
                )
            )
            includeFrontpageContent.buttonFindArticles.setOnClickAction(
                ActionClickListener(this@FrontPageFragment, 3)
            )

        }

        binding.includeFrontpageContactUs.buttonContactUs.setOnClickAction(
            ActionClickListener(
                this@FrontPageFragment,
                5
            )
        )
        binding.includeFrontpageContent.scrollView.setOnScrollChangeListener(
            ContentScrollListener(
                this@FrontPageFragment,
                binding.includeFrontpageContent
            )
        )

        loadToolbarLogo()
        applyBackgroundGradient()

        // Observers are registered last, after the adapter and listeners exist, because
        // handleUiState submits to the adapter and rebinds the conversation button.
        viewModel.loadingState.observeLiveData(::handleUiState)
        viewModel.eventChannel.observeLiveData(::showConnectionState)
        viewModel.errorState.observeLiveData(::observeIdentityState)


    }

    private fun loadToolbarLogo() {
        with(binding) {
            // The cast assumes settingsComponent is a SettingsRepositoryImpl; any other type throws
            // ClassCastException here.
            val logoState = with(viewModel.settingsComponent as SettingsRepositoryImpl) {
                // An empty URL selects the bundled logo. A remote logo gets no padding and a 40dp
                // height; the fallback gets 16dp padding and a 56dp height, e.g. 32px and 112px at
                // density 2.0.
                if (frontPageLogoImageUrl.isNotEmpty()) {
                    ToolbarLogoState(
                        source = frontPageLogoImageUrl,
                        padding = 0,
                        height = dpToPx(40)
                    )
                } else {
                    ToolbarLogoState(
                        source = R.drawable.dixa_ic_dixa_logo_large,
                        padding = dpToPx(16),
                        height = dpToPx(56)
                    )
                }
            }
            includeFrontpageToolbar.imageViewToolbarLogo.run {
                setPadding(
                    logoState.padding,
                    logoState.padding,
                    logoState.padding,
                    logoState.padding
                )
                updateLayoutParams {
                    height = logoState.height
                }
            }

            // The source is either a URL String or a drawable resource Int, so the result type is
            // fixed to Drawable and Glide chooses how to load from the value's runtime type;
            // centerInside fits the image inside the padded box without cropping.
            Glide.with(requireContext()).`as`(Drawable::class.java)
                .load(logoState.source)
                .centerInside()
                .into(includeFrontpageToolbar.imageViewToolbarLogo)

        }
    }

    private fun applyBackgroundGradient() {
        with(viewModel.settingsComponent as SettingsRepositoryImpl) {
            GradientDrawable().apply {
                gradientType = GradientDrawable.LINEAR_GRADIENT
                shape = GradientDrawable.RECTANGLE
                orientation = GradientDrawable.Orientation.TOP_BOTTOM
                // The pair's first color sits at the top edge and the second at the bottom,
                // blended linearly over the layout's full height.
                colors = intArrayOf(themeScheme.colors.first, themeScheme.colors.second)

                binding.backgroundLayout.background = this
            }
        }
    }

    /**
     * Shows the front page's conversations and bulletins: the last open conversation to continue (with its
     * unseen messages) or a new one to start, previous conversations when there are any, the bulletin board.
     */
    private fun handleUiState(state: UiStatus) {
        // Any state other than Ready returns early, leaving the views as the last Ready state set
        // them.
        val items = (state as? UiStatus.Ready)?.items ?: return
        with(binding.includeFrontpageContent) {
            // Only OPEN conversations can be continued; with several, the last in list order wins,
            // e.g. stages [OPEN, CLOSED, OPEN] pick the third item.
            val openConversations = items.conversationUiItem.filter { it.stage == ConversationStage.OPEN }
            if (openConversations.size > 1) {
                Logger.warn("More than 1 open conversation found. Using the last one.")
            }
            val lastConversation = openConversations.lastOrNull()
            val greeting = (viewModel.settingsComponent as SettingsRepositoryImpl).settingsStore.getGreeting()
            textViewTitle.text = greeting.title
            textViewSubtitle.text = greeting.subtitle
            buttonFindArticles.text = (viewModel.component as ActionOwner).findArticlesLabel
            // The same button switches between continue (code 1) and start (code 4), so its label
            // and listener are both reset on every state.
            if (lastConversation != null) {
                buttonStartNewConversation.text = getString(R.string.dixa_continue_conversation)
                buttonStartNewConversation.setOnClickAction(ActionClickListener(this@FrontPageFragment, 1))
            } else {
                buttonStartNewConversation.text = getString(R.string.dixa_start_conversation)
                buttonStartNewConversation.setOnClickAction(ActionClickListener(this@FrontPageFragment, 4))
            }
            // The badge shows only for a positive count.
            val unseenCount = lastConversation?.unseenMessagesCounter ?: 0
            layoutUnseenMessagesBadge.visibility = if (unseenCount > 0) View.VISIBLE else View.GONE
            textViewUnseenMessagesBadge.text = unseenCount.toString()
            // Shows whenever at least one conversation is CLOSED, whether or not an open one
            // exists.
            buttonViewPreviousConversations.visibility =
                if (items.conversationUiItem.any { it.stage == ConversationStage.CLOSED }) View.VISIBLE else View.GONE
            includeBulletinBoard.root.visibility = if (items.bulletinBoard.isNotEmpty()) View.VISIBLE else View.GONE
            // In the form-without-conversation mode the contact-us card takes the place of the conversation button.
            val formMode = (viewModel.settingsComponent as SettingsRepositoryImpl).settingsStore.loadValueFromSettingsStorage() ==
                FrontPageAgentState.FORM_WITHOUT_CONVERSATION_WIDGET_MODE.value
            // Both views follow the same flag, so exactly one of the conversation button and the
            // contact-us card is visible.
            buttonStartNewConversation.visibility = if (formMode) View.GONE else View.VISIBLE
            binding.includeFrontpageContactUs.root.visibility = if (formMode) View.VISIBLE else View.GONE
            // Each bulletin becomes a binder holding only its title and a no-op click lambda;
            // submitList replaces the whole previous list.
            frontPageAdapter.submitList(items.bulletinBoard.map { BulletBoardItemBinder(BoardItem.BulletInBoardItem(it.title)) {} })
        }
        // Runs on every Ready state, so showRelatedArticles must guard against adding its board
        // twice.
        showRelatedArticles()
    }

    /**
     * In the "related" display mode of the stored knowledge base, its suggested articles show in place of the
     * find-articles button: the native help center's board (BoardFragment) or the Elevio one (KnowledgeBoardFragment),
     * added once the session is signed in (the front page is ready).
     */
    private fun showRelatedArticles() {
        val settings = viewModel.settingsComponent as SettingsRepositoryImpl
        val board = when {
            // The native setting is checked first, so when both configurations ask for related
            // articles the native board is used; if neither does, the find-articles button stays
            // as handleUiState set it.
            settings.getNativeKnowledge()?.displayType == DisplayType.DisplayRelatedArticles -> BoardFragment()
            settings.settingsStore.getElevioSettings()?.displayType == ElevioDisplayType.DISPLAY_RELATED -> KnowledgeBoardFragment()
            else -> return
        }
        binding.includeFrontpageContent.buttonFindArticles.visibility = View.GONE
        binding.includeFrontpageContent.inlineSearchFragmentContainer.visibility = View.VISIBLE
        // Visibility is reapplied on every call, but the board is added only while the container
        // is empty, so one already present, including one restored after recreation, is kept
        // rather than replaced.
        if (childFragmentManager.findFragmentById(R.id.inlineSearchFragmentContainer) == null) {
            // The knowledge-base definitions are registered just before the first add, so the
            // board's dependencies can be resolved when it starts.
            loadKoinModules(knowledgeBaseModule)
            childFragmentManager.beginTransaction().replace(R.id.inlineSearchFragmentContainer, board).commit()
        }
    }

    /** The snackbar telling the socket's connection went away or came back. */
    private fun showConnectionState(connected: Boolean) {
        setCollapsed(binding.constraintLayoutFrontPage, connected)
    }

    private fun observeIdentityState(error: ErrorInfo?) {
        // A null error means nothing to report; a non-null one is only logged, and the screen
        // keeps its current content.
        if (error != null) Logger.warn("Front page could not load: ${error.reason}")
    }

    /**
     * Truncates toward zero: 40dp at density 2.625 gives 105px, while 3dp at density 1.5 gives 4.5
     * and becomes 4px.
     */
    private fun dpToPx(dp: Int): Int = (dp * resources.displayMetrics.density).toInt()

    companion object {
        // Picks the photo source from the agent's avatar: a local resource takes the default-photo
        // path with the agent's name, a remote one binds by URL, and a missing one hides the view.
        // The gradient from pair is applied in all three cases, and only the null case changes
        // visibility.
        fun bindAgentPhoto(view: AgentPhotoView, agent: DefaultAgent, pair: Pair<Int, Int>) {
            when (agent.avatarImageResource) {
                is AgentPhotoState.Local -> {
                    view.loadDefaultPhoto(agent.name, agent.avatarImageResource.imageResId, 12)
                }
                is AgentPhotoState.Remote -> {
                    view.bindAgent(name = agent.name, photoUrl = agent.avatarImageResource.url)
                }
                null -> view.visibility = View.GONE
            }
            view.setState(AgentPhotoView.AgentState.Gradient(pair.first, pair.second))
        }
    }
}

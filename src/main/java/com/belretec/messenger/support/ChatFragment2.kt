/*
 * Runs one chat conversation screen on top of a view model that it resolves from dependency
 * modules, which it loads before first use. onCreate loads those modules and, unless the view
 * model already carries an error state, starts the history and download coroutines. onViewCreated
 * binds the message list, input field, toolbar, popup menu and typing animation, and subscribes
 * each to a view model state. onResume starts a resume job that onPause cancels, and onDestroy may
 * unload the screen module. The first and second colors in the view model's chatSettings pair tint
 * the toolbar gradient, the status bar view, the input focus color and the agent photo.
 */
package com.belretec.messenger.support

import android.animation.AnimatorSet
import android.app.Activity
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.belretec.messenger.ui.customview.agentphoto.AgentPhotoView
import no.norsatix.tienda.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class ChatFragment2 : BaseFragment(R.layout.dixa_fragment_chat) {

    /**
     * Popup anchored on the toolbar options image. It stays null until onViewCreated builds it
     * with a single menu item.
     */
    var attachmentMenu: ViewPopupMenu? = null

    var agentInfo: AgentInfo? = null

    /**
     * In onViewCreated it is attached to the activity's decor view and added to the fragment
     * lifecycle, and only when the activity, window and decor view are all present.
     */
    val keyboardVisibilityObserver = KeyboardVisibilityObserver()

    /**
     * Built lazily on first access and kept in a fragment field, so the same adapter is reattached
     * when the view is recreated. setContentVisible reads its currentList to decide whether to
     * show the empty placeholder.
     */
    val messageAdapter: FrontPageAdapter by lazy {
        FrontPageAdapter(MessageDiffCallback())
    }

    /**
     * onPause passes a null token to removeCallbacksAndMessages, which drops every pending
     * callback and message posted to this handler.
     */
    val mainHandler = Handler(Looper.getMainLooper())

    /**
     * The cast throws unless the recycler view already has a LinearLayoutManager, which
     * onViewCreated installs, so this getter is only valid after that point.
     */
    val layoutManager: LinearLayoutManager
        get() = binding.recyclerViewChat.layoutManager as LinearLayoutManager

    /**
     * registerForActivityResult must run before the fragment reaches STARTED, so the three
     * launchers are property initializers. Each routes its result to a ChatFragmentListener built
     * with a different integer.
     */
    val pickImageLauncher = registerForActivityResult(
        PickImageContract(),
        ChatFragmentListener(this, 2)
    )

    val takePhotoLauncher = registerForActivityResult(
        TakePictureContract(),
        ChatFragmentListener(this, 3)
    )

    val pickFileLauncher = registerForActivityResult(
        OpenDocumentContract(this),
        ChatFragmentListener(this, 4)
    )

    /**
     * Binds from requireRootView, so it may only be read while the fragment's view exists.
     */
    val binding by viewBinding { fragment: BaseFragment ->
        DixaFragmentChatBinding.bind(fragment.requireRootView())
    }

    /**
     * The Koin delegate resolves lazily. onCreate loads chatScreenModule and chatSharedModule
     * before its first read, because resolution needs those definitions to be loaded.
     */
    val viewModel by viewModel<ConversationViewModel>()

    /**
     * Read once from the "conversation" argument. It is null when there are no arguments or no
     * such key, and every later use goes through safe calls.
     */
    val chatArgs: ConversationParcelable? by lazy {
        arguments?.getParcelable("conversation")
    }

    /**
     * Inflating against binding.root with attachToRoot false gives the view matching layout params
     * without attaching it there. The view is then added to frameLayoutAttachment instead. Each
     * call adds one more layout.
     */
    fun addAttachmentLayout(layoutRes: Int) {
        val attachmentLayout = LayoutInflater
            .from(requireContext())
            .inflate(
                layoutRes,
                binding.root,
                false
            )

        attachmentLayout
            .findViewById<ImageView>(R.id.imageViewCancel)
            .setOnClickListener(FragmentClickListener(this, 5))

        binding.frameLayoutAttachment.addView(attachmentLayout)
    }

    fun bindAgentPhoto(
        view: AgentPhotoView,
        rq: DefaultAgent
    ) {
        // A numeric avatar state loads a default photo from the agent's name and resource id, and
        // a URL state binds the image by URL. Any other state hides the view, but the gradient
        // state below is still applied in every case.
        when (val e1 = rq.avatarImageResource) {

            is AgentPhotoState.AgentPhotoNumber -> {
                val d1 = e1.resId
                val i = AgentPhotoView.DEFAULT_STYLE
                view.loadDefaultPhoto(
                    initials = rq.name,
                    id = d1,
                    viewSize = 12
                )
            }

            is AgentPhotoState.AgentPhotoUrl -> {
                val d1 = e1.url
                view.bindAgent(
                    name = rq.name,
                    imageUrl = d1
                )
            }

            else -> {
                view.isVisible = false
            }
        }

        // The gradient uses the same two chatSettings colors as the toolbar background, so the
        // photo matches the toolbar.
        val intValue = viewModel.chatSettings.value.first
        val intValue1 = viewModel.chatSettings.value.second

        view.setState(
            AgentPhotoView.AgentState.GradientState(
                intValue,
                intValue1
            )
        )
    }

    /**
     * Each text view is visible only when its string is non-null and non-empty. The text is
     * assigned either way, so passing null also clears the old text.
     */
    fun setTitles(
        s: String?,
        s1: String?,
    ) {
        val n = binding.includeDixaToolbar
        val j = n.title
        setVisible(j, s.isNullOrEmpty().not())
        j.text = s
        val i = n.subTitle
        setVisible(i, s1.isNullOrEmpty().not())
        i.text = s1
    }

    /**
     * Modules must be loaded before the viewModel delegate is first read on the lines below.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        val modules = arrayOf(chatScreenModule)
        KoinHolder.koinApp.koin.loadModules(modules.toList())
        val modules1 = arrayOf(chatSharedModule)
        KoinHolder.koinApp.koin.loadModules(modules1.toList())
        val viewModelOnStart = viewModel
        val i = chatArgs
        val s = i?.id
        // A non-null errorState means the view model outlived a previous fragment instance, so
        // starting history and download again would duplicate that work.
        if (viewModelOnStart.errorState.value != null) {
            DixaLogger.log(
                "Configuration change detected, skip initialize",
                null,
                null,
                6
            )
        } else {
            // The history job is kept on the view model so it can be referred to after this call
            // returns.
            viewModelOnStart.history = CoroutineLaunchers.launch(
                ViewModelScopes.scopeOf(viewModelOnStart),
                null,
                null,
                ChatViewModelRun(viewModelOnStart, null),
                3
            )
            // Passes the conversation id taken from the arguments, which may be null, and the view
            // model's downloadState.
            CoroutineLaunchers.launch(
                ViewModelScopes.scopeOf(viewModelOnStart),
                viewModelOnStart.downloadState,
                null,
                DownloadTaskLauncher(null, viewModelOnStart, s),
                2
            )
        }

        // Only below API 29 is WRITE_EXTERNAL_STORAGE checked, where 0 equals
        // PackageManager.PERMISSION_GRANTED. On newer versions canWriteStorage is left as the view
        // model already has it.
        if (Build.VERSION.SDK_INT < 29) {
            val flag =
                PermissionUtils.checkSelfPermission(requireContext(), "android.permission.WRITE_EXTERNAL_STORAGE") == 0
            viewModel.canWriteStorage = flag
        }
    }

    /**
     * With no parent fragment the screen module is always unloaded. chatSharedModule is never
     * unloaded here.
     */
    override fun onDestroy() {
        val parentFragment: Fragment? = parentFragment
        if (parentFragment != null) {

            val childFragmentManager: FragmentManager = parentFragment.childFragmentManager

            val list: Iterable<Fragment> =
                childFragmentManager.c.f()

            val iterator = list
                .iterator()

            // The chat module stays loaded while the parent still holds a chat fragment
            while (iterator.hasNext()) {
                if (iterator.next() is ChatFragment2) {
                    super.onDestroy()
                    return
                }
            }
        }

        // super.onDestroy runs after the unload on this path, and on the early-return path it runs
        // without unloading.
        val modules = arrayOf(chatScreenModule)

        KoinHolder.koinApp.koin.unloadModules(
            modules.toList()
        )

        super.onDestroy()
    }

    /**
     * Cancelling resumeJob and setting it to null pairs with onResume, so at most one resume job
     * from this fragment is live at a time.
     */
    override fun onPause() {
        super.onPause()
        binding.editTextSendANewMessage.clearFocus()
        mainHandler.removeCallbacksAndMessages(null)
        val viewModelOnPause = viewModel
        viewModelOnPause.resumeJob?.cancel(null)
        viewModelOnPause.resumeJob = null
    }

    /**
     * A fresh job is launched on every resume because onPause cancelled and cleared the previous
     * one.
     */
    override fun onResume() {
        super.onResume()
        val viewModelOnResume = viewModel
        viewModelOnResume.resumeJob = CoroutineLaunchers.launch(
            ViewModelScopes.scopeOf(viewModelOnResume),
            null,
            null,
            ResumeChatTask(viewModelOnResume, null),
            3
        )
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        CoordinatorHelper.applyInsets(
            binding.constraintLayoutRootContainer,
            ChatRootInsetsListener
        )

        ViewCompat.setOnApplyWindowInsetsListener(
            binding.root,
            ChatFragmentListener(this, 1)
        )

        // Each clickable view gets a ChatClickListener that differs only by its integer argument.
        binding.imageViewAttachFile.setViewClick(ChatClickListener(this, 3))
        binding.imageButtonSendMessage.setViewClick(ChatClickListener(this, 4))
        binding.includeDixaToolbar.imageViewArrowBack.setViewClick(ChatClickListener(this, 5))
        binding.buttonStartNewConversation.setViewClick(ChatClickListener(this, 6))
        binding.editTextSendANewMessage.setViewClick(ChatClickListener(this, 7))
        binding.includeDixaToolbar.imageOptions.setViewClick(ChatClickListener(this, 8))


        // Inside apply, layoutManager refers to the RecyclerView's own property, not the
        // fragment's read-only getter. This assignment is what later makes that getter's cast
        // succeed.
        binding.recyclerViewChat.apply {
            adapter = messageAdapter
            (itemAnimator as SimpleItemAnimator).g = false
            layoutManager = LinearLayoutManager(requireContext())
        }

        observeLiveData(viewModel.inputState, ChatClickListener(this, 12))

        binding.imageButtonExpandAndCollapseChat.setViewClick(ChatClickListener(this, 9))

        // Focus changes switch the input styling between the first chatSettings color and a color
        // read from resources.
        val je = binding
        val colorInt = viewModel.chatSettings.value.first
        je.editTextSendANewMessage.onFocusChangeListener =
            FocusColorListener(
                this,
                je,
                colorInt,
                requireContext().getColor(2131099781)
            )


        val g = binding.editTextSendANewMessage

        // Both watchers see every edit in the order they were added: the view model watcher first,
        // then the one working on the binding.
        g.addTextChangedListener(ViewModelTextWatcher(this))

        val textWatcher = ChatInputTextWatcher(binding)
        g.addTextChangedListener(textWatcher)


        // One item is added with group 0, id 0 and order 0, titled from a string resource.
        attachmentMenu =
            ViewPopupMenu(
                requireContext(),
                binding.includeDixaToolbar.imageOptions
            ).apply {
                menuBuilder.add(
                    0,
                    0,
                    0,
                    getString(2131886685)
                )

                onDismissListener =
                    ChatFragmentListener(this@ChatFragment2, 0)
            }

        // The transition is chosen only when the conversation has an id. The two flags select one
        // of four pairs. For example, an empty conversation with no agent name goes from
        // collapsed_no_agent to expanded_no_agent_closed, and a non-empty one with an agent goes
        // to expanded_with_agent.
        val c2 = binding.includeDixaToolbar.root as MotionLayout
        if (chatArgs?.id != null) {
            val i1 = chatArgs
            // 1 when the arguments carry an agent name, otherwise 0.
            val i2 = if (i1?.agentName != null) 1 else 0

            val i3 = chatArgs
            // True only when the arguments exist and isEmpty is true, so a null isEmpty counts as
            // not empty here.
            val areEqual = if (i3 != null) i3.isEmpty == true else false

            if (areEqual && i2 == 0) {
                c2.D(
                    R.id.collapsed_no_agent,
                    R.id.expanded_no_agent_closed
                )
            } else if (areEqual && i2 != 0) {
                c2.D(
                    R.id.collapsed_no_agent,
                    R.id.expanded_with_agent_closed
                )
            } else if (!areEqual && i2 == 0) {
                c2.D(
                    R.id.collapsed_no_agent,
                    R.id.expanded_no_agent
                )
            } else if (!areEqual && i2 != 0) {
                c2.D(
                    R.id.collapsed_no_agent,
                    R.id.expanded_with_agent
                )
            } else {
                c2.D(
                    R.id.expanded_no_agent,
                    R.id.collapsed_no_agent
                )
            }

            // A zero duration makes the chosen transition apply without animation.
            c2.setTransitionDuration(0)
            c2.F()
        }

        // A non-null errorState is also the flag that makes onCreate skip setup when the fragment
        // is recreated.
        observeLiveData(viewModel.errorState, UiStateObserver(this))

        viewModel.loadingState.observe(
            viewLifecycleOwner,
            FunctionObserver(0, ChatClickListener(this, 10))
        )


        viewModel.retryState.observe(
            viewLifecycleOwner,
            FunctionObserver(0, ChatClickListener(this, 11))
        )

        // Observed events go to openFile, referenced by name and JVM signature with a Local
        // attachment parameter.
        observeLiveData(
            viewModel.errorEvents,
            OpenFileAction(
                1, this,
                ChatFragment2::class.java, "openFile",
                "openFile(Lcom/belretec/entities/domain/MessageAttachment\$Local;)V",
                0
            )
        )

        val n1 = binding.includeDixaToolbar

        val i2 = chatArgs
        // For a chatbot, i4 and i5 hold the same resource, so the subtitle does not depend on
        // isEmpty. For other agents, an empty conversation uses i5 and a non-empty one uses i4.
        val areEqual = i2?.agentType == "chatbot"

        val i4 = if (areEqual) 2131886775 else 2131886777
        val i5 = if (areEqual) 2131886775 else 2131886776

        val i6 = chatArgs
        // With no agent name, both titles are cleared and hidden. If an agent name exists but
        // isEmpty is null, no branch matches and the toolbar keeps its layout text.
        when {
            i6?.agentName == null -> setTitles(
                null,
                null
            )

            i6?.agentName != null && (chatArgs?.isEmpty == true) ->
                setTitles(
                    chatArgs?.agentName,
                    getString(i5)
                )

            chatArgs?.agentName != null && chatArgs?.isEmpty == false ->
                setTitles(
                    chatArgs?.agentName,
                    getString(i4)
                )
        }


        observeLiveData(
            viewModel.storagePermissionRequests,
            ChatClickListener(this, 0)
        )

        // Each agentPhotos value is handed to initAgentPhotos, referenced by name and JVM
        // signature.
        observeLiveData(
            viewModel.agentPhotos,
            ChildFragmentInvoker(
                1, this,
                ChatFragment2::class.java, "initAgentPhotos",
                "initAgentPhotos(Lcom/belretec/entities/domain/DefaultAgentsOfOrganization;)Lcom/belretec/messenger/ui/databinding/DixaToolbarBinding;",
                8,
                3
            )
        )

        // Connection state changes go to showConnectionState, referenced by name and JVM
        // signature.
        observeLiveData(
            viewModel.connectionState,
            FunctionRefAdapter(
                1,
                this,
                ChatFragment2::class.java,
                "showConnectionState",
                "showConnectionState(Lcom/belretec/messenger/network/contract/ISocketComponent\$ConnectionState;)V",
                0,
                29
            )
        )

        observeLiveData(
            viewModel.permissionDenials,
            ViewClickListener2(this)
        )

        observeLiveData(
            viewModel.attachmentEvents,
            AttachmentEventObserver(this)
        )

        observeLiveData(
            viewModel.typingIndicatorVisible,
            ChatClickListener(this, 1)
        )

        observeLiveData(
            viewModel.agentTyping,
            ChatClickListener(this, 2)
        )

        // Gradient runs top to bottom from the first chatSettings color to the second. The status
        // bar view gets the first color, so it continues the gradient's top edge.
        val gradient = IntArray(2)

        val i6a = viewModel.chatSettings.value.first
        gradient[0] = i6a

        val i7 = viewModel.chatSettings.value.second
        gradient[1] = i7

        val drawable = GradientDrawable()
        // Shape 0 is GradientDrawable.RECTANGLE and gradient type 0 is LINEAR_GRADIENT.
        drawable.shape = 0
        drawable.gradientType = 0
        drawable.orientation =
            GradientDrawable.Orientation.TOP_BOTTOM
        drawable.colors = gradient

        val je2 = binding


        (je2.includeDixaToolbar.motionLayoutToolbar as MotionLayout)
            .background =
            drawable

        je2.viewStatusBar.setBackgroundColor(
            i6a
        )


        // If the activity, window or decor view is missing, neither the keyboard observer nor the
        // typing animation is set up.
        val activity: Activity? = getActivity()
        if (activity != null) {
            val window: Window? = activity.window
            if (window != null) {
                val decorView: View? = window.decorView
                if (decorView != null) {

                    // Keyboard visibility changes are forwarded to
                    // toggleConversationEndedVisibility with a Boolean.
                    val wk0 =
                        ConversationEndedToggle(
                            1,
                            this,
                            ChatFragment2::class.java,
                            "toggleConversationEndedVisibility",
                            "toggleConversationEndedVisibility(Z)V",
                            0,
                            0
                        )

                    val i7a =
                        keyboardVisibilityObserver
                    i7a.attach(
                        decorView,
                        wk0
                    )

                    getLifecycle()
                        .a(i7a)

                    val b2 = binding.agentTypingIndicator

                    // Runs the three typing dots in sequence, only once per view
                    if (!b2.typing) {

                        val v0 = b2.binding

                        val set1 =
                            b2.createDotAnimation(v0.dot1)

                        val set2 =
                            b2.createDotAnimation(v0.dot2)

                        val b3 =
                            b2.createDotAnimation(v0.dot3)

                        // The three dot animations play one after another, and the outer set
                        // carries an AnimatorSetRestarter listener built around that same outer
                        // set.
                        val set3 = AnimatorSet()
                        set3.playSequentially(
                            set1,
                            set2,
                            b3
                        )


                        val set4 = AnimatorSet()
                        set4.play(set3)
                        set4.addListener(AnimatorSetRestarter(set4, 0))
                        set4.start()

                        // Setting the flag after start keeps a second call on this view from
                        // starting a parallel animation.
                        b2.typing = true
                    }
                }
            }
        }
    }


    /**
     * Writes the given value into the input field's ConstraintLayout params. It then sets a 24 dp
     * top margin while keeping the current left and bottom margins. resetInputField calls it with
     * -1.
     */
    fun switchInputFieldTopConstraint(
        j: Int
    ) {
        val je = binding

        val g = je.editTextSendANewMessage

        val layoutParams = g.layoutParams

        // Throws with the same message a failed non-null cast would give when the field has no
        // layout params.
        if (layoutParams == null) {
            throw NullPointerException(
                "null cannot be cast to non-null type androidx.constraintlayout.widget.ConstraintLayout.LayoutParams"
            )
        }

        val a1 = (layoutParams as ConstraintLayout.LayoutParams)

        a1.j = j

        g.layoutParams =
            a1


        val g1 = je.editTextSendANewMessage

        val layoutParams1 = g1.layoutParams

        if (layoutParams1 == null) {
            throw NullPointerException(
                "null cannot be cast to non-null type android.view.ViewGroup.MarginLayoutParams"
            )
        }

        val params = layoutParams1 as ViewGroup.MarginLayoutParams


        // Read from the same params object as params, so the left margin carries over unchanged.
        val a2 = (g1
            .layoutParams as? ViewGroup.MarginLayoutParams)
            ?.leftMargin ?: 0

        g1.layoutParams =
            params.apply {
                setMargins(
                    a2,
                    dpToPx(24),
                    marginEnd,
                    (g1.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin
                        ?: 0
                )
            }
    }

    /**
     * Shows the content, restores the expand/collapse icon and sets the input height to -2, which
     * is ViewGroup.LayoutParams.WRAP_CONTENT. It then resets the top constraint through
     * switchInputFieldTopConstraint.
     */
    fun resetInputField() {
        setContentVisible(true)

        binding.imageButtonExpandAndCollapseChat
            .setImageDrawable(
                requireContext().getDrawable(
                    2131231097
                )
            )


        val g = binding.editTextSendANewMessage

        val layoutParams = g.layoutParams

        if (layoutParams == null) {
            throw NullPointerException(
                "null cannot be cast to non-null type android.view.ViewGroup.LayoutParams"
            )
        }

        layoutParams.height =
            -2

        g.layoutParams =
            layoutParams

        switchInputFieldTopConstraint(-1)
    }

    /**
     * The placeholder appears only when z is true and the adapter holds no messages, so hiding
     * content always hides it too.
     */
    fun setContentVisible(
        z: Boolean
    ) {
        val je = binding

        setVisible(je.includeDixaToolbar.motionLayoutToolbar as View, z)
        setVisible(je.viewHasFocusDivider as View, z)
        setVisible(je.recyclerViewChat as View, z)
        setVisible(
            binding.textViewEmptyConversationPlaceholder as View,
            z && messageAdapter.currentList.isEmpty()
        )
    }

    /**
     * If z is false, only the shimmer container is hidden. If z is true with s non-null and either
     * z1 false or z2 true, the skeleton messages are shown. Otherwise, for example z=true,
     * z1=true, z2=false, the empty-conversation skeleton is shown. None of the branches hide views
     * shown by an earlier call.
     */
    fun updateLoadingState(
        z: Boolean,
        z1: Boolean,
        z2: Boolean,
        s: String?
    ) {
        val je = binding

        if (!z) {
            hide(je.shimmerContainerView as View)
        } else if (s != null && (!z1 || z2)) {
            if (!z1 || z2) {

                val p = je.shimmerContainerView
                val s1 = je.skeletonViewSecondChatMessage
                val u1 = je.skeletonViewThirdChatMessage
                listOf(
                    p as View,
                    je.skeletonViewFirstChatMessage as View,
                    je.skeletonViewSecondChatMessageAgentPhoto as View,
                    s1 as View,
                    u1 as View
                )
                    .forEach {
                        show(it)
                    }
            }
        } else {
            listOf(
                je.shimmerContainerView as View,
                je.skeletonViewEmptyConversationPlaceholder as View
            )
                .forEach {
                    show(it)
                }
        }
    }

    companion object

    /**
     * Every item is cast to ChatMessage, so an item of any other type throws ClassCastException
     * during diffing. Identity is the message id, and contents are compared by equality of the
     * wrapped item.
     */
    class MessageDiffCallback : ItemDiffCallback<BaseItem>() {

        override fun areContentsTheSame(
            oldItem: BaseItem,
            newItem: BaseItem
        ): Boolean = oldItem.item == newItem.item

        override fun areItemsTheSame(
            oldItem: BaseItem,
            newItem: BaseItem
        ): Boolean = (oldItem.item as ChatMessage).messageId == (newItem.item as ChatMessage).messageId

        /**
         * Returns null unless both messages share a runtime class and a tracked field differs. For
         * deliverable messages, a delivery state change takes precedence over a details-visibility
         * change. Response carriers report only a state change.
         */
        override fun getChangePayload(
            oldItem: BaseItem,
            newItem: BaseItem
        ): Any? {
            val a1 = oldItem.item as ChatMessage
            val a2 = newItem.item as ChatMessage
            var payload: MessagePayload? = null
            // Only messages of the same kind can carry a partial update
            if (a1.javaClass == a2.javaClass) {
                if (a1 is DeliverableMessage && a2 is DeliverableMessage) {
                    if (a1.deliveryState != a2.deliveryState) {
                        payload = MessagePayload.StatusChange(a2.deliveryState, a2)
                    } else if (a1.isDetailsVisible != a2.isDetailsVisible) {
                        payload = MessagePayload.DividerChange(a2.isDetailsVisible, a2)
                    }
                } else if (a1 is ResponseCarrier && a2 is ResponseCarrier) {
                    val state = a1.state
                    if (state != a2.state) {
                        payload = MessagePayload.StateChanged(a2.state, a2)
                    }
                }
            }
            return payload
        }
    }
}

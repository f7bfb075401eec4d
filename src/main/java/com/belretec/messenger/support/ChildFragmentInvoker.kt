/*
 * Sends one incoming value to one of several handlers, chosen by kind, after casting the stored
 * bound receiver and the value to the types that handler expects. Kind 2 and the fallback branch
 * slide a toolbar out of view or back. Kind 3 fills the chat toolbar's agent photos, and kind 4
 * lays out the whole front page from a load result. Kind 5 drives a continue button and navigation
 * from composer state. Kinds 0 and 1 pass the value on to a handler or to a view model coroutine.
 * A receiver or value of the wrong type for the kind fails with a ClassCastException, so each
 * instance must be built with the receiver that matches its kind.
 */
package com.belretec.messenger.support

import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.Button
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.BackStackRecord
import androidx.fragment.app.FragmentManager
import com.belretec.messenger.settings.data.entity.ArticleDisplayOption
import com.belretec.messenger.settings.data.entity.SettingsDto
import com.belretec.messenger.ui.customview.agentphoto.AgentPhotoStatus
import com.belretec.messenger.ui.customview.agentphoto.AgentPhotoView
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView

/**
 * The function reference data goes to the base class, and invoke reads the bound receiver back
 * from it. Because kind is fixed at construction, one instance always serves the same single
 * handler.
 */
class ChildFragmentInvoker(
   arity: Int,
   boundReceiver: Any?,
   owner: Class<*>,
   name: String,
   signature: String,
   flags: Int,
   // Selects which bound function this reference stands for.
   @JvmField val kind: Int
) : FunctionReferenceBase(arity, boundReceiver, owner, name, signature, flags), Function1<Any?, Any?> {

   /**
    * Every branch returns Unit. The types of value and receiver depend entirely on kind, so the
    * caller must pass the value type that matches this instance.
    */
   override fun invoke(value: Any?): Any? {
      // Zero is the toolbar's resting position. Kind 2 and the fallback branch animate back to it
      // when the toolbar should be visible.
      val restingTranslation = 0.0f
      return when (kind) {
         0 -> {
            (receiver as BreakpointExceptionHandling).handle(value as BreakpointInput?)
            Unit
         }
         1 -> {
            val action = value as ConversationAction
            val viewModel = receiver as ConversationViewModel
            // Handling runs in the view model's coroutine scope, so invoke returns before the
            // action has been processed.
            CoroutineLaunchers.launch(
               ViewModelScopes.of(viewModel),
               null,
               null,
               HandleConversationActionLambda(viewModel, action, null),
               3
            )
            Unit
         }
         2 -> {
            val visible = value as Boolean
            val fragment = receiver as TextColorSource
            val binding = fragment.binding()
            val toolbarRoot: View = binding.includeToolbar.root as ConstraintLayout
            // Hiding moves the toolbar up by its own height plus the spacer's height. For example,
            // heights of 56 px and 24 px give -80, which places it fully above its resting spot;
            // showing moves it back to 0.
            val translation = if (!visible) (-toolbarRoot.height - binding.toolbarSpacer.height).toFloat() else restingTranslation
            toolbarRoot.animate().translationY(translation).setInterpolator(AccelerateInterpolator())
            Unit
         }
         3 -> {
            // The flag stays false when there are no chat arguments, so a missing argument set
            // counts as offline.
            var isOnline = false
            val photos = value as AgentPhotos
            val fragment = receiver as ChatFragment2
            val toolbar = fragment.getBinding2().includeDixaToolbar
            val photoUrl = fragment.getChatArgs()?.agentPhotoUrl
            val agentName = fragment.getChatArgs()?.agentName
            val agentType = fragment.getChatArgs()?.agentType
            val onlineArgs = fragment.getChatArgs()
            if (onlineArgs != null) {
               // Comparing to true means a null online flag also counts as offline.
               isOnline = onlineArgs.isOnline == true
            }
            // Only the exact string "chatbot" marks a bot. The same string goes into the header,
            // so bot and non-bot agents give different headers.
            val isBot = agentType == "chatbot"
            val agentPhoto = toolbar.imageViewAgentPhoto as AgentPhotoView
            // When the arguments carry a photo URL, only the centre photo is bound and the
            // incoming photos are ignored. Otherwise the value's three photos fill the left,
            // centre and right slots.
            if (!photoUrl.isNullOrEmpty()) {
               val header = AgentHeader(photoUrl, agentName, if (isBot) "chatbot" else null)
               // This is read before currentAgent is overwritten. The photo is rebound on every
               // call, but the online status changes only when the header differs from the last
               // one, so a second identical emission leaves the status as it was.
               val unchanged = fragment.currentAgent == header
               agentPhoto.bind(photoUrl, agentName, isBot)
               fragment.currentAgent = header
               if (!unchanged) {
                  if (isOnline) {
                     agentPhoto.showStatus(AgentPhotoStatus.ONLINE)
                  } else {
                     agentPhoto.hideStatus()
                  }
               }
            } else {
               fragment.bindAgentPhoto(toolbar.imageViewAgentLeftPhoto as AgentPhotoView, photos.first)
               fragment.bindAgentPhoto(agentPhoto, photos.second)
               fragment.bindAgentPhoto(toolbar.imageViewAgentRightPhoto as AgentPhotoView, photos.third)
            }
            Unit
         }
         4 -> {
            val uiState = value as ResultState2
            val fragment = receiver as FrontPageFragment
            val binding = fragment.binding()
            // Only Ready fills the content. Error switches the banned and error panels, and any
            // other state only reaches the shared visibility step at the end.
            val isReady = uiState is ResultState2.Ready
            if (isReady) {
               val data = (uiState as ResultState2.Ready).data
               if (data.openConversations.size > 1) {
                  SdkLogger.warn("More than 1 open conversation found. Using the last one.")
               }
               // The mode is stored on the fragment before the final visibility checks below read
               // it.
               fragment.widgetMode = data.widgetMode
               fragment.applyWidgetMode()
               fragment.refreshHeader()
               // With several open conversations the last one is used, as the warning says. With
               // none, the button starts a new conversation instead.
               val lastConversation = data.openConversations.lastOrNull()
               val content = fragment.binding().includeFrontpageContent
               val clickAction: Function1<*, *>
               val buttonText: String
               if (lastConversation != null) {
                  clickAction = ClickActionLambda(6, fragment, lastConversation)
                  buttonText = fragment.getString(2131886712)
               } else {
                  val startNewAction = ActionClickListener(fragment, 4)
                  val localeSettings = (fragment.viewModel().settingsProvider as SettingsProvider).localeSettings as LocaleSettings
                  val storage = localeSettings.storage as SettingsStorage
                  // A missing preference or any parse failure leaves an empty map, so the button
                  // falls back to the default string.
                  var startTexts: Map<String, String>
                  try {
                     val saved = storage.preferences.getString("dixa_start_conversation", null)
                     @Suppress("UNCHECKED_CAST")
                     val parsed = if (saved != null) storage.mapAdapter.parse(saved) as Map<String, String>? else null
                     startTexts = parsed ?: emptyMap()
                  } catch (e: Exception) {
                     SdkLogger.warn("Dixa SDK could not parse saved start conversation", throwable = e)
                     startTexts = emptyMap()
                  }
                  // Texts are looked up by the current language code. A missing or blank entry
                  // uses the default resource string, for example when the saved map has no entry
                  // for the active language.
                  val savedText = startTexts[localeSettings.languageCode()]
                  buttonText = if (savedText.isNullOrBlank()) storage.context().getString(2131886720) else savedText
                  clickAction = startNewAction
               }
               val startButton: MaterialButton = content.buttonStartNewConversation
               ViewClickBinder.setOnClick(startButton, clickAction)
               // The count is 0 when there is no open conversation, which keeps the badge hidden.
               val unseenCount = lastConversation?.unseenMessageCount ?: 0
               if (lastConversation != null && unseenCount > 0) {
                  val badge: ConstraintLayout = fragment.binding().includeFrontpageContent.layoutUnseenMessagesBadge
                  ViewVisibility.show(badge)
                  fragment.binding().includeFrontpageContent.layoutUnseenMessagesBadge
                     .findViewById<TextView>(no.norsatix.tienda.R.id.textViewUnseenMessagesBadge)
                     .text = unseenCount.toString()
               } else {
                  val badge: ConstraintLayout = fragment.binding().includeFrontpageContent.layoutUnseenMessagesBadge
                  ViewVisibility.hide(badge)
               }
               startButton.text = buttonText
               val session = (fragment.viewModel().sessionHolder as BaseStartupActivity).userSession as ServiceHolder
               val claimed = session.isClaimed()
               val verified = ClaimState.VERIFIED
               // The button is disabled only when the session is not claimed and its claim state
               // is VERIFIED; a claimed session maps to CLAIMED and leaves it untouched. Nothing
               // in this method enables the button again.
               if ((if (claimed) ClaimState.CLAIMED else if (session.claimState == verified) verified else null) == verified) {
                  startButton.isEnabled = false
               }
               val bulletinItems = data.bulletinItems
               if (!bulletinItems.isEmpty()) {
                  // Each bulletin item becomes an adapter row whose action is a reference to a
                  // fragment method. An item of any other type throws.
                  val items = bulletinItems.map { item ->
                     when (item) {
                        is BulletinItem.Content -> BulletinBoardContentItem(
                           item,
                           OpenBulletinContentReference(
                              1,
                              fragment,
                              FrontPageFragment::class.java,
                              "openBulletinBoardContent",
                              "openBulletinBoardContent(Lcom/belretec/conversation/domain/entity/BulletinBoard\$BoardItems;)V",
                              0
                           )
                        )
                        is BulletinItem.ShowMore -> ShowMoreBulletinBoardItem(
                           item,
                           ExpandBulletinReference(
                              0,
                              fragment,
                              FrontPageFragment::class.java,
                              "expandOrCollapseBulletinBoard",
                              "expandOrCollapseBulletinBoard()V",
                              0
                           )
                        )
                        BulletinShowLess -> ShowMoreBulletinBoardItem(
                           item,
                           CollapseBulletinReference(
                              0,
                              fragment,
                              FrontPageFragment::class.java,
                              "collapseBulletinBoard",
                              "collapseBulletinBoard()V",
                              0
                           )
                        )
                        else -> throw NoWhenBranchMatchedException()
                     }
                  }
                  val bulletinCard = fragment.binding().includeFrontpageContent.includeBulletinBoard.root as MaterialCardView
                  ViewVisibility.show(bulletinCard)
                  // While bulletin items exist, the content root's height is set to dpToPx(0).
                  // Otherwise it is set to -2, the Android WRAP_CONTENT value.
                  fragment.binding().includeFrontpageContent.root.layoutParams.height = Dimensions.dpToPx(0)
                  fragment.bulletinAdapter.submitItems(items)
               } else {
                  fragment.binding().includeFrontpageContent.root.layoutParams.height = -2
               }
               val logo = data.messengerLogo
               val avatarColors = logo.theme.avatarColors
               val headerContent = fragment.binding().includeFrontpageContent
               val agentPhotos = logo.agentPhotos
               val leftPhoto: AgentPhotoView = headerContent.imageViewAgentLeftPhoto
               // The header and the contact-us section bind the same three photos with the theme's
               // avatar colours. The contact-us section uses the order left, right, top.
               FrontPageFragment.bindAgentPhoto(leftPhoto, agentPhotos.first, avatarColors)
               val centerPhoto: AgentPhotoView = headerContent.imageViewAgentPhoto
               FrontPageFragment.bindAgentPhoto(centerPhoto, agentPhotos.second, avatarColors)
               val rightPhoto: AgentPhotoView = headerContent.imageViewAgentRightPhoto
               FrontPageFragment.bindAgentPhoto(rightPhoto, agentPhotos.third, avatarColors)
               val contactUs = fragment.binding().includeFrontpageContactUs
               FrontPageFragment.bindAgentPhoto(contactUs.imageViewLeftAgentPhoto as AgentPhotoView, agentPhotos.first, avatarColors)
               FrontPageFragment.bindAgentPhoto(contactUs.imageViewRightAgentPhoto as AgentPhotoView, agentPhotos.second, avatarColors)
               FrontPageFragment.bindAgentPhoto(contactUs.imageViewTopAgentPhoto as AgentPhotoView, agentPhotos.third, avatarColors)
               val previousButton: MaterialButton = binding.includeFrontpageContent.buttonViewPreviousConversations
               // The button shows only when at least one previous conversation exists.
               ViewVisibility.setVisible(previousButton, !data.previousConversations.isEmpty())
               val greetingBinding = fragment.binding()
               val greeting = logo.greeting
               greetingBinding.includeFrontpageContent.textViewTitle.text = greeting.title
               greetingBinding.includeFrontpageContent.textViewSubtitle.text = greeting.subtitle
               val footerBinding = fragment.binding()
               // Any non-empty branding key hides the footer, and an empty key shows it.
               if ((fragment.viewModel().settingsProvider as SettingsProvider).brandingKey().length > 0) {
                  ViewVisibility.hide(footerBinding.includeFragmentFrontPageFooter.root as ConstraintLayout)
               } else {
                  ViewVisibility.show(footerBinding.includeFragmentFrontPageFooter.root as ConstraintLayout)
               }
               binding.includeFrontpageContent.buttonFindArticles.text = data.findArticlesText
               val provider = data.knowledgeProvider
               val elevio: SettingsDto.Elevio? = data.elevio
               // The two knowledge blocks run independently. If both settings are present, the
               // visibilities set by the later block are the ones that remain.
               if (elevio != null) {
                  // The article section shows only when the selected provider matches this block.
                  val elevioEnabled = provider == KnowledgeProvider.Elevio
                  val elevioBinding = fragment.binding()
                  val elevioLayout: RelativeLayout = elevioBinding.includeFrontpageContent.elevio
                  ViewVisibility.setVisible(elevioLayout, elevioEnabled)
                  val searchBinding = fragment.binding()
                  val searchContainer: FrameLayout = searchBinding.includeFrontpageContent.inlineSearchFragmentContainer
                  val display = elevio.articleDisplay
                  // The related display shows the inline search container, and the button display
                  // shows the find-articles button. Any other display hides both.
                  ViewVisibility.setVisible(searchContainer, display == DisplayType.DISPLAY_RELATED)
                  val findArticlesButton: MaterialButton = searchBinding.includeFrontpageContent.buttonFindArticles
                  ViewVisibility.setVisible(findArticlesButton, display == DisplayType.DISPLAY_BUTTON)
                  val childFragmentManager: FragmentManager = fragment.childFragmentManager
                  val transaction = BackStackRecord(childFragmentManager)
                  transaction.d(no.norsatix.tienda.R.id.inlineSearchFragmentContainer, ElevioInlineSearchFragment(), null)
                  transaction.g()
               }
               val nativeKnowledge: SettingsDto.NativeKnowledge? = data.nativeKnowledge
               if (nativeKnowledge != null) {
                  val nativeEnabled = provider == KnowledgeProvider.NativeKnowledge
                  val elevioBinding = fragment.binding()
                  val elevioLayout: RelativeLayout = elevioBinding.includeFrontpageContent.elevio
                  ViewVisibility.setVisible(elevioLayout, nativeEnabled)
                  val searchBinding = fragment.binding()
                  val searchContainer: FrameLayout = searchBinding.includeFrontpageContent.inlineSearchFragmentContainer
                  val relatedOption = ArticleDisplayOption.DisplayRelatedArticlesOnTheHomePage
                  val display = nativeKnowledge.articleDisplay
                  ViewVisibility.setVisible(searchContainer, display == relatedOption)
                  val findArticlesButton: MaterialButton = searchBinding.includeFrontpageContent.buttonFindArticles
                  ViewVisibility.setVisible(findArticlesButton, display == ArticleDisplayOption.DisplayButtonForAccessToArticles)
                  val childFragmentManager: FragmentManager = fragment.childFragmentManager
                  val transaction = BackStackRecord(childFragmentManager)
                  transaction.d(no.norsatix.tienda.R.id.inlineSearchFragmentContainer, NativeKnowledgeInlineSearchFragment(), null)
                  transaction.g()
               }
               val errorRoot: ConstraintLayout = binding.includeFrontpageError.root
               ViewVisibility.hide(errorRoot)
            } else if (uiState is ResultState2.Error) {
               val state = uiState.state
               // A banned user sees the banned panel in place of the error panel.
               if (state == BannedState.USER_BANNED) {
                  val errorRoot: View = binding.includeFrontpageError.root
                  errorRoot.visibility = View.GONE
                  val bannedRoot: View = binding.includeFrontpageBanned.root as ConstraintLayout
                  bannedRoot.visibility = View.VISIBLE
               } else if (state == BannedState.USER_UNBANNED) {
                  val bannedRoot: View = binding.includeFrontpageBanned.root as ConstraintLayout
                  bannedRoot.visibility = View.GONE
                  val contentRoot: View = binding.includeFrontpageContent.root
                  contentRoot.visibility = if (fragment.widgetMode == WidgetMode.DEFAULT_WIDGET_MODE) View.VISIBLE else View.GONE
                  val errorRoot: View = binding.includeFrontpageError.root
                  errorRoot.visibility = View.GONE
                  // The view model is told of the unbanned state only after the panels have been
                  // reset.
                  fragment.viewModel().updateBannedState(uiState.state)
               } else {
                  val bannedRoot: View = binding.includeFrontpageBanned.root as ConstraintLayout
                  bannedRoot.visibility = View.GONE
                  val error = binding.includeFrontpageError
                  val errorRoot: View = error.root
                  errorRoot.visibility = View.VISIBLE
                  val refreshButton: Button = error.buttonRefreshFrontpage
                  // Each time the error panel is shown, the refresh button gets a new listener
                  // that captures this error state.
                  ViewClickBinder.setOnClick(refreshButton, RefreshFrontPageAction(binding, fragment, uiState))
               }
            }
            // These lines run after either branch, so they decide the final visibility for every
            // state. Only Ready can show the content or contact-us section, and the loading panel
            // shows only for ResultLoading.
            val showContent = isReady && fragment.widgetMode == WidgetMode.DEFAULT_WIDGET_MODE
            val showContactUs = isReady && fragment.widgetMode == WidgetMode.FORM_WITHOUT_CONVERSATION_WIDGET_MODE
            val contentRoot: NestedScrollView = binding.includeFrontpageContent.root
            ViewVisibility.setVisible(contentRoot, showContent)
            val contactUsRoot = binding.includeFrontpageContactUs.root as LinearLayoutCompat
            ViewVisibility.setVisible(contactUsRoot, showContactUs)
            val loadingRoot = binding.includeFrontpageLoading.root as ConstraintLayout
            ViewVisibility.setVisible(loadingRoot, uiState == ResultLoading)
            Unit
         }
         5 -> {
            val state = value as ComposerState
            val fragment = receiver as ComponentViewModel
            val binding = fragment.binding()
            // The state is stored on the receiver before the UI reacts, so later reads see the
            // newest state.
            fragment.state = state
            when (state) {
               ComposerIdle -> {
                  fragment.setLoading(false)
                  val continueButton: MaterialButton = binding.buttonContinue
                  // When idle, the button follows isContinueEnabled, while the blocked state
                  // always deactivates it. Both states replace the button text.
                  ViewVisibility.setActive(continueButton, fragment.isContinueEnabled())
                  binding.buttonContinue.text = BindingStrings.getString(binding, 2131886723)
               }
               ComposerBlocked -> {
                  fragment.setLoading(false)
                  val continueButton: MaterialButton = binding.buttonContinue
                  ViewVisibility.setActive(continueButton, false)
                  binding.buttonContinue.text = BindingStrings.getString(binding, 2131886759)
               }
               ComposerLoading -> fragment.setLoading(true)
               is ComposerState.Failure -> fragment.setLoading(false)
               ComposerSubmitted -> {
                  // The step is finished before navigating. A null pending target means nothing is
                  // posted.
                  fragment.finishStep()
                  val target = fragment.pendingTarget.value as NavigationTarget?
                  if (target != null) {
                     val navigator = (fragment.navigatorLazy as LazyValue).value as NavigationEvents
                     (navigator.targets as EventChannel).post(target)
                  }
               }
            }
            Unit
         }
         else -> {
            // Any kind other than 0 to 5 behaves like kind 2 but expects a ChildFragment receiver.
            val visible = value as Boolean
            val fragment = receiver as ChildFragment
            val binding = fragment.binding()
            val toolbarRoot: View = binding.includeToolbar.root as ConstraintLayout
            val translation = if (!visible) (-toolbarRoot.height - binding.toolbarSpacer.height).toFloat() else restingTranslation
            toolbarRoot.animate().translationY(translation).setInterpolator(AccelerateInterpolator())
            Unit
         }
      }
   }
}

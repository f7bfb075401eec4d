/*
 * Maps each ConversationEvent to a fragment change on the FragmentManager it holds. Most screens
 * go through ArgumentChecker.showFragment or pushFragment. Bulletin board, redirect, previous
 * conversations and the two article cases instead build a fragment, put their data in its
 * arguments Bundle under string keys, and call m with the manager and the fragment's class name as
 * tag. Opening a conversation first runs up to two PopBackStackAction steps through x, then pushes
 * a new ChatFragment2. Events not listed hit the empty else branch and change nothing.
 */
package com.belretec.messenger.support

import androidx.fragment.app.FragmentManager
import no.norsatix.tienda.R

class DestinationNavigator(private val fragmentManager: FragmentManager) : Navigator {

    /**
     * Object destinations are matched by equality and class destinations by type, so each
     * data-carrying event reaches its own branch.
     */
    override fun navigate(destination: ConversationEvent) {
        when (destination) {
            // The front page passes 0 in the slot where the other screens pass
            // R.anim.dixa_fade_in.
            FrontPageDestination -> ArgumentChecker.showFragment(fragmentManager, FrontPageFragment(), 0, 0, 1020)
            OverviewDestination -> ArgumentChecker.showFragment(fragmentManager, OverviewFragment(), R.anim.dixa_fade_in, 0, 958)
            HelpCenterDestination -> ArgumentChecker.showFragment(fragmentManager, HelpCenterFragment(), R.anim.dixa_fade_in, 0, 958)
            is ParcelableMarker -> ArgumentChecker.showFragment(fragmentManager, ContactUsFormFragment(), R.anim.dixa_fade_in, R.anim.dixa_fade_out, 446)
            is NewConversationDestination -> ArgumentChecker.pushFragment(fragmentManager, NewConversationFragment())
            InboxDestination -> ArgumentChecker.showFragment(fragmentManager, InboxFragment(), R.anim.dixa_fade_in, 0, 958)
            SearchDestination -> ArgumentChecker.showFragment(fragmentManager, SearchFragment(), R.anim.dixa_fade_in, 0, 958)
            is ConversationEvent.BulletinBoard -> {
                val fragmentTag = BulletinBoardFragment::class.java.name
                // A new bulletin board is built only when D returns null for this tag; otherwise
                // the event does nothing.
                if (fragmentManager.D(fragmentTag) == null) {
                    val title = destination.title
                    val messageContent = destination.content
                    val bottomSheet = BulletinBoardFragment()
                    bottomSheet.arguments = BundleUtils.bundleOf(Pair("BULLETIN_BOARD_TITLE", title), Pair("BULLETIN_BOARD_CONTENT", messageContent))
                    bottomSheet.m(fragmentManager, fragmentTag)
                }
            }

            is ConversationEvent.Redirect -> {
                val fragmentTag = MessageColors::class.java.name
                if (fragmentManager.D(fragmentTag) == null) {
                    // The redirect target is itself a ConversationEvent and travels in the Bundle
                    // under "redirect_target".
                    val messages: ConversationEvent = destination.redirectTarget
                    val fragment = MessageColors()
                    fragment.arguments = BundleUtils.bundleOf(Pair("redirect_target", messages))
                    fragment.m(fragmentManager, fragmentTag)
                }
            }

            is ConversationEvent.PreviousConversations -> {
                val fragmentTag = PreviousConversationsFragment::class.java.name
                if (fragmentManager.D(fragmentTag) == null) {
                    val conversations = destination.previousConversations
                    val fragment = PreviousConversationsFragment()
                    fragment.arguments = BundleUtils.bundleOf(Pair("previous_conversations", conversations))
                    fragment.m(fragmentManager, fragmentTag)
                }
            }

            is ConversationEvent.ArticleDetails -> {
                // Unlike the three cases above, neither article case checks D first, so every such
                // event builds a new fragment and calls m.
                val fragmentTag = ArticleDetailsFragment::class.java.name
                val articleId = destination.articleId
                val fragment = ArticleDetailsFragment()
                fragment.arguments = BundleUtils.bundleOf(Pair("article_id", articleId))
                fragment.m(fragmentManager, fragmentTag)
            }

            is ConversationEvent.Article -> {
                val fragmentTag = ArticleFragment::class.java.name
                val articleId = destination.articleId
                val fragment = ArticleFragment()
                fragment.arguments = BundleUtils.bundleOf(Pair("article_id", articleId))
                fragment.m(fragmentManager, fragmentTag)
            }

            is ConversationEvent.OpenConversationEvent -> {
                // The chat check looks for a ChatFragment2 anywhere in the list from c.f(), not
                // only at the top.
                val hasChatOnStack = fragmentManager.c.f().any { it is ChatFragment2 }
                if (hasChatOnStack) {
                    // This step runs only when such a chat exists; it passes a null name and flag
                    // 0.
                    fragmentManager.x(PopBackStackAction(fragmentManager, null, -1, 0), false)
                }

                // Every element of type i in the same list has h called on it, whatever the
                // event's conversation.
                fragmentManager.c.f()
                    .filterIsInstance<androidx.fragment.app.i>()
                    .forEach { it.h() }

                val overviewTag = OverviewFragment::class.java.name
                // The overview step runs only when D finds the overview tag, and it passes that
                // tag with flag 1.
                if (fragmentManager.D(overviewTag) != null) {
                    fragmentManager.x(PopBackStackAction(fragmentManager, overviewTag, -1, 1), false)
                }
                val chatFragment = ChatFragment2.newInstance(destination.conversation)

                // The new chat is pushed only after both pop steps have been passed to x.
                ArgumentChecker.pushFragment(fragmentManager, chatFragment)
            }

            else -> {}
        }
    }
}

/*
 * Hosts ConversationFragment in a single activity, shown in the language chosen by
 * LanguageService. Back presses go first to the conversation's child back stack. Later intents
 * carrying a conversation id are forwarded to the existing fragment. Finishing as the task's root
 * relaunches the app's launch activity.
 */
package com.belretec.messenger.ui.home

import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.os.Bundle
import com.belretec.messenger.support.BackPressHandler
import com.belretec.messenger.support.BaseMessengerActivity
import com.belretec.messenger.support.ConversationFragment
import com.belretec.messenger.support.KoinHolder
import com.belretec.messenger.support.LanguageService
import com.belretec.messenger.support.showFragment
import java.util.Locale
import no.norsatix.tienda.R

internal class DixaMessengerHomeActivity : BaseMessengerActivity() {

    override fun attachBaseContext(newBase: Context?) {
        // The code is read before the base context exists, so it comes from Koin rather than from
        // this activity.
        val languageCode =
            KoinHolder.koinApp.koin.get<LanguageService>().locale.languageCode()
        super.attachBaseContext(
            ContextWrapper(
                newBase?.let {
                    val locale = Locale(languageCode)
                    // This also changes the default locale for the whole process, not just for
                    // this activity.
                    Locale.setDefault(locale)
                    val configuration = it.resources.configuration
                    configuration.setLocale(locale)
                    it.createConfigurationContext(configuration)
                }
            )
        )
    }

    @Suppress("OVERRIDE_DEPRECATION")
    override fun onBackPressed() {
        val conversationFragment =
            supportFragmentManager.findFragmentByTag(ConversationFragment::class.java.name)
        if (conversationFragment != null) {
            val cm = conversationFragment.childFragmentManager
            // With one or more child entries, the most recently added child fragment may consume
            // the back press; otherwise the top entry is popped. With an empty stack, the activity
            // finishes.
            if (cm.backStackEntryCount >= 1) {
                val currentTabFragment = conversationFragment.childFragmentManager
                    .fragments
                    .last()
                val backPressHandler = currentTabFragment as? BackPressHandler
                if (backPressHandler == null || !backPressHandler.handleBackPress()) {
                    conversationFragment.childFragmentManager.popBackStack()
                }
            } else {
                finish()
            }
        } else {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.dixa_home_activity)

        // After recreation, the fragment manager restores the fragment itself, so adding it again
        // would show a duplicate.
        if (savedInstanceState == null) {
            val conversationId = intent.getStringExtra("conversationId")
            supportFragmentManager.showFragment(ConversationFragment.buildInstance(conversationId))
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Intents without the extra are ignored. If no ConversationFragment is found, the id is
        // dropped.
        intent.getStringExtra("conversationId")?.let {
            val conversationFragment =
                supportFragmentManager.findFragmentByTag(ConversationFragment::class.java.name) as? ConversationFragment
            conversationFragment?.sendOpenConversationEvent(it)
        }
    }

    override fun finish() {
        // Starting the launch intent before finishing keeps the user in the app instead of leaving
        // an empty task.
        if (isTaskRoot) {
            startActivity(packageManager.getLaunchIntentForPackage(packageName))
        }
        super.finish()
    }
}

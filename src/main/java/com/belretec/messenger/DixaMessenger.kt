package com.belretec.messenger

import android.app.Activity
import android.app.Application
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ProcessLifecycleOwner
import com.belretec.messenger.support.AnalyticsModule
import com.belretec.messenger.support.AuthComponent
import com.belretec.messenger.support.AuthState
import com.belretec.messenger.support.BaseMessengerActivity
import com.belretec.messenger.support.ChatModule
import com.belretec.messenger.support.CredentialResult
import com.belretec.messenger.support.CredentialsCleared
import com.belretec.messenger.support.ForegroundObserver
import com.belretec.messenger.support.IdentificationResult
import com.belretec.messenger.support.IdentityVerifier
import com.belretec.messenger.support.InitMessengerSettingsCoroutine
import com.belretec.messenger.support.KoinHolder
import com.belretec.messenger.support.LanguageService
import com.belretec.messenger.support.LifecycleBinder
import com.belretec.messenger.support.LifecycleObserverAdapter
import com.belretec.messenger.support.LocaleSettings
import com.belretec.messenger.support.Logger
import com.belretec.messenger.support.MessengerNotificationDependencies
import com.belretec.messenger.support.MessengerSheet
import com.belretec.messenger.support.NavigationModule
import com.belretec.messenger.support.NetworkModule
import com.belretec.messenger.support.NewMessageHandler
import com.belretec.messenger.support.ScopeFactory
import com.belretec.messenger.support.SdkLogLevel
import com.belretec.messenger.support.SessionRepository
import com.belretec.messenger.support.SettingsRepository
import com.belretec.messenger.support.SharedStateHolder
import com.belretec.messenger.support.SocketComponent
import com.belretec.messenger.support.StorageModule
import com.belretec.messenger.support.TokenStorage
import com.belretec.messenger.support.UnreadCountCollector
import com.belretec.messenger.support.UnreadCountStore
import com.belretec.messenger.support.UnreadMessagesRepository
import com.belretec.messenger.support.ViewModelModule
import com.belretec.messenger.ui.home.DixaMessengerHomeActivity
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.koinApplication

/**
 * Main class for interactions done by an external user with the messenger SDK
 *
 * Before using [DixaMessenger] we shall always call the function [init] using
 * an instance of [Configuration] initialized by using its [Configuration.Builder] which requires at
 * minimum an API key
 *
 * After the SDK is initialized you can:
 *
 * 1. Identify a user, and the messenger will save a persistent user id associated to the sending user
 * thorough different sessions with the [updateUserCredentials] method.
 *
 * 2. Do a verification of all previous send messages with a
 * provided verification token by using the [verifyUser] method
 *
 *  After the user was already identified you can only update it when it was not verified yet
 *
 *  3. Get the latest count of unread messages with the [getUnreadMessagesCount] method or subscribe to
 *  it's changes through the [setUnreadMessagesCountListener] method
 *
 *  4. Show the messenger to the user with the [openMessenger] method
 *
 *  All the previous functionality shall be done calling the public methods of this object
 *
 *  Logging needs to be enabled for the SDK, by default it will run with [LogLevel.NONE] and
 *  won't be printing any logs. We can enable it by using the [Configuration.Builder.setLogLevel] method,
 *  for example with `setLogLevel(LogLevel.ALL)`
 *
 *  Finally [DixaMessenger] allows you to handle push notifications required for the messenger
 *  Push notifications require special handling to work and would require to implement [com.google.firebase.messaging.FirebaseMessagingService.onMessageReceived] and
 *  [com.google.firebase.messaging.FirebaseMessagingService.onNewToken] methods from Firebase Cloud Messaging SDK
 *
 *  For the first one we implement the call to [PushNotifications.processNewMessage] inside the mentioned method of [FirebaseMessagingService].
 *
 * For the second one we shall call to the method [PushNotifications.registerNewToken] method with the provided token String.
 */
object DixaMessenger {

    interface UnreadMessagesCountListener {
        fun unreadMessagesCountChanged(amount: Int)
    }

    @JvmField
    internal var unreadCountListener: UnreadMessagesCountListener? = null

    /**
     * Scope for calls to non-blocking processes required by this messenger SDK
     */
    private val scope: CoroutineScope by lazy(ScopeFactory.INSTANCE)

    /**
     * Call this method to initialize the messenger SDK with standard [Configuration] also this method shall be called to
     * reinitialize the SDK
     *
     * @param configuration [Configuration] standard configuration for this messenger SDK
     * @param application The same instance of Application use by the app consuming the SDK
     */
    @JvmStatic
    fun init(configuration: Configuration, application: Application) {
        initDi(application)
        configure(configuration)
        initMessengerVisibilityObserver()
        //start observing for the unread count of messages
        scope.launch { observeUnreadMessagesCounter() }
        Logger.info("Nimbus messenger SDK was successfully initialized")
    }

    /**
     * Call to reinitialize the SDK. It will refresh it's configuration using the new ones.
     *
     * @param configuration standard configuration for this messenger SDK
     */
    @JvmStatic
    fun configure(configuration: Configuration) {

        val level = when(configuration.logLevel){
            LogLevel.NONE -> SdkLogLevel.NONE
            LogLevel.ERROR -> SdkLogLevel.ERROR
            LogLevel.WARNING -> SdkLogLevel.WARNING
            LogLevel.ALL -> SdkLogLevel.ALL
        }

        Logger.level = level

        saveApiKey(apiKey = configuration.apiKey)

        saveUserCredentials(
            name = configuration.userName,
            email = configuration.userEmail,
            cleared = false
        )

        savePushNotificationIcon(configuration.pushNotificationIcon)

        saveVerificationToken(
            token = configuration.token,
            cleared = false
        )

        initMessengerSettings(
            apiKey = configuration.apiKey,
            language = configuration.language
        )
    }

    private fun initDi(application: Application) {
        val dependenciesModule = listOf(
            ViewModelModule.instance,
            StorageModule.instance,
            NavigationModule.instance,
            AnalyticsModule.defaultScope,
            ChatModule.instance,
            NetworkModule.instance,
            SharedStateHolder.sharedFlow
        )
        // The SDK keeps its own Koin application instead of the global one
        KoinHolder.koinApp = koinApplication {
            androidContext(application)
            modules(dependenciesModule)
        }
    }

    /**
     * Calling this method to init settings with the passed api key and
     * language.
     *
     * Hits [LanguageService] in order to get its [MessengerSettings]
     *
     * */
    private fun initMessengerSettings(apiKey: String, language: String?) {
        val languageService = KoinHolder.koinApp.koin.get<LanguageService>()
        val authComponent = KoinHolder.koinApp.koin.get<AuthComponent>()
        val localeSettings = KoinHolder.koinApp.koin.get<SettingsRepository>() as LocaleSettings

        scope.launch {
            //hits language service to init messenger settings
            InitMessengerSettingsCoroutine(
                languageService = languageService,
                apiKey = apiKey,
                language = language,
                authComponent = authComponent
            )
            localeSettings.fetchSettings(apiKey, language)
        }
    }

    /**
     * Initialize [LifecycleObserverAdapter] with [ForegroundObserver] and obtain access to app lifecycle
     *
     * @see ForegroundObserver
     */
    private fun initMessengerVisibilityObserver() {
        val lifecycleObserver = KoinHolder.koinApp.koin.get<LifecycleBinder>() as ForegroundObserver
        ProcessLifecycleOwner.get().lifecycle.addObserver(LifecycleObserverAdapter(lifecycleObserver))
    }

    internal suspend fun observeUnreadMessagesCounter() {
        KoinHolder.koinApp.let {
            it.koin.get<UnreadMessagesRepository>()
        }.amountOfUnreadMessages.collect(UnreadCountCollector)
    }

    /**
     * Saves the apiKey to the [IdentityVerifier] to use the same key through the life cycle of the SDK
     * until it is reinitialized through the [init] method.
     */
    private fun saveApiKey(apiKey: String) {
        KoinHolder.koinApp.let {
            it.koin.get<AuthComponent>() as IdentityVerifier
        }.apiKey = apiKey
    }

    /**
     * Saves the new icon that will be used on the local notifications
     *
     * @param pushNotificationIcon [Int]
     * */
    private fun savePushNotificationIcon(pushNotificationIcon: Int?) {
        pushNotificationIcon?.let { iconRes ->
            KoinHolder.koinApp.let {
                it.koin.get<MessengerNotificationDependencies>()
            }.notificationManager.iconRes = iconRes
        }
    }

    /**
     * Identifies the user credentials [name] and the [email] to use them as identification for all the
     * chat operations. If one these values is not provided the result will be
     * [SetCredentialResult.FAILURE_NOT_PROVIDED]
     *
     * If the same credentials are already saved this method returns [SetCredentialResult.FAILURE_ALREADY_CLAIMED]
     * without saving them again. A verified user can not go back to credentials and gets
     * [SetCredentialResult.FAILURE_DOWNGRADE]
     *
     * @param cleared [Boolean] whether the stored identification is removed first
     * @param email [String] unique client email
     * @param name [String] unique client name
     *
     * @return [SetCredentialResult] of the identification
     */
    private fun saveUserCredentials(
        name: String?,
        email: String?,
        cleared: Boolean
    ): SetCredentialResult {

        val authComponent: IdentityVerifier = KoinHolder.koinApp.koin
            .get<AuthComponent>() as IdentityVerifier

        val preferences: SessionRepository = authComponent.repository

        if(cleared){
            preferences.clearSessionToken()

            authComponent.deleteUserIdentification()
                .apply {
                    authComponent.setCredentialsState(CredentialsCleared)
                }
        }
            // Validate all credentials are provided, and is not empty and is not null (null checking)
        val result = if (
                !name.isNullOrBlank() && !email.isNullOrBlank()
            ) {
                if (preferences.loadUserVerification() != null) {
                    // A verified user can not go back to plain credentials
                    CredentialResult.Downgrade
                } else {
                    val claimedId = preferences.loadUserCredentials()
                    when {
                        claimedId != null -> {
                            when {
                                //If all credentials were provided, are not null or blank
                                // and match with the current credentials
                            //we do not persist again the credentials
                                claimedId.name == name && claimedId.email == email -> CredentialResult.AlreadyClaimed
                                else -> {
                                    preferences.clearSessionToken()
                                    // Else we save new credentials
                                    CredentialResult.Success(AuthState.Claimed(name = name, email = email))
                                }
                            }
                        }

                        else -> {//If there was no claimed id stored we save the new ones
                            CredentialResult.Success(AuthState.Claimed(name = name, email = email))
                        }
                    }
                }
            } else {// Else we do nothing

            // not setting current state here does not make sense
            // if you want to clear credentials, pass cleared=true and everything will be ok
            CredentialResult.NotProvided
        }

        if(result is CredentialResult.Success) {
            authComponent.setCredentialsState(result.claimed)
            preferences.saveUserCredentials(result.claimed)
        }

        return when(result){
            is CredentialResult.Success -> SetCredentialResult.SUCCESS
            CredentialResult.AlreadyClaimed -> SetCredentialResult.FAILURE_ALREADY_CLAIMED
            CredentialResult.NotProvided -> SetCredentialResult.FAILURE_NOT_PROVIDED
            CredentialResult.Downgrade -> SetCredentialResult.FAILURE_DOWNGRADE
        }
    }


    /**
     * Identifies the token for user verification as [AuthState.Verified] to use it a verification ID to query all the previous sent messages
     * by the same user by the SDK
     *
     * If the token is not provided the result will be [VerificationResult.FAILURE_NOT_PROVIDED]
     *
     * If the same token was already provided before to the SDK using the [Configuration.Builder.setVerificationToken]
     * method or at a latter point calling to [verifyUser], then this call will return
     * [VerificationResult.FAILURE_ALREADY_VERIFIED].
     *
     * @param cleared Flag to remove the stored verification first
     * @param token [String] verification token
     *
     * @return [VerificationResult] of the verification
     */
    private fun saveVerificationToken(
        token: String?,
        cleared: Boolean
    ): VerificationResult {
        val authComponent: IdentityVerifier = KoinHolder.koinApp.koin
            .get<AuthComponent>() as IdentityVerifier
        val repository = authComponent.repository

        if(cleared){

            repository.authStorage
                .preferences().edit()
                .remove("user_verification")
                .apply()
            repository.clearSessionToken()

            authComponent.setCredentialsState(state = CredentialsCleared)
        }

        // Validate all credentials are provided, and is not empty and is not null (null checking)
        val result = if (
            !token.isNullOrBlank()
        ) {
            val claimedId = repository.loadUserVerification()
            when {
                claimedId != null -> {
                    if (token == claimedId.token) {
                        IdentificationResult.AlreadyVerified
                    } else {
                        repository.clearSessionToken()
                        IdentificationResult.Success(AuthState.Verified(token = token))
                    }
                }

                else -> IdentificationResult.Success(AuthState.Verified(token = token))
            }
        } else {//Else we do nothing
            IdentificationResult.NotProvided
        }
        if (result is IdentificationResult.Success) {
            authComponent.setCredentialsState(result.identification)
            repository.saveUserVerification(result.identification)
            // A session already signed in on the socket signs in again, with the new token
            val socketComponent = KoinHolder.koinApp.koin.get<SocketComponent>()
            scope.launch { if (socketComponent.hasLifecycleState.first()) authComponent.verifyIdentity() }
        }
        return when(result){
            is IdentificationResult.Success -> VerificationResult.SUCCESS
            IdentificationResult.AlreadyVerified -> VerificationResult.FAILURE_ALREADY_VERIFIED
            IdentificationResult.NotProvided -> VerificationResult.FAILURE_NOT_PROVIDED
        }
    }

    /**
     * Get the saved amount of unread messages count
     *
     * @return [Int] Stored amount of unread messages
     */
    @JvmStatic
    fun getUnreadMessagesCount(): Int {
        return KoinHolder.koinApp.koin.get<UnreadMessagesRepository>().let {
            it as UnreadCountStore
        }.getUnreadCount()


    }

    /**
     * Sets a messenger unread messages count listener to allow the app to be in sync with the
     * of the no read chat counter. The listener is called right away with the current count.
     *
     * @param unreadCountListener [UnreadMessagesCountListener] listener of the SDK
     * to receive the events of the unread messages count
     */
    @JvmStatic
    fun setUnreadMessagesCountListener(unreadCountListener: UnreadMessagesCountListener?) {
        DixaMessenger.unreadCountListener = unreadCountListener
        KoinHolder.koinApp.koin.get<UnreadMessagesRepository>().let {
            unreadCountListener?.unreadMessagesCountChanged(it.getUnreadCount())
        }
    }

    /**
     * Clear the stored user identification
     */
    @JvmStatic
    fun clearUserCredentials() {
        saveUserCredentials(
            name = null,
            email = null,
            cleared = true
        )
    }

    @JvmStatic
    fun clearVerificationToken(){
        saveVerificationToken(
            token = null,
            cleared = true
        )
    }

    /**
     * Open the messenger UI using the provided [Activity] as the starter activity for this
     *
     * @param activity [Activity]
     */
    @JvmStatic
    fun openMessenger(activity: Activity){
        activity.startActivity(
            Intent(activity, DixaMessengerHomeActivity::class.java)
        )
    }

    /**
     * Shows the Messenger content within a NavHost in a scrollable and dismissible
     * bottom sheet.
     *
     * @param [Activity] Activity where the messenger was added, it must be a FragmentActivity
     * @param [themeRes] It is optional, 0 by default
     */
    @JvmStatic
    fun openMessengerSheet(activity: Activity, themeRes : Int = 0) {
        val sheetDialog = MessengerSheet(themeRes)
        val supportActivity = (activity as? BaseMessengerActivity) ?: (activity as? FragmentActivity)
            ?: throw IllegalArgumentException("Activity must be a FragmentActivity or AppCompatActivity")

        sheetDialog.show(supportActivity.supportFragmentManager, MessengerSheet::class.java.simpleName)
    }

    /**
     * Identifies the user credentials [name] and the [email] to use them as identification for all the
     * chat operations. If one these values is not provided the result will be
     * [SetCredentialResult.FAILURE_NOT_PROVIDED]
     *
     * @param name - Non empty name to identify the user
     * @param email - Non empty email to identify the user
     *
     * @return [SetCredentialResult] of the identification
     */
    @JvmStatic
    fun updateUserCredentials(name: String, email: String) = saveUserCredentials(
        name = name,
        email = email,
        cleared = false
    )

    /**
     * Identifies the user verification [token] to use it as identification for all the
     * chat operations. If the value is not provided the result will be
     * [VerificationResult.FAILURE_NOT_PROVIDED]
     *
     * If the token was already provided before to the SDK using the [Configuration.Builder.setVerificationToken]
     * method or at a latter point by calling to [verifyUser], then this call will return
     * [VerificationResult.FAILURE_ALREADY_VERIFIED].
     *
     * @param token [String] valid token previously set or generated id[Configuration.Builder.setVerificationToken]
     * @return [VerificationResult] of the verification
     */
    @JvmStatic
    fun verifyUser(token: String) = saveVerificationToken(
        token = token,
        cleared = false
    )

    class Configuration private constructor(
        val apiKey: String,
        val logLevel: LogLevel,
        val language: String?,
        val userName: String?,
        val userEmail: String?,
        val token: String?,
        val pushNotificationIcon: Int?
    ) {

        class Builder {

            //  Configurable properties
            private var apiKey: String? = null
            private var logLevel: LogLevel = LogLevel.NONE
            private var language: String? = null

            private var userName: String? = null
            private var userEmail: String? = null
            private var token: String? = null
            private var pushNotificationIcon: Int? = null

            /**
             * Set the API key
             *
             * @param apiKey [String] API key
             */
            fun setApiKey(apiKey: String) = apply { this.apiKey = apiKey }

            /**
             * Set the Log level defined by the value of [LogLevel]
             *
             * @param logLevel by default [LogLevel.NONE]
             */
            fun setLogLevel(logLevel: LogLevel) = apply { this.logLevel = logLevel }

            /**
             * Sets the language preference to be used by the SDK message
             *
             * @param language code
             */
            fun setPreferredLanguage(language: String): Builder = apply { this.language= language }

            /**
             * Set the [Int] drawable resource identifier to be used in the notification that
             * shall be displayed by the SDK when a new message is received
             *
             * @param pushNotificationIcon the id for the drawable to be used as notification icon
             */
            fun setPushNotificationIcon(pushNotificationIcon: Int) = apply { this.pushNotificationIcon = pushNotificationIcon }

            /**
             * Set the [token] of the User verification ID that will be used for this session
             *
             * @param token [String] verification token from the external app consuming this SDK
             */
            fun setVerificationToken(token: String) = apply { this.token = token }

            /**
             * Set the [userName] and [userEmail] of the User credentials ID that will be used for this session
             *
             * @param userName [String] name identification of the user
             * @param userEmail [String] email identification of the user
             */
            fun setUserCredentials(userName: String, userEmail: String) = apply {
                this.userName = userName
                this.userEmail = userEmail
            }

            /**
             * Build a [Configuration] instance to init the SDK
             */
            fun build(): Configuration {
                return Configuration (
                    apiKey = checkNotNull(this.apiKey) { "API key was not provided. You should provide an API key for using DixaMessenger" },
                    logLevel = this.logLevel,
                    userName = this.userName,
                    userEmail = this.userEmail,
                    token = this.token,
                    language = this.language,
                    pushNotificationIcon = this.pushNotificationIcon
                )
            }
        }
    }

    object PushNotifications {

        /**
         * Call this method to process a new push message. Messages addressed to this SDK
         * are handled by [NewMessageHandler] on the scope of the notification dependencies
         *
         * @param remoteMessage [RemoteMessage] received push message
         */
        @JvmStatic
        fun processNewMessage(remoteMessage: RemoteMessage) {
            val messenger = KoinHolder.koinApp.koin.get<MessengerNotificationDependencies>()
            val data = remoteMessage.data
            if (data["destination"] == "DixaMessengerSDK") {
                messenger.scope.launch {
                    NewMessageHandler(
                        dependencies = messenger,
                        messageData = data
                    ).handle()
                }
            }
        }

        /**
         * Call this method to store the new push [token]
         *
         * @param token [String] new token provided by [FirebaseMessagingService]
         *
         * @see [TokenStorage.updateSharedPreferences]
         */
        @JvmStatic
        fun registerNewToken(token: String) {
            KoinHolder.koinApp.koin.get<TokenStorage>().updateSharedPreferences(
                token = token
            )
        }
    }
}

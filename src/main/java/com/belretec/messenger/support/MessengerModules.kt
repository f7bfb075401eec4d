package com.belretec.messenger.support

import com.belretec.messenger.auth.data.network.SessionService
import com.belretec.messenger.chat.data.network.ChatService
import com.belretec.messenger.frontpage.data.network.FrontPageService
import com.belretec.messenger.network.entity.event.WsEventDto
import com.squareup.moshi.Moshi
import kotlinx.coroutines.CoroutineScope
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.binds
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/** Dispatchers, the app-visibility observer and the SDK's scope. */
object DefaultScopeInitializer : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.single { CoroutineDispatchers() }
        module.single<LifecycleBinder> { ForegroundObserver() }
        module.single<CoroutineScope>(definition = CoroutineScopeFactory)
    }
}

/** The SDK's stored state: session and identity, push token, unread count. */
object StorageModule {
    val instance = module {
        single<AuthStorage> { AuthPreferencesStorage(androidContext()) }
        single { PushNotificationPreferences(androidContext()) } binds arrayOf(PushNotificationStorage::class, TokenStorage::class)
        single<UnreadMessagesRepository> { UnreadCounterPreferences(androidContext()) }
        single { SessionRepository(get(), get(), get()) }
    }
}

/** JSON, HTTP and the websocket to the messenger edge. */
object NetworkModule {
    val instance = module {
        single {
            Moshi.Builder()
                .add(SubtypeNameAdapterFactory(WsEventDto::class.java, "type"))
                .add(SubtypeNameAdapterFactory(WsEventDto.DeliverMessage.Sender::class.java, "from"))
                .add(SubtypeNameAdapterFactory(WsEventDto.DeliverMessage.Payload::class.java, "type"))
                .build()
        }
        single {
            OkHttpClient.Builder()
                .addInterceptor(HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.HEADERS })
                .build()
        }
        single {
            Retrofit.Builder()
                .baseUrl("https://messenger-edge.dixa.io/")
                .client(get())
                .addConverterFactory(MoshiConverterFactory.create(get()))
                .build()
        }
        single { get<Retrofit>().create(SessionService::class.java) }
        single { get<Retrofit>().create(FrontPageService::class.java) }
        single { get<Retrofit>().create(ChatService::class.java) }
        single<ServiceB> { SocketWrapper(get(), get(), get()) }
        single<NetworkConnection> { object : NetworkConnection {} }
        single<PingComponent> { object : PingComponent {} }
        single { SocketComponent(get(), get(), get(), get(), get()) }
    }
}

/** Sign-in, language, stored settings and the notifications of new messages. */
object ChatModule {
    val instance = module {
        single<AuthComponent> { IdentityVerifier(get(), get(), get()) }
        single<LanguageService> { LanguageServiceImpl() }
        single<SettingsStorage> { SharedPreferencesSettingsStorage(androidContext(), get()) }
        single<SettingsRepository> { SettingsRepositoryImpl(get<SettingsStorage>() as SharedPreferencesSettingsStorage, get()) }
        single(named("notificationTargetActivity")) { "com.belretec.messenger.ui.home.DixaMessengerHomeActivity" }
        single(definition = NotificationIntentFactory.instance)
        single { MessengerNotificationDependencies(get(), get(), get(), get<NotificationHelper>()) }
    }
}

/** The screens' view models (registered by the screens' modules). */
object ViewModelModule {
    val instance = module { }
}

/** The screens' navigation: the routes the screens post and the conversation screen follows. */
object NavigationModule {
    val instance = module {
        single<NavigationRouter> { NavigationRouterImpl() }
    }
}

/** The front page's view model and component, loaded by FrontPageFragment; each front page gets its own. */
val frontPageModule = module {
    factory {
        ActionOwner(get(), FrontPageRepositoryImpl(get(), get()), AllConversationsStateHolder(), get<SocketComponent>(), get(), get(), get())
    }
    viewModel { ActionHolder(get<ActionOwner>(), get(), get(), get(), get()) }
}

/** Loads [module] into the SDK's own Koin application. */
fun KoinComponent.loadKoinModules(module: Module) = getKoin().loadModules(listOf(module))

object Flows {
    /** State shared between the screens (registered by the screens' modules). */
    @JvmField
    val DefaultFlow: (Module) -> Unit = { }
}

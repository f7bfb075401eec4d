/*
 * Koin definitions for the SDK, grouped by area: scope, storage, networking, chat, navigation and
 * two screens. Most definitions are singles resolved by type, so each get() in a constructor call
 * is filled by the definition matching that parameter, and a missing one fails at first lookup.
 * Networking builds one Moshi, one OkHttpClient and one Retrofit, then a second Moshi and Retrofit
 * under the forms qualifier. Definitions reach across modules, as frontPageModule's owner takes
 * NetworkModule's SocketComponent, so the modules must be loaded together before the first lookup.
 */
package com.belretec.messenger.support

import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.belretec.messenger.auth.data.network.SessionService
import com.belretec.messenger.chat.data.download.AttachmentDownloader
import com.belretec.messenger.chat.data.network.ChatService
import com.belretec.messenger.chat.data.network.FileUploadService
import com.belretec.messenger.form.without.conversation.data.entity.FieldDto
import com.belretec.messenger.form.without.conversation.data.entity.ValidationDto
import com.belretec.messenger.form.without.conversation.data.network.FormsService
import com.belretec.messenger.frontpage.data.network.FrontPageService
import com.belretec.messenger.settings.data.network.SettingsService
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import com.belretec.messenger.network.entity.event.WsEventDto
import com.belretec.messenger.network.entity.settings.WidgetMode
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
    /**
     * Adds its definitions to the module it is given rather than building its own, so the caller
     * chooses the module.
     */
    override fun invoke(module: Module) {
        module.single { CoroutineDispatchers() }
        module.single<LifecycleBinder> { ForegroundObserver() }
        // The factory object itself is the definition, called once at the first lookup.
        module.single<CoroutineScope>(definition = CoroutineScopeFactory)
        module.single<FileManager> { ChecksumCalculator(androidContext()) }
    }
}

/** The SDK's stored state: session and identity, push token, unread count. */
object StorageModule {
    val instance = module {
        single<AuthStorage> { AuthPreferencesStorage(androidContext()) }
        // One preferences instance answers lookups for its own class and for both storage
        // interfaces, so they all share state.
        single { PushNotificationPreferences(androidContext()) } binds arrayOf(PushNotificationStorage::class, TokenStorage::class)
        single<UnreadMessagesRepository> { UnreadCounterPreferences(androidContext()) }
        single { SessionRepository(get(), get(), get()) }
    }
}

/** JSON, HTTP and the websocket to the messenger edge. */
object NetworkModule {
    val instance = module {
        // Subtype factories are added in order ahead of the reflective Kotlin factory. addLast
        // keeps that factory at the end, so it only handles types the others decline.
        single {
            Moshi.Builder()
                .add(SubtypeNameAdapterFactory(WsEventDto::class.java, "type"))
                .add(SubtypeNameAdapterFactory(WsEventDto.DeliverMessage.Sender::class.java, "from"))
                .add(SubtypeNameAdapterFactory(WsEventDto.DeliverMessage.Payload::class.java, "type"))
                .add(SubtypeNameAdapterFactory(WsEventDto.DeliverMessage.Payload.FormRequest.Field::class.java, "type"))
                .add(SubtypeNameAdapterFactory(WsEventDto.DeliverMessage.Payload.FormRequest.Validation::class.java, "type"))
                // the settings' widget mode, as its subclass's name under "type" (the tree has no label for it)
                .add(SubtypeNameAdapterFactory(WidgetMode::class.java, "type"))
                .addLast(KotlinJsonAdapterFactory())
                .build()
        }
        single {
            // BASIC logging writes the request and response lines of each call, but not headers or
            // bodies.
            OkHttpClient.Builder()
                .addInterceptor(HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BASIC })
                .build()
        }
        single {
            Retrofit.Builder()
                .baseUrl("https://messenger-edge.dixa.io/")
                .client(get())
                .addConverterFactory(MoshiConverterFactory.create(get()))
                .build()
        }
        // All five services come from the one default Retrofit and share its client and Moshi.
        single { get<Retrofit>().create(SessionService::class.java) }
        single { get<Retrofit>().create(FrontPageService::class.java) }
        single { get<Retrofit>().create(ChatService::class.java) }
        single { get<Retrofit>().create(FileUploadService::class.java) }
        single { get<Retrofit>().create(SettingsService::class.java) }
        // The schematic forms host: its fields and validations are JSON objects whose "type" names them
        // (FieldType2, ValidationRule); a validation the form DTOs have no class for (optional) reads as null.
        single(named("forms")) {
            // There is no default value here, so a field whose type label is not listed fails to
            // parse.
            val fields = PolymorphicJsonAdapterFactory.of(FieldDto::class.java, "type")
                .withSubtype(FieldDto.TextField::class.java, FieldType2.TEXT_FIELD.value)
                .withSubtype(FieldDto.TextArea::class.java, FieldType2.TEXT_AREA.value)
                .withSubtype(FieldDto.Email::class.java, FieldType2.EMAIL.value)
                .withSubtype(FieldDto.Select::class.java, FieldType2.SELECT.value)
                .withSubtype(FieldDto.Files::class.java, FieldType2.FILES.value)
            val validations = PolymorphicJsonAdapterFactory.of(ValidationDto::class.java, "type")
                .withSubtype(ValidationDto.Regex::class.java, ValidationRule.REGEX.value)
                .withSubtype(ValidationDto.MaxTextSize::class.java, ValidationRule.MAX_TEXT_SIZE.value)
                .withSubtype(ValidationDto.MaxSingleFileSize::class.java, ValidationRule.MAX_SINGLE_FILE_SIZE.value)
                .withSubtype(ValidationDto.MaxTotalFilesSize::class.java, ValidationRule.MAX_TOTAL_FILE_SIZE.value)
                .withSubtype(ValidationDto.MimeTypes::class.java, ValidationRule.MIME_TYPES.value)
                .withSubtype(ValidationDto.Required::class.java, ValidationRule.REQUIRED.value)
                .withDefaultValue(null)
            // Derived from the shared Moshi, so the base adapters stay available, while the base
            // instance gains neither factory.
            get<Moshi>().newBuilder().add(fields).add(validations).build()
        }
        // Uses the same qualifier as the Moshi above but a different type, so Koin keeps the two
        // apart. The client is the shared OkHttpClient.
        single(named("forms")) {
            Retrofit.Builder()
                .baseUrl("https://forms.example")
                .client(get())
                .addConverterFactory(MoshiConverterFactory.create(get<Moshi>(named("forms"))))
                .build()
        }
        // Unqualified itself, but built from the forms Retrofit, so it parses with the forms
        // Moshi.
        single { get<Retrofit>(named("forms")).create(FormsService::class.java) }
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
        // InitMessengerSettingsCoroutine casts this LanguageService to LanguageServiceImpl, so
        // this binding must keep that class.
        single<LanguageService> { LanguageServiceImpl() }
        single<SettingsStorage> { SharedPreferencesSettingsStorage(androidContext(), get()) }
        // the languages the SDK speaks: its bundled (English) texts, and Norwegian, which host apps ask for as "no"
        val translations = listOf("en", "no")
        // The cast holds only while SettingsStorage is bound to SharedPreferencesSettingsStorage
        // above; any other binding would throw ClassCastException at the first lookup.
        single<SettingsRepository> { SettingsRepositoryImpl(get<SettingsStorage>() as SharedPreferencesSettingsStorage, get(), get(), translations, get()) }
        // Reached only through its qualifier, which keeps this String apart from any other String
        // definition.
        single(named("notificationTargetActivity")) { "com.belretec.messenger.ui.home.DixaMessengerHomeActivity" }
        single(definition = NotificationIntentFactory.instance)
        // The explicit type picks the NotificationHelper binding for the last argument.
        single { MessengerNotificationDependencies(get(), get(), get(), get<NotificationHelper>()) }
        single { AttachmentDownloader(androidContext(), get(), get()) }
    }
}

/** The screens' view models (registered by the screens' modules). */
object ViewModelModule {
    val instance = module { }
}

/** The screens' navigation: the routes the screens post and the conversation screen follows. */
object NavigationModule {
    val instance = module {
        // A single router, so a route one screen posts is seen by the screen that follows it.
        single<NavigationRouter> { NavigationRouterImpl() }
    }
}

/** The front page's view model and component, loaded by FrontPageFragment; each front page gets its own. */
val frontPageModule = module {
    // A factory, so every lookup builds a new owner with its own repository and conversation state
    // holder, while the SocketComponent it receives is the shared single.
    factory {
        ActionOwner(get(), FrontPageRepositoryImpl(get(), get(), get()), AllConversationsStateHolder(), get<SocketComponent>(), get(), get(), get())
    }
    // Each view model asks for an ActionOwner and so receives a fresh one from the factory above.
    viewModel { ActionHolder(get<ActionOwner>(), get(), get(), get(), get()) }
}

/** The contact form's view model, loaded by ContactUsFormFragment. */
val contactUsFormModule = module {
    // The third argument resolves to the forms-qualified definition that matches that parameter's
    // type.
    viewModel { ContactUsFormViewModel(get(), get(), get(named("forms"))) }
}

/** Loads [module] into the SDK's own Koin application. */
fun KoinComponent.loadKoinModules(module: Module) = getKoin().loadModules(listOf(module))

/**
 * Holds an initializer with the same (Module) -> Unit shape as DefaultScopeInitializer, but it
 * adds nothing to the module it is given.
 */
object Flows {
    /** State shared between the screens (registered by the screens' modules). */
    @JvmField
    val DefaultFlow: (Module) -> Unit = { }
}

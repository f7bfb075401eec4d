/*
 * Fetches profile blocks from the components repository and publishes them as a display model in
 * state and a raw block list in blockState. registerUseCase and retry both run getProfile, which
 * fetches on the IO dispatcher, wraps any thrown exception in a Result and passes it to
 * mapProfile. mapProfile turns that into an Error or a Success carrying the title list and a
 * debug-menu flag. logout sets Loading, sends a Logout event to the app-wide event flow and emits
 * either a Logout model or an error message, depending on the event's awaited result.
 */
package no.norsatix.tienda.data.repository.user

import no.norsatix.tienda.data.repository.nullIfEmpty
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext
import no.norsatix.tienda.R
import no.norsatix.tienda.api.model.blocks.BlockDocumentDto
import no.norsatix.tienda.api.model.blocks.BlockItemDto
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.core.ui.model.GenericListUi
import no.norsatix.tienda.data.model.DataResult
import no.norsatix.tienda.data.model.event.AppEvent
import no.norsatix.tienda.data.model.event.AuthenticationEvent
import no.norsatix.tienda.data.repository.components.ComponentsRepository
import no.norsatix.tienda.data.repository.configuration.ConfigurationRepository
import no.norsatix.tienda.data.repository.nullIfEmpty
import no.norsatix.tienda.data.usecase.base.BlockUseCase
import no.norsatix.tienda.feature.profile.model.ProfileDisplayModel

class ProfileUseCase(
    private val resourceHelper: ResourceHelper,
    private val repository: ComponentsRepository,
    val configRepo: ConfigurationRepository,
    private val appEvents: MutableSharedFlow<AppEvent<*>>,
) : BlockUseCase<ProfileDisplayModel> {

    /**
     * Starts as Loading, so collectors of outputFlow see a loading state before the first fetch
     * finishes.
     */
    private val state = MutableStateFlow<DataResult<ProfileDisplayModel>>(DataResult.Loading)
    private val blockState = MutableStateFlow<ImmutableList<BlockItemDto>>(persistentListOf())

    private suspend fun getProfile() {
        withContext(Dispatchers.IO) {
            runCatching {
                repository.getProfileComponents()
            }.also {
                mapProfile(it)
            }
        }
    }

    private suspend fun mapProfile(profileResult: Result<BlockDocumentDto>) {
        // A failure emits Error with the caught exception and leaves blockState untouched.
        if (profileResult.isFailure) {
            state.emit(DataResult.Error(profileResult.exceptionOrNull()))
            return
        }
        var profile: Profile
        profileResult.getOrNull()?.let {
            profile = Profile(it.title)
            // Blocks are published only when the document has a non-null list; otherwise
            // blockState keeps its previous value.
            it.blocks?.apply {
                blockState.emit(this.toImmutableList())
            }
            // A null or empty title falls back to the sign-in string resource.
            val list = GenericListUi(
                profile.title?.nullIfEmpty() ?: resourceHelper.getString(R.string.menu_sign_in),
                null,
                emptyList()
            )
            val showDebugMenu = showDebugMenu()
            state.emit(DataResult.Success(ProfileDisplayModel.Ui(list, showDebugMenu)))
        }
    }

    /**
     * True only when the current user state holds a logged-in user marked as a tester; any other
     * login state gives false.
     */
    private fun showDebugMenu() = configRepo.userState.value.loggedInUser?.isTester == true

    override val blockFlow: Flow<List<BlockItemDto>>
        get() = blockState.asStateFlow()
    override val outputFlow: Flow<DataResult<ProfileDisplayModel>>
        get() = state.asSharedFlow()

    suspend fun logout(){
        state.emit(DataResult.Loading)
        AuthenticationEvent.Logout().run {
            // The Boolean returned by tryEmit is not checked; the outcome depends only on the
            // event's result, which is awaited next.
            appEvents.tryEmit(this)
            if (this.result.await()){
                state.emit(DataResult.Success(ProfileDisplayModel.Logout(true, null)))
            }else{
                state.emit(DataResult.Error(null, resourceHelper.getString(R.string.login_logout_failed)))
            }
        }
    }

    override suspend fun registerUseCase() {
        getProfile()
    }

    override suspend fun retry() {
        // Resets to Loading before refetching, so the UI shows progress again.
        state.emit(DataResult.Loading)
        getProfile()
    }
}

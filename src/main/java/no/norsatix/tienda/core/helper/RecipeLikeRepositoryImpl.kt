/*
 * Keeps an in-memory map of recipe like states and reconciles it with the recipe repository.
 * toggleRecipeLike checks login through the configuration repository and sends a navigation event
 * to the login screen when logged out. Otherwise it writes the requested state first, then
 * corrects it from likedByUser's result. Observers read the whole map or one recipe through
 * getRecipeLikeState.
 */
package no.norsatix.tienda.core.helper

import com.belretec.messenger.support.LoginScreen
import kotlinx.collections.immutable.toPersistentMap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.update
import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.data.model.DataResult
import no.norsatix.tienda.data.model.event.AppEvent
import no.norsatix.tienda.data.repository.configuration.ConfigurationRepository
import no.norsatix.tienda.data.repository.recipe.RecipeRepository
import no.norsatix.tienda.data.repository.user.LoginState

class RecipeLikeRepositoryImpl(
    private val recipeRepository: RecipeRepository,
    private val configurationRepository: ConfigurationRepository,
    private val appEvents: MutableSharedFlow<Any>,
) : RecipeLikeRepository {

    private val likedRecipeIds = MutableStateFlow(emptyMap<Int, Boolean>())

    override val likedRecipeMap: StateFlow<Map<Int, Boolean>> = likedRecipeIds.asStateFlow()

    /**
     * Replaces the whole map with a copy holding the new entry, so maps already emitted are left
     * untouched.
     */
    private fun persistLikeState(id: Int, liked: Boolean) {
        likedRecipeIds.update {
            it
                .toMutableMap()
                .apply { put(id, liked) }
                .toPersistentMap()
        }
    }

    /**
     * Casts userState's value to LoginState; a value of any other type throws ClassCastException.
     */
    fun isLoggedIn(): Boolean = (configurationRepository.userState.value as LoginState).isLoggedIn

    override suspend fun toggleRecipeLike(id: Int, liked: Boolean): Boolean {
        if (!isLoggedIn()) {
            appEvents.emit(AppEvent.Navigate(Navigation.Direction(LoginScreen)))
            return true
        }

        // Optimistic write: observers see the requested state before the repository call returns.
        persistLikeState(id, liked)

        when (val result = recipeRepository.likedByUser(id)) {
            is DataResult.Error -> {
                // On error the opposite of the requested state is written, not the prior value,
                // and false is returned.
                persistLikeState(id, !liked)
                return false
            }
            else -> {
                // Null data counts as not liked; e.g. liked=true with null data stores false.
                val updatedLike = result.dataOrNull == true
                if (liked != updatedLike) {
                    persistLikeState(id, updatedLike)
                }
            }
        }

        return true
    }

    override fun getRecipeLikeState(id: Int): Flow<Boolean> {
        // Recipes missing from the map emit nothing here, rather than false.
        return likedRecipeIds.mapNotNull { it[id] }
    }
}

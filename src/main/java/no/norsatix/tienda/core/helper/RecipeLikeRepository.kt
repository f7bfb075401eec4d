/*
 * Contract for recipe likes: a shared id-to-liked map, a per-recipe stream and a suspending
 * toggle.
 */
package no.norsatix.tienda.core.helper

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

interface RecipeLikeRepository {
    val likedRecipeMap: StateFlow<Map<Int, Boolean>>

    fun getRecipeLikeState(id: Int): Flow<Boolean>

    suspend fun toggleRecipeLike(id: Int, liked: Boolean): Boolean
}

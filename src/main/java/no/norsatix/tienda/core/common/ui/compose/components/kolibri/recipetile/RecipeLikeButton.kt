package no.norsatix.tienda.core.common.ui.compose.components.kolibri.recipetile

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.belretec.messenger.support.SpacingScale
import androidx.compose.foundation.shape.CircleShape
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import no.norsatix.tienda.R
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.helper.RecipeLikeRepository
import no.norsatix.tienda.core.helper.ResourceHelper

@Composable
fun RecipeLikeButton(
    liked: Boolean,
    id: Int,
    resourceHelper: ResourceHelper,
    recipeLikeRepository: RecipeLikeRepository,
    modifier: Modifier = Modifier,
) {
    // The liked parameter seeds the state again for each new id; otherwise later changes to it are
    // ignored, and the repository flow is what keeps this value current.
    var liked by remember(id) { mutableStateOf(liked) }

    // Keep the local state in sync with the stored like state
    LaunchedEffect(id) {
        // The effect is keyed on id, so it restarts and collects the flow for the new id whenever a
        // different id is passed in later.
        recipeLikeRepository.getRecipeLikeState(id).collectLatest { currentLikeState ->
            liked = currentLikeState
        }
    }

    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val heartContentDescription = resourceHelper.getString(
        if (liked) R.string.recipe_favorite_accessibility_remove_from_favorites
        else R.string.recipe_favorite_accessibility_add_to_favorites
    )
    val heartIcon = if (liked) R.drawable.avatar_favorite_on else R.drawable.avatar_favorite_off

    // Every tap launches its own coroutine, so rapid taps can send several toggle requests before
    // the state catches up.
    IconButton(
        onClick = {
            scope.launch {
                // The requested state is the inverse of the currently shown one. The icon is not
                // flipped here; it changes only when the repository flow emits the stored state.
                val updateSuccess = recipeLikeRepository.toggleRecipeLike(id, !liked)
                // A failed update leaves the shown state untouched and only raises a toast, so
                // there is nothing to roll back.
                if (!updateSuccess) {
                    Toast.makeText(context, resourceHelper.getString(R.string.data_status_generic_fail), Toast.LENGTH_SHORT).show()
                }
            }
        },
        modifier = modifier,
    ) {
        val painter = painterResource(heartIcon)
        val tint = TiendaTheme.getSemanticColors().icon.primary
        val iconModifier = Modifier
            .size(32.dp)
            .background(color = TiendaTheme.getSemanticColors().background.primary.copy(alpha = 0.8F), shape = CircleShape)
            .padding(SpacingScale.b)
        Icon(painter, heartContentDescription, iconModifier, tint)
    }
}

/*
 * Draws a debug-menu row that targets SignupSurveyDestination. The class is a composable function
 * of LazyItemScope, so a lazy list can invoke an instance as item content. Its only state, the
 * image loader and event callback, passes through unchanged to CellLinkedItem together with a
 * model built from literals.
 */
package no.norsatix.tienda.feature.debug.design.feature

import androidx.compose.runtime.Composable
import com.belretec.messenger.support.AssortmentEvent
import androidx.compose.foundation.lazy.LazyItemScope
import com.belretec.messenger.support.SignupSurveyDestination
import no.norsatix.tienda.R
import no.norsatix.tienda.app.navigation.model.Navigation
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader
import no.norsatix.tienda.core.ui.block.compose.CellLinkedItem
import no.norsatix.tienda.core.ui.model.blocks.LinkedListItemUi

internal class SignupSurveyItem(
  private val imageLoader: ImageLoader,
  private val onEvent: (AssortmentEvent) -> Unit,
) : @Composable (LazyItemScope) -> Unit {
  /**
   * The scope argument is never read, so every call yields the same row.
   */
  @Composable
  override fun invoke(itemWithDivider: LazyItemScope) {
    // SignupSurveyDestination gets a fixed integer and the analytics_screen_survey string resource
    // id. This makes the navigation value identical on every recomposition.
    CellLinkedItem(
      LinkedListItemUi(
        id = "signup_survey",
        title = "SignupSurvey",
        navigation = Navigation.Direction(
          direction = SignupSurveyDestination(-666, R.string.analytics_screen_survey),
        ),
      ),
      imageLoader = imageLoader,
      onEvent = onEvent,
    )
  }
}

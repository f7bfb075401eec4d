package no.norsatix.tienda.feature.recipe.detail

import com.belretec.messenger.support.P21 as Event

internal class InstructionClickHandler(
    private val viewModel: RecipeDetailViewModel
) : (Event) -> Unit {
    /**
     * Only InstructionClicked events may be sent here; any other Event type throws
     * ClassCastException.
     */
    override fun invoke(event: Event) {
        viewModel.instructionClicked((event as InstructionClicked).id)
    }
}

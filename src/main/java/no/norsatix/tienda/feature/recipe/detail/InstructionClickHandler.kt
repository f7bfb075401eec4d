package no.norsatix.tienda.feature.recipe.detail

import com.belretec.messenger.support.UiEvent

internal class InstructionClickHandler(
    private val viewModel: RecipeDetailViewModel
) : (UiEvent) -> Unit {
    /**
     * Only InstructionClicked events may be sent here; any other UiEvent type throws
     * ClassCastException.
     */
    override fun invoke(event: UiEvent) {
        viewModel.instructionClicked((event as InstructionClicked).id)
    }
}

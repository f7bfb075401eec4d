/*
 * Sends each clicked link string to the view model's linkClicked.
 */
package no.norsatix.tienda.feature.recipe.detail

internal class SecondLinkClickedHandler(
    private val viewModel: RecipeDetailViewModel
) : (String) -> Unit {
    override fun invoke(link: String) {
        viewModel.linkClicked(link)
    }
}

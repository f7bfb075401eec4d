/*
 * Builds the edit action of the shop list detail toolbar: a padded, clickable text label that
 * opens the editor matching the list's mode. Dinner lists open the dinner builder in edit mode for
 * the view model's list id. Product lists open the new shop list screen with that same id and the
 * list name from the screen parameter. ShopListDetailToolbarActions creates this content and
 * invokes it with its own row scope.
 */
package no.norsatix.tienda.feature.shoplist

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.RowScope
import com.belretec.messenger.support.DinnerBuilderScreenDestination
import com.belretec.messenger.support.NewShopListScreen
import com.belretec.messenger.support.SpacingScale
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import no.norsatix.tienda.R
import no.norsatix.tienda.app.navigation.model.DinnerBuilderParam
import no.norsatix.tienda.app.navigation.model.ShopListParam
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.extensions.clickableRipple
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.data.repository.shoplist.ListMode
import no.norsatix.tienda.feature.recipe.dinnerBuilder.model.DinnerMode
import no.norsatix.tienda.feature.shoplist.viewmodel.ShopListDetailViewModel

class ShopListToolbarContent(
    private val resourceHelper: ResourceHelper,
    private val navigator: DestinationsNavigator,
    private val param: ShopListParam,
    private val viewModel: ShopListDetailViewModel
) {

    @Composable
    operator fun invoke(toolbar: RowScope) {
        Text(
            text = resourceHelper.getString(R.string.shopping_edit),
            modifier = Modifier
                .padding(horizontal = SpacingScale.e)
                .clickableRipple(onClick = {
                    // The edit screen depends on the kind of list being shown
                    with(navigator) {
                        // The list id comes from the view model when the label is clicked, not
                        // when the label is drawn. The mode always comes from the fixed screen
                        // parameter.
                        when (param.listMode) {
                            // The dinner builder gets an Edit mode holding this list's id, the
                            // analytics screen string resource for the dinner builder, and true.
                            ListMode.DINNER ->
                                navigate(
                                    DinnerBuilderScreenDestination(
                                        DinnerBuilderParam(DinnerMode.Edit(viewModel.listId)),
                                        R.string.analytics_screen_recipe_dinner_builder,
                                        true
                                    ),
                                    null,
                                    null
                                )
                            // Product lists go to the list creation screen with the current id,
                            // the name from param and the analytics string resource for shop list
                            // editing.
                            ListMode.PRODUCT ->
                                navigate(
                                    NewShopListScreen(
                                        ShopListParam(viewModel.listId, param.listName),
                                        R.string.analytics_screen_shop_list_edit
                                    ),
                                    null,
                                    null
                                )
                        }
                    }
                }),
            style = TiendaTheme.typography.q
        )
    }
}

/**
 * The shopping list detail toolbar's actions: the edit label of [ShopListToolbarContent].
 */
@Composable
internal fun RowScope.ShopListDetailToolbarActions(
    resourceHelper: ResourceHelper,
    navigator: DestinationsNavigator,
    param: ShopListParam,
    viewModel: ShopListDetailViewModel,
) {
    // A new ShopListToolbarContent is built each time this composable runs, and it is invoked at
    // once with this row scope as the toolbar argument.
    ShopListToolbarContent(resourceHelper, navigator, param, viewModel)(this)
}

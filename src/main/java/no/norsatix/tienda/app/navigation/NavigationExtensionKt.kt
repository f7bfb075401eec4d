@file:JvmName("NavigationExtensionKt")

package no.norsatix.tienda.app.navigation

import android.content.Context
import android.os.Bundle
import com.belretec.messenger.support.CategoryListScreen
import no.norsatix.tienda.app.navigation.model.CategoryListParam

// The screen name is stored as a string resource id; values of 0 or less mean none
fun Bundle?.analyticsName(context: Context): String? =
    this?.getInt("screenName")?.takeIf { it > 0 }?.let { context.getString(it) }

/**
 * A null bundle or an absent key both count as not full screen.
 */
fun Bundle?.isFullScreen(): Boolean {
    return this?.getBoolean("isFullScreen") == true
}

/**
 * Creates the destination showing the category list of a product category
 * @param id id of product category
 * @param name name of product category
 */
fun toProductCategory(id: String, name: String) =
    CategoryListScreen(
        CategoryListParam(id, name, CategoryListParam.Type.Category),
        isFullScreen = true
    )

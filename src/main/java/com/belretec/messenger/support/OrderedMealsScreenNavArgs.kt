/*
 * Navigation arguments made of an order number and a string resource id that defaults to an
 * analytics screen name; equality and hash use both fields.
 */
package com.belretec.messenger.support

import no.norsatix.tienda.R

public class OrderedMealsScreenNavArgs(public val orderNumber: String, public val screenName: Int = R.string.analytics_screen_ordered_recipes) {
    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OrderedMealsScreenNavArgs) return false

        if (orderNumber != other.orderNumber) return false
        if (screenName != other.screenName) return false

        return true
    }

    public override fun hashCode(): Int {
        var result = orderNumber.hashCode()
        result = 31 * result + screenName.hashCode()
        return result
    }

    public override fun toString(): String {
        // The printed name is OrderedMealsScreenDestinationNavArgs, not this class's name.
        return "OrderedMealsScreenDestinationNavArgs(orderNumber=${orderNumber}, screenName=${screenName})"
    }
}

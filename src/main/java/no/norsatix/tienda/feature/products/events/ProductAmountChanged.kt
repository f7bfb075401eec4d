/*
 * Product event carrying an amount change with its name, quantity, button type, tracking data,
 * price and currency; equality and hashing cover every field, as a data class would.
 */
package no.norsatix.tienda.feature.products.events

import no.norsatix.tienda.api.model.product.CartTrackingProduct
import no.norsatix.tienda.core.ui.model.amount.AmountButtonType

class ProductAmountChanged(
    val id: Int,
    val name: String,
    val quantity: Int,
    val amountButtonType: AmountButtonType,
    val trackingProduct: CartTrackingProduct,
    val price: Double,
    val currency: String,
) : ProductEvent() {
    /**
     * Folds the fields in declaration order with the usual 31 multiplier; price goes through
     * Double.hashCode, which tells 0.0 and -0.0 apart.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + name.hashCode()
        result = 31 * result + quantity
        result = 31 * result + amountButtonType.hashCode()
        result = 31 * result + trackingProduct.hashCode()
        result = 31 * result + price.hashCode()
        result = 31 * result + currency.hashCode()
        return result
    }

    override fun toString(): String {
        return "ProductAmountChanged(id=$id, name=$name, quantity=$quantity, " +
                "amountButtonType=$amountButtonType, trackingProduct=$trackingProduct, price=$price, currency=$currency)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProductAmountChanged) return false

        if (id != other.id) return false
        if (name != other.name) return false
        if (quantity != other.quantity) return false
        if (amountButtonType != other.amountButtonType) return false
        if (trackingProduct != other.trackingProduct) return false
        // compareTo makes NaN equal to NaN and 0.0 differ from -0.0, matching Double.hashCode;
        // with != prices 0.0 and -0.0 would be equal yet hash differently.
        if (price.compareTo(other.price) != 0) return false
        if (currency != other.currency) return false

        return true
    }
}

/*
 * Defines the sealed set of entries an order list can hold; its single case carries one order's
 * display texts, payment state, status banner and optional doorstep-delivery details.
 */
package no.norsatix.tienda.feature.orders.model

import no.norsatix.tienda.core.common.ui.model.GenericListItem
import no.norsatix.tienda.feature.orderDetails.model.OrderDetailsUIItems
import no.norsatix.tienda.feature.orderDetails.model.PaymentStatus

sealed class OrderListItems:GenericListItem
{
  // status and cutOffText are private, so outside code cannot read them, yet as constructor
  // properties they still count in equals, hashCode and copy.
  data class OrderContentUi(
    val paymentStatusText:String,
    val paymentStatus:PaymentStatus,
    val address:String,
    val deliveryTime:String,
    private val status:String,
    val statusBanner:StatusBanner,
    val orderNumber:String,
    private val cutOffText:String? = null,
    override val title:String? = null,
    override val requestAccessibilityFocus:Boolean = true,
    val doorStepDelivery:OrderDetailsUIItems.DoorStepDeliveryInfo?,
    val amountInfo:String? = null
  ):OrderListItems()
}

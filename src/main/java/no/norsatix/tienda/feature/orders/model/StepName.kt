/*
 * Lists the order steps, each tied to a private lowercase text.
 */
package no.norsatix.tienda.feature.orders.model

enum class StepName(private val `value`:String)
{
  DELIVERED("delivered"),
  CONFIRMED("confirmed"),
  SHIPPED("shipped"),
  PROCESSING("processing"),
  UNKNOWN("unknown");
}

/*
 * Names two ways to settle a refund: a payment refund or a coupon.
 */
package no.norsatix.tienda.feature.orderDetails.model

enum class RefundType { RefundPayment, IssueCoupon }

/*
 * Value holding a connection plan, an optional follow-up plan and an optional failure; equality,
 * hashing and text cover all three, with null fields hashing as 0.
 */
package com.belretec.messenger.support

data class ConnectResult(
  val plan: ConnectPlan,
  val nextPlan: ConnectPlan? = null,
  val throwable: Throwable? = null
) {
  override fun equals(other: Any?): Boolean = this === other || other is ConnectResult &&
      plan == other.plan &&
      nextPlan == other.nextPlan &&
      throwable == other.throwable

  override fun hashCode(): Int {
    var result = plan.hashCode()
    result = 31 * result + (nextPlan?.hashCode() ?: 0)
    result = 31 * result + (throwable?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String = "ConnectResult(plan=$plan, nextPlan=$nextPlan, throwable=$throwable)"
}

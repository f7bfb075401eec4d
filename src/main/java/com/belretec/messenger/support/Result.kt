/*
 * Models an outcome as an Error with a reason or a Success with a data list.
 */
package com.belretec.messenger.support

sealed class Result {
  data class Error(val reason: String) : Result()
  data class Success(val data: List<Any>) : Result()
}

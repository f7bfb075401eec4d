/*
 * Turns a login-state stream into a logged-in Boolean stream that emits only when that Boolean
 * changes.
 */
@file:JvmName("LoginStateKt")

package no.norsatix.tienda.data.repository.user

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

fun Flow<LoginState>.mapStateToBool() = map { it.loggedInUser != null }.distinctUntilChanged()

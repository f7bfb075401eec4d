/*
 * Status codes that NetworkResponseCall maps to authentication and config failures.
 */
@file:JvmName("NetworkResponseCallKt")

package no.norsatix.tienda.api.base

const val HTTP_CODE_UNAUTHORIZED = 401
const val HTTP_CODE_NEEDS_RE_CONFIG = 406
const val HTTP_CODE_NEEDS_RE_LOGIN = 400
const val HTTP_CODE_API = 403

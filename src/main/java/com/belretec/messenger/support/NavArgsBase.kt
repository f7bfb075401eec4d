package com.belretec.messenger.support

/**
 * Base of a shared argument holder for destinations; declares no members.
 */
abstract class NavArgsBase

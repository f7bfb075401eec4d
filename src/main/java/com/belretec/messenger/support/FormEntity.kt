package com.belretec.messenger.support

/** Base of the error bodies the forms host answers with; [errorType] is their "type" field. */
abstract class FormEntity(val errorType: String)


package com.belretec.messenger.support

/** A chat row that an agent or bot sent to the customer. */
interface ReceivedContent

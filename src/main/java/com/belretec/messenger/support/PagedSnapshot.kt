package com.belretec.messenger.support

/** A snapshot of a paged list: its loaded items with placeholders on either side. */
interface PagedSnapshot<T>

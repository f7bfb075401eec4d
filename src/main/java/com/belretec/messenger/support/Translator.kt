package com.belretec.messenger.support

/** Marks a translator a TranslatorContainer holds. */
interface Translator

/*
 * Holds a list of translators and adds no behavior of its own.
 */
package com.belretec.messenger.support

class TranslatorContainer(val translators: List<Translator>)

package com.belretec.messenger.support

/** The design system's choice button. */
interface ChoiceButton

package com.belretec.messenger.support

/** The design system's choice chip. */
interface ChoiceChipView

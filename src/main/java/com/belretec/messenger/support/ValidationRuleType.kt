package com.belretec.messenger.support

/** The kind of a form field validation rule (see ValidationRule2) is the wire enum [ValidationRule]. */
typealias ValidationRuleType = ValidationRule

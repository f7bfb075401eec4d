package com.belretec.messenger.support

/** Kind of a form field validation rule (see ValidationRule2). */
enum class ValidationRuleType {
    OPTIONAL,
    REQUIRED,
    REGEX,
    MAX_SINGLE_FILE_SIZE,
    MAX_TOTAL_FILE_SIZE,
    MIME_TYPES,
    MAX_TEXT_SIZE
}

package no.norsatix.tienda.api.model.error

// Joins all error messages line by line; null when nothing but blanks remains
fun List<AuthErrorResponseDto.ErrorDto>?.getError(): String? =
  this?.joinToString(separator = "\n") { it.error }
    ?.takeIf { it.isNotBlank() }

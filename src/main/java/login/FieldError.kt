package login

/**
 * A form field that failed validation.
 */
enum class FieldError {
    EMAIL,
    PASSWORD,
}

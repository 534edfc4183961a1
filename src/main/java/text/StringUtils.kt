package text

/** Null-safe checks on texts: a null text counts as empty and blank, and equals only null. */
object StringUtils {

    @JvmStatic
    fun isEmpty(text: CharSequence?): Boolean = text.isNullOrEmpty()

    @JvmStatic
    fun isNullOrEmpty(text: CharSequence?): Boolean = text.isNullOrEmpty()

    @JvmStatic
    fun isBlank(text: CharSequence?): Boolean = text.isNullOrBlank()

    @JvmStatic
    fun contains(text: CharSequence?, search: CharSequence?): Boolean =
        text != null && search != null && text.contains(search)

    @JvmStatic
    @JvmOverloads
    fun equalsIgnoreCase(first: String?, second: String?, ignoreCase: Boolean = true): Boolean =
        first.equals(second, ignoreCase)
}

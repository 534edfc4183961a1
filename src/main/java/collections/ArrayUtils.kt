package collections

/**
 * Array helpers for the Braze visit history.
 */
object ArrayUtils {
    /**
     * The distinct filled values of [array], in slot order. Empty slots are left out, so five
     * visits of one sub-category give a list of size 1.
     */
    @JvmStatic
    fun toList(array: Array<out String?>): List<String?> =
        array.filterNot { it.isNullOrEmpty() }.distinct()
}

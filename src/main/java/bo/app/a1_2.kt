/*
 * Supplies, when invoked, a message naming a string that failed enum conversion.
 */
package bo.app

class a1_2(private val b: String) : () -> String {
    override fun invoke(): String {
        return "Failed to create valid enum from string: $b"
    }
}

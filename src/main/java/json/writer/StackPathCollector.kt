package json.writer

/**
 * Utility for collecting the current path of the writers
 */
object StackPathCollector {

    /**
     * The path building utility.
     *
     * Essentially this function looks at the stack types and retrieves the corresponding value
     * for the given stack.
     */
    fun collectPathValues(
        count: Int,
        stack: IntArray,
        pathNames: Array<String?>,
        pathIndices: IntArray,
    ): List<Any> = buildList {
        // Only the first count stack entries are read; slots beyond count are ignored.
        for (i in 0 until count) {
            when (stack[i]) {
                // scopes 1 and 2 contribute their index, scopes 3 to 5 their name
                1, 2 -> add(pathIndices[i])
                // A null name adds nothing, so the list can be shorter than count. Other scope
                // values are skipped.
                3, 4, 5 -> pathNames[i]?.let { add(it) }
            }
        }
    }
}

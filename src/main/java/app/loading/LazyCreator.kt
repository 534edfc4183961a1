package app.loading

open class LazyCreator<T : Any, A>(creator: (A) -> T) {
    @Volatile
    private var value: T? = null
    private var creator: ((A) -> T)? = creator

    // Double-checked locking; the creator is dropped once the value exists.
    fun get(input: A): T =
        value ?: synchronized(this) {
            // Only the first caller's input is used; later inputs are ignored.
            value ?: creator!!(input).also {
                value = it
                // Clearing the creator frees whatever it captured.
                creator = null
            }
        }
}

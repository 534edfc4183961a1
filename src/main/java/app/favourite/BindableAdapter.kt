package app.favourite

/** An adapter whose items a layout sets through the "setItems" binding. */
interface BindableAdapter<T> {
    fun setData(data: T)
}

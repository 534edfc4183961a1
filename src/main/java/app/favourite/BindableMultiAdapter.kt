package app.favourite

/** An adapter whose items a layout sets through the "setMultiItems", "position" and "name" binding. */
interface BindableMultiAdapter<T, P, Z> {
    fun setData(data: T, position: P, name: Z)
}

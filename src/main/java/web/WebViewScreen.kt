package web

/**
 * The screen behind a web view: shows or hides its progress indicator and action, and shows the
 * page title.
 */
interface WebViewScreen {

    fun setProgressVisibility(visibility: Int)

    fun setActionVisibility(visibility: Int)

    fun setTitle(title: String?)
}

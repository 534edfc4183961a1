package app.resources

import com.melnotix.my.R

/** Style ids of the app's own dialogs. */
object StyleResources {
    @JvmField
    val MudahDialogStyle = R.style.MudahDialogStyle
}

package app.resources4

import com.melnotix.my.R

/** Styles of the ad-insert dialogs. */
object StyleRes {
    const val MudahDialogStyle = R.style.MudahDialogStyle
    const val MudahRightButtonDialogStyle = R.style.MudahRightButtonDialogStyle
}

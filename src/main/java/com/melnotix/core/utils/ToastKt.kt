package com.melnotix.core.utils

import android.app.Activity
import android.widget.Toast
import androidx.annotation.StringRes

/**
 * Adds Activity extensions that show a toast from a string resource or a plain string, short by
 * default, through the application context.
 */
fun Activity.showToast(
    @StringRes messageRes: Int,
    duration: Int = Toast.LENGTH_SHORT
) {
    Toast.makeText(applicationContext, messageRes, duration).show()
}

fun Activity.showToast(
    message: String,
    duration: Int = Toast.LENGTH_SHORT
) {
    Toast.makeText(applicationContext, message, duration).show()
}

/*
 * Shows and dismisses progress and message dialogs on a FragmentActivity, and does nothing when
 * the activity is null or finishing. showProgress adds the progress dialog under a fixed tag built
 * from the class name, and dismissProgress finds it again by that tag, so the two calls must be
 * paired on the same activity. Message dialogs share a separate ":alert" tag.
 */
package com.melnotix.core.utils

import androidx.fragment.app.FragmentActivity
import app.dialog.ProgressDialogFragment
import app.dialog2.MessageDialogFragment
import app.resources.StringResources

class DialogHelper {

    companion object {
        /**
         * Also does nothing when message is null. The dialog is not cancelable, so it stays up
         * until dismissProgress runs.
         */
        fun showProgress(activity: FragmentActivity?, message: String?) {
            if (activity != null) {
                if (activity.isFinishing) {
                    return
                }

                val manager = activity.supportFragmentManager
                message?.also {
                    val progressDialog =
                        ProgressDialogFragment().newInstance(it, cancelable = false)

                    // This tag must match the one dismissProgress looks up; changing either side
                    // stops the dialog from being dismissed.
                    progressDialog?.show(
                        manager,
                        DialogHelper::class.java.name + ":progress"
                    )
                }
            }
        }

        fun dismissProgress(activity: FragmentActivity?) {
            // A null activity gives null here, not true, so it passes this check and the safe
            // calls below then do nothing.
            if (activity?.isFinishing == true) {
                return
            }
            activity?.supportFragmentManager?.also { manager ->
                val progressFrag =
                    manager.findFragmentByTag(DialogHelper::class.java.name + ":progress")

                progressFrag?.also {
                    // Only a ProgressDialogFragment found under the tag is dismissed; any other
                    // fragment with that tag is left in place.
                    if (it is ProgressDialogFragment) {
                        it.dismiss()
                    }
                }
            }
        }

        fun showGeneralError(activity: FragmentActivity?) {
            if (activity == null || activity.isFinishing) {
                return
            }

            // Shows the same strings as showUnexpectedError, but through app.dialog.DialogHelper rather
            // than a tagged fragment, so it cannot be found by tag.
            val dialog = app.dialog.DialogHelper(activity!!)

            dialog.showMessageDialog(
                activity.getString(StringResources.general_error_title),
                activity.getString(StringResources.unexpected_error),
                null
            )
        }

        fun showAlert(activity: FragmentActivity?, title: String?, message: String?) {
            if (activity == null || activity.isFinishing) {
                return
            }

            // A null title or message is passed through to MessageDialogFragment as is.
            val fragment = MessageDialogFragment.newInstance(title, message, null)
            fragment.show(
                activity!!.supportFragmentManager,
                DialogHelper::class.java.name + ":alert"
            )
        }

        fun showUnexpectedError(activity: FragmentActivity?) {
            if (activity == null || activity.isFinishing) {
                return
            }

            val fragment = MessageDialogFragment.newInstance(
                activity!!.getString(StringResources.general_error_title),
                activity.getString(StringResources.unexpected_error),
                null
            )
            // Uses the same ":alert" tag as showAlert, so a tag lookup cannot tell the two kinds
            // of dialog apart.
            fragment.show(
                activity.supportFragmentManager,
                DialogHelper::class.java.name + ":alert"
            )
        }
    }

}

/*
 * Shows a frameless upgrade prompt with a store button and reports the user's action to an
 * UpgradeDialogListener. newInstance stores the code, title, message and flag in the arguments,
 * attaches the listener, sets cancelability and shows the dialog. The lifecycle then sets the
 * style in onCreate, binds title and message in onCreateView, wires the button in onViewCreated
 * and sets the window animation in onStart. A store tap calls onSuccess(true, code) without
 * dismissing; a cancel calls onNoContent only when forceUpgrade is true.
 */
package app.upgrade

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.databinding3.ForceUpgradeDialogBinding
import app.favourite.UpgradeDialogListener
import com.melnotix.my.R

/**
 * Values are held in the arguments, so the fragment manager can recreate the dialog; newInstance
 * builds the dialog and shows it in one call. The listener is set there and is not kept when the
 * dialog is recreated.
 */
class ForceUpgradeDialog : DialogFragment() {

    /**
     * Each getter reads the arguments on every access, so it throws if the dialog was built
     * without them.
     */
    private val upgradeCode get() = requireArguments().getInt("upgradeCode")
    private val title get() = requireArguments().getString("title")!!
    private val message get() = requireArguments().getString("message")!!
    private val forceUpgrade get() = requireArguments().getBoolean("forceUpgrade")
    /**
     * Every call through this uses ?., so with no listener clicks and cancels report nothing.
     */
    private var appUpgradeAction: UpgradeDialogListener? = null

    companion object {

        fun newInstance(
                fragmentManager: FragmentManager,
                upgradeCode: Int,
                title: String,
                message: String,
                appUpgradeAction: UpgradeDialogListener,
                forceUpgrade: Boolean
        ): ForceUpgradeDialog {
            return ForceUpgradeDialog().apply {
                arguments = Bundle().apply {
                    putInt("upgradeCode", upgradeCode)
                    putString("title", title)
                    putString("message", message)
                    putBoolean("forceUpgrade", forceUpgrade)
                }
                this.appUpgradeAction = appUpgradeAction
                // Back press and outside touch can close the dialog only when forceUpgrade is
                // true, which is also the case onCancel reports.
                isCancelable = forceUpgrade
                // The fields are set before show, so they are present when the lifecycle methods
                // run.
                show(fragmentManager, "FORCE_APP_UPGRADE")
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to be called before the dialog is created, which onCreate comes before.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.Theme_AppCompat_NoActionBar)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val binding = ForceUpgradeDialogBinding.inflate(inflater).apply {
            setMessage(this@ForceUpgradeDialog.message)
            setTitle(this@ForceUpgradeDialog.title)
        }
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        if (dialog != null) {
            dialog!!.window!!.setWindowAnimations(R.style.AppTheme_Slide)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<Button>(R.id.btnStore).setOnClickListener(::onStoreClick)
    }

    private fun onStoreClick(view: View) {
        appUpgradeAction?.onSuccess(true, upgradeCode)
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        if (forceUpgrade) appUpgradeAction?.onNoContent()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}

package app.upgrade

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.databinding3.OptionalUpgradeDialogBinding
import app.favourite.UpgradeDialogListener
import com.melnotix.my.R

/**
 * Values are held in the arguments, so the fragment manager can recreate the dialog. The listener
 * is set by newInstance and is not kept when the dialog is recreated.
 */
class OptionalUpgradeDialog : DialogFragment() {

    private val upgradeCode get() = requireArguments().getInt("upgradeCode")
    private val title get() = requireArguments().getString("title")!!
    private val message get() = requireArguments().getString("message")!!
    private var appUpgradeAction: UpgradeDialogListener? = null

    companion object {

        /**
         * Kept in the companion object, so one value is shared by every instance for the life of
         * the process. A new dialog resets it from its own checkbox when its view is created.
         */
        private var ignoreUpdate = false

        fun newInstance(
                fragmentManager: FragmentManager,
                upgradeCode: Int,
                title: String,
                message: String,
                appUpgradeAction: UpgradeDialogListener
        ): OptionalUpgradeDialog {
            return OptionalUpgradeDialog().apply {
                arguments = Bundle().apply {
                    putInt("upgradeCode", upgradeCode)
                    putString("title", title)
                    putString("message", message)
                }
                this.appUpgradeAction = appUpgradeAction
                // The tag lets the fragment manager look this dialog up later.
                show(fragmentManager, "OPTIONAL_APP_UPGRADE")
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.Theme_AppCompat_NoActionBar)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        val binding = OptionalUpgradeDialogBinding.inflate(inflater).apply {
            setPrimaryText(this@OptionalUpgradeDialog.title)
            setSecondaryText(this@OptionalUpgradeDialog.message)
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
        view.findViewById<CheckBox>(R.id.ckbIgnore).apply {
            // ignoreUpdate starts from the box's starting state and follows each toggle.
            ignoreUpdate = isChecked
            setOnCheckedChangeListener(::onIgnoreCheckedChanged)
        }
        view.findViewById<Button>(R.id.btnNoThx).setOnClickListener(::onNoThanksClick)
        view.findViewById<Button>(R.id.btnUpdate).setOnClickListener(::onUpdateClick)
    }

    private fun onIgnoreCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        ignoreUpdate = isChecked
    }

    private fun onNoThanksClick(view: View) {
        // dismiss() does not trigger onCancel, so "no thanks" reports only through onProgress and
        // never also through onError.
        appUpgradeAction?.onProgress(ignoreUpdate, upgradeCode)
        dismiss()
    }

    private fun onUpdateClick(view: View) {
        // The dialog stays open here. false separates this optional path from the forced dialog,
        // which passes true.
        appUpgradeAction?.onSuccess(false, upgradeCode)
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Back or outside-touch cancel reports the same ignore flag as "no thanks", but through
        // onError.
        appUpgradeAction?.onError(ignoreUpdate, upgradeCode)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}

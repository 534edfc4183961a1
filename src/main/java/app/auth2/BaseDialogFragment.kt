package app.auth2

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding
import com.melnotix.my.R

/**
 * Description: Reusable Dialog abstract class to easily implement custom dialogs
 * */
abstract class BaseDialogFragment<V : ViewBinding?> : DialogFragment() {

    var viewBinding: V? = null
        private set

    private lateinit var customDialog: Dialog

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        setupDialog(customDialog)
        return customDialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        customDialog = Dialog(requireActivity(), R.style.MudahMaterialDialogStyle)
        viewBinding = createViewBinding()
        viewBinding?.let { customDialog.setContentView(it.root) }
    }

    /**
     * This method has to be implemented to setup the view binding */
    abstract fun createViewBinding(): V?

    /**
     * This method has to be implemented to setup dialog */
    abstract fun setupDialog(dialog: Dialog)


    override fun onDestroyView() {
        super.onDestroyView()

    }


}

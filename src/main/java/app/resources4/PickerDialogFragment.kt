/*
 * Shows a bottom sheet that lets the user pick one value of a PickerSelect on a wheel, and reports
 * the pick to the hosting context. The caller builds the fragment with newInstance and a Bundle
 * holding "pageIndex", "tagName" and "picker". onCreateView inflates the binding, then
 * onViewCreated reads those keys and calls bindPicker to fill the sheet. The listener is taken
 * from the context in onAttach and cleared in onDetach, so a pick made while attached goes to
 * onPickerSelected along with the stored page index and tag.
 */
package app.resources4

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.databinding2.DialogSelectBindingBase
import app.databinding2.RangeOptionBinding
import app.listeners.PickerListener
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.melnotix.model.solranor.PickerSelect
import com.melnotix.model.solranor.ValueOption

class PickerDialogFragment : BottomSheetDialogFragment() {

    /**
     * Passed back to the listener as it is; it stays 0 when the arguments lack the key, because
     * getInt defaults to 0.
     */
    private var pageIndex: Int = 0
    /**
     * Set in onCreateView, and every use goes through a safe call, so bindPicker leaves the layout
     * untouched if it is null.
     */
    private var binding: DialogSelectBindingBase? = null
    private var listener: PickerListener? = null
    private var tagName: String = ""

    companion object {
        fun newInstance(args: Bundle): PickerDialogFragment {
            return PickerDialogFragment().apply {
                arguments = args
            }
        }
    }

    /**
     * Adds a wheel of the picker's options that are not read-only to contentSection and wires the
     * select and cancel buttons; it must run after onCreateView so that binding holds the inflated
     * layout.
     */
    private fun bindPicker(picker: PickerSelect?) {
        binding?.tvTitle?.text = picker?.subLabel

        // With null, empty or only read-only options no wheel is added. The sheet then shows only
        // the sub label, and cancel is the only bound button.
        picker?.valueOptions?.takeIf { it.any { option -> !option.readOnly } }?.let { values ->

            // build list without read-only items
            val optionList = ArrayList<ValueOption>().apply {
                // Items are removed from a copy while the original list is iterated, so the list
                // being walked never changes; e.g. options [A, B(read-only), C] leave [A, C].
                addAll(values)
                values.forEach {
                    if (it.readOnly) remove(it)
                }
            }

            // inflate wheel picker layout
            val rangeBinding = RangeOptionBinding.inflate(layoutInflater, null, false)

            // wheel height
            val heightPx = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                240F,
                resources.displayMetrics
            ).toInt()

            // 240dp is converted to pixels first; at a display density of 3.0 that is 720 px,
            // giving the wheel a fixed height across the sheet's full width.
            rangeBinding.root.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                heightPx
            )

            binding?.contentSection?.addView(rangeBinding.root)

            val wheelPicker = rangeBinding.wheelPicker

            wheelPicker.setSpecificTextSize(intArrayOf(14, 18))
            wheelPicker.setWrapSelectorWheel(true)
            wheelPicker.minValue = 0
            // Values run from 0 to size-1, so the wheel value doubles as an index into optionList;
            // the takeIf above keeps at least one item, so maxValue is never below 0.
            wheelPicker.maxValue = optionList.size - 1
            wheelPicker.value = 0
            // A saved position is restored only when a value was chosen before; it indexes the
            // filtered list, which is the same list selectedPosition is stored against below.
            if (picker.selectedValueOption != null) {
                picker.selectedPosition?.let { wheelPicker.value = it }
            }

            // A null label shows as an empty entry on the wheel.
            fun labelAt(i: Int) = optionList[i].label.orEmpty()

            // show each option's label on the wheel
            wheelPicker.setFormatter { value -> labelAt(value) }

            // dismiss runs before the check, so every select tap closes the sheet; position 0
            // leaves the picker unchanged and calls no listener, while position 2, e.g., stores
            // optionList[2], sets selectedPosition to 2 and notifies the listener.
            binding?.select?.setOnClickListener {
                val idx = wheelPicker.value
                dismiss()

                if (idx != 0) {
                    picker.selectedValueOption = optionList[idx]
                    picker.selectedPosition = idx
                    listener?.onPickerSelected(pageIndex, tagName, picker)
                }
            }
        }

        // Bound even when no wheel was added, so the sheet can always be closed.
        binding?.cancel?.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Runs when the dialog shows; if the material bottom sheet container is not found, it leaves
     * the dialog as it is.
     */
    private fun setTransparentBackground(dialogInterface: DialogInterface) {
        val sheet = (dialogInterface as BottomSheetDialog)
            .findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            ?: return
        sheet.setBackgroundColor(Color.TRANSPARENT)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The show listener defers the background change until the dialog is shown.
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener(::setTransparentBackground)
        return dialog
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Dims the area behind the sheet by 0.75 once the dialog and its window exist.
        dialog?.window?.setDimAmount(0.75f)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host context must implement PickerListener; any other context makes attach fail with
        // a RuntimeException.
        listener = context as? PickerListener
            ?: throw RuntimeException("$context must implement ItemClickListener")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogSelectBindingBase.inflate(layoutInflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDetach() {
        // Cleared so the detached fragment keeps no reference to the host.
        listener = null
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Keys missing from the Bundle keep the defaults 0 and the empty string; a missing
        // "picker" passes null, which leaves only the cancel button bound.
        arguments?.getInt("pageIndex")?.let { pageIndex = it }
        arguments?.getString("tagName")?.let { tagName = it }

        bindPicker(arguments?.getParcelable("picker"))
    }
}

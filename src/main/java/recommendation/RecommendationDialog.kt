/*
 * Asks the user to pick a recommendation value from a radio group. show wires Submit and Cancel to
 * the given DeleteRequest and listener. On Submit the chosen button's trimmed text is written into
 * the request, the listener is called and the dialog dismisses. With no selection or blank text
 * the dialog stays open.
 */
package recommendation

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import app.auth2.BaseDialog
import com.melnotix.my.R
import app.ui.binding2.RateExperienceBinding
import com.melnotix.model.dashboard.DeleteRequest

class RecommendationDialog(context: Context) : BaseDialog<RateExperienceBinding>(context) {
    override fun getLayoutId(): Int = R.layout.dialog_recommendation

    override fun initViews() {
        // Full width and content height.
        window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    fun show(request: DeleteRequest, recommendationDialogListener: RecommendationListener) {
        binding.apply {
            tvSubmit.setOnClickListener { view -> onConfirmClick(request, recommendationDialogListener, view) }
            tvCancel.setOnClickListener { view -> onCancelClick(view) }
        }
    }

    private fun onConfirmClick(
        request: DeleteRequest,
        recommendationDialogListener: RecommendationListener,
        view: View?
    ) {
        // When nothing is checked the id is -1, findViewById returns null and Submit does nothing.
        val selectedId: Int = binding.rgRate.checkedRadioButtonId
        val radioButton = findViewById<RadioButton>(selectedId)
        if (radioButton != null) {
            if (radioButton.text.trim().isNotEmpty()) {
                // The label is stored trimmed, so " 8 " becomes "8".
                request.data.deleteRequestAttributes.deleteRecommendationPoints = radioButton.text.trim().toString()
                recommendationDialogListener.onRecommendationSelected(request)
                dismiss()
            }
        }
    }

    private fun onCancelClick(view: View?) {
        dismiss()
    }

    interface RecommendationListener {
        fun onRecommendationSelected(request: DeleteRequest)
    }
}

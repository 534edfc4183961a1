package savedsearch.list

import android.view.View
import android.widget.CheckedTextView
import com.melnotix.my.dash.ui.savedsearch.SavedSearchActivity
import kotlin.jvm.internal.Ref.IntRef as d0_2
import kotlin.jvm.internal.Ref.ObjectRef as f0_2

/**
 * Forwards a click to SavedSearchActivity.onCheckClicked with the references and position captured
 * at creation, plus the clicked view.
 */
class SavedSearchCheckListener(
    val itemRef: f0_2<CheckedTextView>,
    val flagRef: d0_2,
    val position: Int,
    val activity: SavedSearchActivity,
    val checkedView: CheckedTextView
) : View.OnClickListener {
    override fun onClick(v: View) {
        SavedSearchActivity.onCheckClicked(itemRef, flagRef, position, activity, checkedView, v)
    }
}

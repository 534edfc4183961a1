/*
 * Forwards a click to SavedSearchActivity.onCheckClicked, passing the stored refs, position,
 * activity and checked view together with the clicked view.
 */
package savedsearch.list

import android.view.View
import android.widget.CheckedTextView
import com.melnotix.my.dash.ui.savedsearch.SavedSearchActivity
import kotlin.jvm.internal.Ref.IntRef
import kotlin.jvm.internal.Ref.ObjectRef

class SavedSearchCheckListener(
    val itemRef: ObjectRef<CheckedTextView>,
    val flagRef: IntRef,
    val position: Int,
    val activity: SavedSearchActivity,
    val checkedView: CheckedTextView
) : View.OnClickListener {
    override fun onClick(v: View) {
        SavedSearchActivity.onCheckClicked(itemRef, flagRef, position, activity, checkedView, v)
    }
}

package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBinding
import com.melnotix.my.R

/**
 * Views of one insert ad page (layout `fragment_insert_ad`). baseView holds the navigation panel,
 * the error list, the page container (added at index 2) and the privacy text last.
 */
class FragmentInsertAdBinding private constructor(private val rootView: View) : ViewBinding {

    val scrollView: ScrollView = rootView.findViewById(R.id.scrollView)
    val baseView: LinearLayout = rootView.findViewById(R.id.baseView)
    val navigationContainer: LinearLayout = rootView.findViewById(R.id.navigationContainer)
    val errorContainer: LinearLayout = rootView.findViewById(R.id.errorContainer)
    val tvPrivacyPolicy: AppCompatTextView = rootView.findViewById(R.id.tvPrivacyPolicy)
    val shimmerFullContainer: View = rootView.findViewById(R.id.shimmerFullContainer)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentInsertAdBinding =
            FragmentInsertAdBinding(inflater.inflate(R.layout.fragment_insert_ad, null, false))
    }
}

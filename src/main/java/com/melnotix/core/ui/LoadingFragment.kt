package com.melnotix.core.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.melnotix.my.R

/**
 * Covers the screen while loading, or with the maintenance notice once setShouldShow(true) and
 * refresh() are called. Screens hold it in their layout and show or hide it as a whole.
 */
class LoadingFragment : Fragment() {

    private var shouldShow = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_loading, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        refresh()
    }

    /** Whether the maintenance notice shows in place of the progress bar. */
    fun setShouldShow(shouldShow: Boolean) {
        this.shouldShow = shouldShow
    }

    fun refresh() {
        val root = view ?: return
        root.findViewById<View>(R.id.maintenance_view).visibility =
            if (shouldShow) View.VISIBLE else View.GONE
        root.findViewById<View>(R.id.loading_progress_bar).visibility =
            if (shouldShow) View.GONE else View.VISIBLE
        if (shouldShow) show()
    }

    fun setLoading() {
        show()
    }

    fun hideLoading() {
        hide()
    }

    fun show() {
        if (isAdded && isHidden) {
            parentFragmentManager.beginTransaction().show(this).commitAllowingStateLoss()
        }
    }

    fun hide() {
        if (isAdded && !isHidden) {
            parentFragmentManager.beginTransaction().hide(this).commitAllowingStateLoss()
        }
    }
}

package com.melnotix.core.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.melnotix.my.R
import com.melnotix.my.fragments.LoadingRetryClickListener

/**
 * Covers the screen while loading, or with the maintenance notice once setShouldShow(true) and
 * refresh() are called. Screens hold it in their layout and show or hide it as a whole.
 */
class LoadingFragment : Fragment() {

    private var shouldShow = false

    private var connectionLostShown = false

    /** Told when the user taps the connection-lost view; optional. */
    @JvmField
    var onRetryListener: OnRetryListener? = null

    interface OnRetryListener {
        fun onRetry()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_loading, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.loading_connection_lost).setOnClickListener(LoadingRetryClickListener(this))
        refresh()
        setConnectionLostShown(connectionLostShown)
    }

    /** Shows the connection-lost view in place of the progress bar; a tap on it retries. */
    fun setConnectionLostShown(shown: Boolean) {
        connectionLostShown = shown
        val root = view ?: return
        root.findViewById<View>(R.id.loading_connection_lost).visibility =
            if (shown) View.VISIBLE else View.GONE
        root.findViewById<View>(R.id.loading_progress_bar).visibility =
            if (shown || shouldShow) View.GONE else View.VISIBLE
        if (shown) show()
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

    // Each call commits, even when the state looks the same: a show still pending (isHidden still
    // true) is then followed by the hide, not skipped by it.
    fun show() {
        if (isAdded) {
            parentFragmentManager.beginTransaction().show(this).commitAllowingStateLoss()
        }
    }

    fun hide() {
        if (isAdded) {
            parentFragmentManager.beginTransaction().hide(this).commitAllowingStateLoss()
        }
    }
}

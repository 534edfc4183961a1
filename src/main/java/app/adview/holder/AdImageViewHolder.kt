/*
 * Shows an ad's images in a horizontal pager that snaps one page per swipe, with a tab row as the
 * page indicator. On its first call, bindAdImages builds the adapter, the touch and scroll
 * handling and the tabs. Later calls only update pageCount and the stored list. A scroll listener
 * keeps currentPosition, the selected tab and the parent's touch interception in step, and image
 * clicks report currentPosition to the listener.
 */
package app.adview.holder

import android.annotation.SuppressLint
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import app.databinding3.AdViewImagesBinding
import app.favourite.SwipeDirection
import com.melnotix.model.adview.AdImage
import gesture.ClickGestureListener
import listener.AdViewListener
import ad.view.adapter.AdImageAdapter2

class AdImageViewHolder(
    val binding: AdViewImagesBinding,
    private val onAdViewListener: AdViewListener
) : RecyclerView.ViewHolder(binding.root) {

    private var initialized = false

    private lateinit var adImagesList: ArrayList<*>

    private val snapHelper = PagerSnapHelper()

    private var currentPosition = 0

    private var scrollDirection = SwipeDirection.IDLE

    /**
     * Size of the raw list, so it counts non-AdImage items and is zero for an empty list. It
     * drives the tab count and the edge checks in the scroll listener.
     */
    private var pageCount = 0

    fun bindAdImages(adImages: ArrayList<*>) {
        pageCount = adImages.size
        this.adImagesList = adImages
        if (!initialized) {
            setupRecyclerView()
            setupIndicators()
            initialized = true
        }
    }

    /**
     * Keeps only AdImage items. An empty input yields one default AdImage, so the pager has a
     * page. A non-empty input with no AdImage items yields an empty list.
     */
    private fun filterAdImages(adImages: ArrayList<*>): ArrayList<AdImage> {
        val result = ArrayList<AdImage>()
        if (adImages.size > 0) {
            // Remove unwanted items
            for (item in adImages) {
                if (item is AdImage) {
                    result.add(item)
                }
            }
        } else {
            result.add(AdImage())
        }
        return result
    }

    private fun onImageClick(adImageArrayList: ArrayList<AdImage>, v: View) {
        onAdViewListener.onImageClick(adImageArrayList, currentPosition)
    }

    private fun bindImageClick(adImageArrayList: ArrayList<AdImage>) {
        binding.iconZoom.setOnClickListener { v -> onImageClick(adImageArrayList, v) }
    }

    private fun setupRecyclerView() {
        val adImageArrayList = filterAdImages(adImagesList)
        val adapter: ListAdapter<AdImage, RecyclerView.ViewHolder> = AdImageAdapter2()
        val layoutManager: LinearLayoutManager = LinearLayoutManager(
            itemView.context,
            LinearLayoutManager.HORIZONTAL,
            false
        )
        binding.rvPagerImages.layoutManager = layoutManager
        binding.rvPagerImages.adapter = adapter
        binding.rvPagerImages.setHasFixedSize(true)
        // PagerSnapHelper.attachToRecyclerView throws if an OnFlingListener is already set, so it
        // is cleared first.
        binding.rvPagerImages.onFlingListener = null
        snapHelper.attachToRecyclerView(binding.rvPagerImages)
        adapter.submitList(adImageArrayList)
        setupScrollHandling(adImageArrayList, layoutManager)
        bindImageClick(adImageArrayList)
        binding.executePendingBindings()
    }

    private fun onImageTouch(
        gestureDetector: GestureDetector,
        adImageList: ArrayList<AdImage>,
        view: View,
        event: MotionEvent
    ): Boolean {
        // If the detector reports the event, the click goes to the listener with the current page.
        // Otherwise the parent is told not to intercept. Returning false lets RecyclerView still
        // scroll.
        if (gestureDetector.onTouchEvent(event)) {
            onAdViewListener.onImageClick(adImageList, currentPosition)
        } else {
            binding.rvPagerImages.requestDisallowInterceptTouchEvent(true)
        }
        return false
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupScrollHandling(
        adImageArrayList: ArrayList<AdImage>,
        layoutManager: LinearLayoutManager
    ) {
        val gestureDetector = GestureDetector(
            itemView.context,
            ClickGestureListener()
        )
        binding.rvPagerImages.setOnTouchListener { view, event ->
            return@setOnTouchListener onImageTouch(
                gestureDetector,
                adImageArrayList,
                view,
                event
            )
        }
        binding.rvPagerImages.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                // findFirstVisibleItemPosition can return -1 when there are no items, and getTabAt
                // then gives a null tab.
                currentPosition = layoutManager.findFirstVisibleItemPosition()
                binding.rvPagerImages.requestDisallowInterceptTouchEvent(true)

                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val tabAt = binding.tabIndicator.getTabAt(currentPosition)
                    tabAt?.select()
                }
                // scrollDirection only ever holds one of these three values, so this part is
                // always true. The parent is released on page 0 and on the last page: with
                // pageCount 3, pages 0 and 2 release it and page 1 keeps it blocked.
                if ((SwipeDirection.RIGHT.type.equals(
                        scrollDirection.type,
                        ignoreCase = true
                    ) ||
                            SwipeDirection.LEFT.type.equals(
                                scrollDirection.type,
                                ignoreCase = true
                            ) ||
                            SwipeDirection.IDLE.type.equals(
                                scrollDirection.type,
                                ignoreCase = true
                            )) && currentPosition == 0 && pageCount > 0
                ) {
                    binding.rvPagerImages.requestDisallowInterceptTouchEvent(false)
                } else {
                    if (currentPosition == pageCount - 1) {
                        binding.rvPagerImages.requestDisallowInterceptTouchEvent(false)
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // A dx of zero leaves the previous direction.
                if (dx > 0) {
                    scrollDirection = SwipeDirection.RIGHT
                }
                if (dx < 0) {
                    scrollDirection = SwipeDirection.LEFT
                }
            }
        })
    }

    private fun setupIndicators() {
        // With one page or none, the indicator is hidden. Tabs are built only once, so later binds
        // do not change them.
        if (pageCount > 1) {
            binding.tabIndicator.visibility = View.VISIBLE
            for (i in 0..<pageCount) {
                binding.tabIndicator.addTab(
                    binding.tabIndicator.newTab()
                )
            }
        } else {
            binding.tabIndicator.visibility = View.GONE
        }
    }
}

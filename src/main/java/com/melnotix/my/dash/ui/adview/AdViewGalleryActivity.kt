/*
 * Shows an ad's images in a full-screen pager with a horizontal thumbnail strip and keeps the two
 * in step. onCreate reads the image list from the intent's "Bundle" extra and hands it to
 * setupGallery, which gives the same list to both adapters. A selection can come from the
 * listener's onPageSelected, since the thumbnail adapter receives this activity, or from a swipe
 * through the pager callback. Either way it disables the thumbnail at currentPosition first and
 * then enables the new one, so currentPosition is the state both paths share.
 */
package com.melnotix.my.dash.ui.adview

import ad.view.adapter.AdImageAdapter
import ad.view.adapter.AdImageGalleryAdapter
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.auth2.BaseActivity
import com.melnotix.model.adview.AdImage
import com.melnotix.my.R
import app.databinding3.ImageViewerBinding
import app.adview.holder.AdImageDetailViewHolder
import listener.AdViewGalleryListener

class AdViewGalleryActivity : BaseActivity(), AdViewGalleryListener {
    private lateinit var adImagesList: ArrayList<AdImage>
    private lateinit var binding: ImageViewerBinding
    /**
     * Adapter index of the thumbnail whose layout is enabled; it starts at 0, the first image.
     */
    private var currentPosition = 0

    /**
     * Moving the pager here changes its item, which fires the page callback, and that callback
     * repeats the same disable-then-select for the same position.
     */
    override fun onPageSelected(position: Int) {
        disableCurrentButton()
        selectPage(position)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_adview_gallery)

        // Without this extra, adImagesList stays uninitialised and the guard in setupGallery
        // leaves the screen unfilled.
        intent.getBundleExtra("Bundle")?.let { bundle ->
            adImagesList =
                bundle.getSerializable("AdImages") as ArrayList<AdImage>
        }

        setupGallery()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    /**
     * A thumbnail that is off screen has no view holder, so nothing is changed for it.
     */
    private fun disableCurrentButton() {
        val oldPage = binding.recyclerThumbs.findViewHolderForAdapterPosition(currentPosition)
        if (oldPage != null) {
            val adImageDetailViewHolder: AdImageDetailViewHolder = oldPage as AdImageDetailViewHolder
            adImageDetailViewHolder.binding.layout.isEnabled = false
        }
    }

    /**
     * If no thumbnail is laid out for the position yet, it is enabled when it attaches.
     * currentPosition and the pager are always updated.
     */
    private fun selectPage(currentPosition: Int) {
        val adImageDetailViewHolder = binding.recyclerThumbs.findViewHolderForAdapterPosition(
                currentPosition
        )
        (adImageDetailViewHolder as? AdImageDetailViewHolder)?.binding?.layout?.isEnabled = true
        // This is always set, so the next disable call targets this page.
        this.currentPosition = currentPosition
        binding.viewPager.setCurrentItem(currentPosition, true)
    }

    private fun setupGallery() {
        // Both lateinit fields must be set before the views are wired. The image list is unset
        // when the intent carried no "Bundle" extra.
        if (this::binding.isInitialized && this::adImagesList.isInitialized) {
            val images = adImagesList
            val recyclerLayoutManager = LinearLayoutManager(
                binding.root.context,
                LinearLayoutManager.HORIZONTAL,
                false
            )
            val recyclerAdapter = AdImageGalleryAdapter(this)
            binding.recyclerThumbs.layoutManager = recyclerLayoutManager
            binding.recyclerThumbs.setAdapter(recyclerAdapter)
            binding.recyclerThumbs.setHasFixedSize(true)
            // Holders that attach later, for example when the strip scrolls, get their layout
            // enabled here if their adapter position equals currentPosition. This covers
            // thumbnails that had no holder when selectPage ran.
            binding.recyclerThumbs.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
                override fun onChildViewAttachedToWindow(view: View) {
                    if (binding.recyclerThumbs.getChildAdapterPosition(view) == currentPosition) {
                        (binding.recyclerThumbs.getChildViewHolder(view) as? AdImageDetailViewHolder)
                            ?.binding?.layout?.isEnabled = true
                    }
                }

                override fun onChildViewDetachedFromWindow(view: View) {}
            })
            recyclerAdapter.submitList(images)

            val viewPagerAdapter = AdImageAdapter()
            viewPagerAdapter.submitList(images)
            binding.viewPager.setAdapter(viewPagerAdapter)

            binding.closeButton.setOnClickListener { finish() }

            // Keeps the thumbnail strip in sync with the swiped page
            binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // Runs the same disable-then-select order as onPageSelected, so only one thumbnail
                    // border stays enabled.
                    super.onPageSelected(position)
                    // Scrolls the strip so the selected thumbnail comes into view, where the
                    // attach listener can enable it.
                    binding.recyclerThumbs.smoothScrollToPosition(position)
                    disableCurrentButton()
                    selectPage(position)
                }
            })
        }
    }
}

/*
 * Shows the building's photos full-screen in a bottom sheet. A swipeable pager of large images
 * sits above a row of thumbnails, and both are filled from the view model's image list and opened
 * at the position passed in the navigation arguments. A thumbnail counts as selected when its
 * holder's root view is enabled, and currentPosition remembers which one that is so it can be
 * disabled when the selection moves. Selection arrives either through the listener's
 * onPageSelected or through the pager's PageChangeCallback, and both run the same disable, select,
 * update-count sequence.
 */
package com.melnotix.my.dash.ui.building

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.ViewPager2
import app.databinding3.FragmentBuildingGalleryBinding
import app.navargs.BuildingGalleryFragmentArgs
import app.ui.util.setSafeClickListener
import apartment.landing.AdGalleryAdapter
import apartment.landing.StringAdapter
import building.holders.BuildingPhotoViewHolder
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.melnotix.my.R
import com.melnotix.my.dash.viewmodels.BuildingLandingViewModel
import listener.AdViewGalleryListener

class BuildingGalleryFragment : BottomSheetDialogFragment(), AdViewGalleryListener {

    private val viewModel : BuildingLandingViewModel by activityViewModels()
    private val args by navArgs<BuildingGalleryFragmentArgs>()
    private var binding : FragmentBuildingGalleryBinding? = null
    /**
     * Adapter index of the thumbnail that is currently enabled. It starts at the navigation
     * argument and changes only when selectPage finds a bound holder.
     */
    private var currentPosition = 0

    /**
     * The old thumbnail is disabled before the new one is enabled, so the previous one doesn't
     * stay enabled alongside the new selection.
     */
    override fun onPageSelected(position: Int) {
        disableCurrentButton()
        selectPage(position)
        updateImageCount(position)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Runs once the dialog is on screen, so the sheet's layout params and behavior are changed
        // on the live container.
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            setOnShowListener {
                expandBottomSheet(it)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment adds the returned root to the dialog
        // itself.
        val galleryBinding = FragmentBuildingGalleryBinding.inflate(inflater, container, false)
        binding = galleryBinding
        return galleryBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupPagers()
        // This button is the way to leave the sheet besides back, because expandBottomSheet turns
        // dragging off.
        binding?.ivClose?.setSafeClickListener {
            findNavController().navigateUp()
        }
    }

    private fun disableCurrentButton() {
        // The lookup succeeds only for a bound holder. For a thumbnail scrolled out of view there
        // is no holder, so this does nothing.
        binding?.rvBuildingImages?.findViewHolderForAdapterPosition(currentPosition)?.let { holder ->
            (holder as BuildingPhotoViewHolder).binding.root.isEnabled = false
        }
    }

    private fun selectPage(it: Int) {
        // If no holder is bound at this position, the whole block is skipped: the thumbnail isn't
        // enabled, currentPosition keeps its old value and the pager doesn't move.
        binding?.rvBuildingImages?.findViewHolderForAdapterPosition(it)?.let { holder ->
            (holder as BuildingPhotoViewHolder).binding.root.isEnabled = true
            currentPosition = it
            // Smooth scrolling animates the pager for listener calls. When the pager callback is
            // the caller, the pager already shows this item.
            binding?.vpBuildingImage?.setCurrentItem(it, true)
        }
    }

    private fun expandBottomSheet(it: DialogInterface) {
        val bottomSheetDialog = it as BottomSheetDialog
        // design_bottom_sheet is the Material container that wraps the fragment's view inside
        // BottomSheetDialog.
        val parentLayout =
            bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)
        parentLayout?.let { view ->
            val behaviour = BottomSheetBehavior.from(view)
            val layoutParams = view.layoutParams
            // MATCH_PARENT makes the sheet fill the window instead of wrapping its content, and
            // reassigning layoutParams requests a new layout.
            layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
            view.layoutParams = layoutParams
            behaviour.state = BottomSheetBehavior.STATE_EXPANDED
            // With dragging off, swiping down neither collapses nor hides the sheet.
            behaviour.isDraggable = false
        }
    }

    private fun setupPagers() {
        binding?.let {
            val position = args.selectedPosition
            // This is set before any holder is bound, so the first disableCurrentButton targets
            // the initially selected thumbnail.
            currentPosition = position
            // The adapter receives the starting position and this fragment as its
            // AdViewGalleryListener.
            val adapter = AdGalleryAdapter(position, this)
            it.rvBuildingImages.adapter = adapter
            // The commit callback runs after the list has been applied, so the scroll has items to
            // reach. Here it is the binding from let, not a list item.
            adapter.submitList(viewModel.getImageList()) {
                scrollRecyclerTo(it, position)
            }
            val nestedAdapter = StringAdapter()
            it.vpBuildingImage.adapter = nestedAdapter
            nestedAdapter.submitList(viewModel.getImageList()) {
                // Jumps without animation so the sheet opens directly on the chosen photo instead
                // of sliding past the earlier ones.
                setPagerItem(it, position)
            }
            // This is registered once per view. Pager swipes come through this callback, and
            // listener calls come through onPageSelected above.
            it.vpBuildingImage.registerOnPageChangeCallback(PageChangeCallback(it, this))

            updateImageCount(position)
        }
    }

    private fun updateImageCount(position: Int) {
        // Shows a one-based index: position 0 in a 5-image list passes 1 and 5 to the format
        // string.
        binding?.tvBuildingImageCount?.text = getString(R.string.building_image_count, position + 1, viewModel.getImageList().size)
    }

    companion object {
        private fun scrollRecyclerTo(binding: FragmentBuildingGalleryBinding, position: Int) {
            binding.rvBuildingImages.scrollToPosition(position)
        }

        private fun setPagerItem(binding: FragmentBuildingGalleryBinding, position: Int) {
            binding.vpBuildingImage.setCurrentItem(position, false)
        }
    }

    /**
     * Nested rather than inner, so it holds the fragment explicitly. Because it is declared inside
     * the fragment's class, it can still call the fragment's private methods.
     */
    class PageChangeCallback(
        private val binding: FragmentBuildingGalleryBinding,
        private val fragment: BuildingGalleryFragment
    ) : ViewPager2.OnPageChangeCallback() {

        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            // Keeps the thumbnail row showing the photo the pager was swiped to.
            binding.rvBuildingImages.scrollToPosition(position)
            fragment.disableCurrentButton()
            fragment.selectPage(position)
            fragment.updateImageCount(position)
        }
    }
}

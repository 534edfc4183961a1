/*
 * Shows images grouped into albums in a grid, lets the user pick them up to a configured limit,
 * and returns the picks to the caller as a result. onCreate reads GalleryConfig to seed the
 * selection and label the upload button. onResume then observes the view model's albums, which
 * rebuilds the album dropdown, selects the first album and binds its images to the grid. One
 * ImageSelection is shared by the activity and each ImageAdapter: its count LiveData drives the
 * counter text and the upload button, and its result intent is sent back when upload is tapped.
 */
package com.melnotix.mudah_camera.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.URLUtil
import android.widget.AdapterView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.gallery.AlbumAdapter
import app.gallery.ImageAdapter
import app.gallery2.GridSpacingDecoration
import app.gallery2.ImageSelection
import com.melnotix.my.R
import app.resources3.StringResources
import album.dropdown.AlbumDropdown
import camera.viewmodel.GalleryViewModel
import com.google.android.material.appbar.AppBarLayout
import com.melnotix.mudah_camera.model.Album
import com.melnotix.mudah_camera.model.Image
import listeners.OnGalleryClickListener
import gallery2.GalleryConfig

class GalleryActivity : AppCompatActivity(), AdapterView.OnItemSelectedListener, OnGalleryClickListener {

    private val viewModel: GalleryViewModel by viewModels()
    private val selectionManager = ImageSelection()

    private lateinit var imageAdapter: ImageAdapter
    private lateinit var albumAdapter: AlbumAdapter
    private lateinit var albumSpinner: AlbumDropdown

    private var albums: List<Album>? = null

    /**
     * Kept so this observer can be removed before the next observe call; without that, each resume
     * would stack another observer on the album list.
     */
    private var albumsData: LiveData<*>? = null

    private var imagesData: LiveData<*>? = null

    /**
     * Rows match by id, and equal-id rows are rebound only when the whole Image differs by equals.
     */
    private val diffCallback = object : DiffUtil.ItemCallback<Image>() {
        override fun areItemsTheSame(oldItem: Image, newItem: Image): Boolean =
            oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: Image, newItem: Image): Boolean =
            oldItem == newItem
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gallery)

        loadImages()
        setupRecyclerView()

        findViewById<AppCompatImageView?>(R.id.ivBack)?.setOnClickListener {
            finish()
        }

        val builder = GalleryConfig
        // An empty screen name falls back to the upload string.
        if (builder.getScreenName().isNotEmpty()) {
            findViewById<AppCompatTextView>(R.id.tvUpload).text = builder.getScreenName()
        } else {
            findViewById<AppCompatTextView>(R.id.tvUpload).text = getString(StringResources.upload)
        }

        findViewById<AppCompatTextView?>(R.id.tvUpload)?.setOnClickListener {
            finishWithResult()
        }
    }

    override fun onResume() {
        super.onResume()
        // Observing in onResume refetches albums after returning from the camera screen.
        observeData()
    }

    private fun setupRecyclerView() {
        findViewById<RecyclerView>(R.id.rvGridView).apply {
            // Change animations are turned off so a cell redraws in place when its selection
            // toggles.
            addItemDecoration(GridSpacingDecoration(4, 3))
            (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        }

        findViewById<View>(R.id.emptyView).setOnClickListener {
            // The capture view is only passed along; onCameraClick does not read it.
            onCameraClick(findViewById<AppCompatImageView>(R.id.capture))
        }
    }

    private fun loadImages() {
        val builder = GalleryConfig
        // The limit is set before preselected images are added and the counter is drawn, so the
        // counter text uses the configured limit.
        selectionManager.selectionLimit = builder.getImageLimit()
        viewModel.setMimeType(builder.getMimeTypes())
        // Only local images are preselected; remote ones are skipped
        builder.getImages()?.forEach { image ->
            if (!URLUtil.isHttpUrl(image.imageUri) && !URLUtil.isHttpsUrl(image.imageUri)) {
                selectionManager.selectedImages?.add(image)
            }
        }
        updateSelectCount(selectionManager.selectedCount)
    }

    private fun bindImages(album: Album) {
        // A fresh adapter is made for each album bound. The previous images observer is removed so
        // an older album's list is not also submitted to this adapter.
        imageAdapter = ImageAdapter(diffCallback, selectionManager, this)
        findViewById<RecyclerView>(R.id.rvGridView).adapter = imageAdapter
        imagesData?.removeObservers(this)
        viewModel.loadAlbumImages(album)
        viewModel.images.also { imagesData = it }.observe(this) {
            imageAdapter.submitList(it)
        }
        // The selection is given the adapter now bound to the grid.
        selectionManager.setAdapter(imageAdapter)
    }

    private fun setAlbums(list: List<Album>) {
        albums = list
        albumAdapter = AlbumAdapter(this, list)
        albumSpinner = AlbumDropdown(this).apply {
            setAnchorView(findViewById<AppBarLayout>(R.id.appbar))
            setOnItemSelectedListener(this@GalleryActivity)
            setSelectedText(findViewById<AppCompatTextView>(R.id.tvSpinner))
            setAlbumAdapter(albumAdapter)
        }
    }


    private fun observeData() {
        albumsData?.removeObservers(this)
        selectionManager.countLiveData.removeObservers(this)
        viewModel.getAlbums().also { albumsData = it }.observe(this) { albumList ->
            albumList?.let {
                setAlbums(it)
                // Every album emission reselects album 0, so a resume resets the dropdown to the
                // first album.
                if (albumAdapter.count > 0) onAlbumSelected(0)
                // The first album's count string picks the view. An empty list maps to "0", so it
                // shows the empty state. A count of "0" also shows the empty state, a null count
                // leaves visibility unchanged, and any other value, e.g. "12", shows the grid.
                when (if (it.isEmpty()) "0" else it.first().count) {
                    null -> {}
                    "0" -> showEmptyState()
                    else -> showGrid()
                }
            }
        }

        selectionManager.countLiveData.observe(this) { count ->
            count?.let { updateSelectCount(it) }
        }
    }

    private fun finishWithResult() {
        val intent = selectionManager.buildResultIntent()
        setResult(RESULT_OK, intent)
        finish()
    }


    private fun updateSelectCount(count: Int) {
        // With a count of 2 and a limit of 5, multi-select formats selected_image with 2 and 5.
        // Single selection shows a fixed prompt instead.
        if (selectionManager.isSingleSelection()) {
            findViewById<AppCompatTextView>(R.id.tvSelectCount).text =
                getString(StringResources.select_one_photo)
        } else {
            findViewById<AppCompatTextView>(R.id.tvSelectCount).text =
                getString(
                    StringResources.selected_image, count,
                    selectionManager.selectionLimit
                )
        }
        // Upload is enabled only while at least one image is selected.
        findViewById<AppCompatTextView>(R.id.tvUpload).isEnabled = count > 0
    }


    private fun showEmptyState() {
        findViewById<Group>(R.id.emptyGroup).visibility = View.VISIBLE
        findViewById<RecyclerView>(R.id.rvGridView).visibility = View.GONE
    }

    private fun onAlbumSelected(position: Int) {
        albumSpinner.selectPosition(this, position)
        bindImages(albumAdapter.getItem(position) as Album)
    }

    private fun showGrid() {
        findViewById<Group>(R.id.emptyGroup).visibility = View.GONE
        findViewById<RecyclerView>(R.id.rvGridView).visibility = View.VISIBLE
    }



    override fun onItemSelected(
        parent: AdapterView<*>?, view: View?, position: Int,
        id: Long,
    ) {
        onAlbumSelected(position)
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}

    private fun launchWithSelection(intent: Intent) {
        // The first album and the image config are attached only once albums have loaded and the
        // list is non-empty. Otherwise the camera starts without these extras.
        albums?.takeIf { it.isNotEmpty() }?.let {
            intent.putExtra("Gallery", it.first())
            intent.putExtra("imageConfig", GalleryConfig.getImageConfig())
        }
        startActivity(intent)
    }

    override fun onCameraClick(view: View) {
        launchWithSelection(Intent(this, CameraXActivity::class.java))
    }


}

/*
 * Runs the photo picker end to end against a fake MediaStore. A nested ContentProvider, registered
 * under the MediaStore authority, backs every media query with an in-memory SQLite table. One
 * picture is inserted, and the ad form's launcher opens the gallery. The camera tile starts the
 * camera screen, whose capture adds a second picture. Both picked pictures must come back, in tap
 * order, in the gallery's result. Robolectric controllers drive each activity's lifecycle, and
 * idleUntil is polled until the grid's list shows the expected picture.
 */
package com.melnotix.mudah_camera.ui

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentResolver
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Bundle
import android.os.CancellationSignal
import android.provider.MediaStore
import android.provider.MediaStore.Images.Media
import android.view.View
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import ad.template.AdImageLauncher
import backend.LocalBackendTest
import com.melnotix.model.solranor.DynamicViewActions.SelectPhotoActionListener
import com.melnotix.model.solranor.ImageConfig
import com.melnotix.model.solranor.ImageSelectionConfig
import com.melnotix.mudah_camera.model.Image
import com.melnotix.my.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Pick or take photos for an ad: the gallery lists the device's pictures and hands the picked ones to the form. */
@RunWith(RobolectricTestRunner::class)
class GalleryActivityJobTest : LocalBackendTest() {

    /** The device's media as MediaStore keeps it: one table of files, each picture filed in the bucket of its folder. */
    class DeviceMedia : ContentProvider() {
        /**
         * Created in onCreate and held only in memory, so every provider setup starts with an
         * empty table.
         */
        private lateinit var db: SQLiteDatabase
        override fun onCreate(): Boolean {
            db = SQLiteDatabase.create(null)
            // Columns carry MediaStore's names, so the gallery's projections and selections
            // resolve against this single table.
            db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, _display_name TEXT, mime_type TEXT, _size INTEGER DEFAULT 0," +
                " media_type INTEGER, relative_path TEXT, bucket_id INTEGER, bucket_display_name TEXT, date_modified INTEGER)")
            return true
        }
        /**
         * Bundle form of query. Selection and its args come from the standard query-argument keys.
         * Order is fixed to newest first, with _id breaking ties between rows of the same second.
         * The limit clause is offset,count, and a missing limit reads as -1, which SQLite takes as
         * no upper bound. For example, offset 0 with limit 50 gives "0,50", and no limit gives
         * "0,-1". A null bundle adds no limit clause.
         */
        override fun query(uri: Uri, projection: Array<String>?, args: Bundle?, signal: CancellationSignal?): Cursor =
            db.query("files", projection, args?.getString(ContentResolver.QUERY_ARG_SQL_SELECTION),
                args?.getStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS), null, null, "date_modified DESC, _id DESC",
                args?.let { "${it.getInt(ContentResolver.QUERY_ARG_OFFSET)},${it.getInt(ContentResolver.QUERY_ARG_LIMIT, -1)}" })
        /**
         * Plain form of query: the caller's selection, args and sort pass straight through.
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor =
            db.query("files", projection, selection, args, null, null, sort)
        /**
         * Fills in what the media scanner would: media type 1 (MediaStore's image type), the
         * folder's bucket name and id, and the modification time.
         */
        override fun insert(uri: Uri, values: ContentValues?): Uri {
            val row = ContentValues(values)
            // A row with no relative path is filed under Pictures/.
            val folder = row.getAsString(Media.RELATIVE_PATH) ?: "Pictures/"
            row.put("media_type", 1)
            // The bucket name is the last folder of the path: "DCIM/Camera/" is trimmed to
            // "DCIM/Camera", giving "Camera".
            row.put(Media.BUCKET_DISPLAY_NAME, folder.trimEnd('/').substringAfterLast('/'))
            // The same folder string always hashes the same, so pictures from one folder share a
            // bucket id.
            row.put(Media.BUCKET_ID, folder.hashCode())
            // Stored in seconds, as MediaStore keeps date_modified. This feeds the newest-first
            // order of the bundle query.
            row.put(Media.DATE_MODIFIED, System.currentTimeMillis() / 1000)
            // The new row id is appended to the images URI. update and delete read it back from
            // the URI's last path segment.
            return ContentUris.withAppendedId(Media.EXTERNAL_CONTENT_URI, db.insert("files", null, row))
        }
        /**
         * Ignores the given selection and updates only the row whose id ends the URI, which the
         * photo's size update below relies on.
         */
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) =
            db.update("files", values, "_id=?", arrayOf(uri.lastPathSegment))
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = db.delete("files", "_id=?", arrayOf(uri.lastPathSegment))
        override fun getType(uri: Uri): String? = null
    }

    @Test
    fun picksAPictureAndOneTakenWithTheCamera() {
        // Registered before any activity runs, so every resolver call on media URIs in this test
        // lands in DeviceMedia.
        Robolectric.setupContentProvider(DeviceMedia::class.java, MediaStore.AUTHORITY)
        val form = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Inserted before the gallery opens, so it can be in the first list the gallery loads.
        val beach = form.contentResolver.insert(Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
            put(Media.DISPLAY_NAME, "beach.jpg"); put(Media.MIME_TYPE, "image/jpeg"); put(Media.SIZE, 2048); put(Media.RELATIVE_PATH, "DCIM/Camera/")
        })!!
        // As the ad form's photo field opens the gallery: up to five JPEG pictures.
        val config = ImageSelectionConfig(5, emptyList(), ImageConfig(mimeType = listOf("image/jpeg")))
        // Opens the gallery for a result as the photo field does. The started intent is then taken
        // from the form's shadow rather than actually launched.
        AdImageLauncher().openSelectPhoto(form, SelectPhotoActionListener(0, "images", config))
        val opened = shadowOf(form).nextStartedActivityForResult
        assertEquals(1001, opened.requestCode)
        // Built from the very intent the launcher started, so the gallery receives the launcher's
        // selection config.
        val screen = Robolectric.buildActivity(GalleryActivity::class.java, opened.intent).setup()
        val gallery = screen.get()
        val grid = gallery.findViewById<RecyclerView>(R.id.rvGridView)
        @Suppress("UNCHECKED_CAST")
        fun shown() = (grid.adapter as? ListAdapter<Image, *>)?.currentList.orEmpty().map { it.imageUri }
        fun tile(position: Int, id: Int): View {
            // Measuring and laying out a tall grid first creates the view holders, so the lookup
            // for the position finds one.
            grid.measure(0, 0); grid.layout(0, 0, 1000, 20000)
            return grid.findViewHolderForAdapterPosition(position)!!.itemView.findViewById(id)
        }
        // Finds the tile by the picture's index in the shown list. A picture that is not shown
        // gives -1, and then no view holder exists.
        fun tap(uri: Uri) = tile(shown().indexOf(uri.toString()), R.id.ivImage).performClick()
        assertTrue(idleUntil { beach.toString() in shown() })

        // The camera tile starts the camera; the picture it takes shows in the gallery on return.
        tile(0, R.id.capture).performClick()
        // Built from the intent the gallery started. The camera screen in turn asks for a capture
        // whose EXTRA_OUTPUT names the picture's URI.
        val camera = Robolectric.buildActivity(CameraXActivity::class.java, shadowOf(gallery).nextStartedActivity).setup().get()
        val capture = shadowOf(camera).nextStartedActivityForResult
        val photo = capture.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        // The camera app writes the picture; the media scanner records its size.
        camera.contentResolver.update(photo, ContentValues().apply { put(Media.SIZE, 4096) }, null, null)
        // Pausing the gallery before the camera's result and resuming it afterwards puts it back
        // in front, which is when the new picture is expected to show.
        screen.pause()
        shadowOf(camera).receiveResult(capture.intent, Activity.RESULT_OK, Intent())
        assertTrue(camera.isFinishing)
        screen.resume()
        assertTrue(idleUntil { photo.toString() in shown() })

        // Beach is tapped first and the photo second; the result list is asserted in that same
        // order.
        tap(beach)
        tap(photo)
        gallery.findViewById<View>(R.id.tvUpload).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(gallery).resultCode)
        // The picked images come back under the selectedImages extra.
        val picked = shadowOf(gallery).resultIntent.getParcelableArrayListExtra<Image>("selectedImages")!!
        assertEquals(listOf(beach.toString(), photo.toString()), picked.map { it.imageUri })
    }
}

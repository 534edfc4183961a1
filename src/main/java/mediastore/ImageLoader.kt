/*
 * Loads one page of an album's images from MediaStore's external files table, newest modified
 * first, as Image items holding id, content URI string and size. loadImages selects image rows
 * with a nonzero size, optionally narrowed to the MIME types and, unless the album is the
 * placeholder, to the album's bucket, then pages them with limit and offset. From Android 11,
 * paging and sorting go through a query Bundle; on earlier versions they go through LIMIT and
 * OFFSET in the sort string. collectImages then puts one extra placeholder Image before the rows
 * of the first non-empty page.
 */
package mediastore

import android.content.ContentResolver
import android.database.Cursor
import android.database.MatrixCursor
import android.database.MergeCursor
import android.os.Bundle
import android.provider.MediaStore
import app.gallery2.MediaUris
import com.melnotix.mudah_camera.model.Album
import com.melnotix.mudah_camera.model.Image

class ImageLoader(
    private val contentResolver: ContentResolver,
    private val album: Album,
    private val mimeTypes: List<String>,
) {

    /**
     * Only the first page (offset 0) with at least one row gets the placeholder; e.g. 20 rows at
     * offset 0 give 21 Images, and at offset 20 they give 20. A null cursor gives an empty list.
     */
    private fun collectImages(cursor: Cursor?, offset: Int, projection: Array<String>): List<Image> {
        val images = ArrayList<Image>()
        cursor?.let {
            if (it.count > 0 && offset == 0) {
                val fakeCursor = MatrixCursor(projection)
                // Values follow the projection order _ID, DISPLAY_NAME, MIME_TYPE, SIZE because
                // MatrixCursor rows are positional; the pair keys only label them.
                val placeholderRow = arrayOf(
                    MediaStore.Images.Media._ID to -1L,
                    MediaStore.Images.Media.DISPLAY_NAME to "",
                    MediaStore.Images.Media.MIME_TYPE to "",
                    MediaStore.Images.Media.SIZE to 0)

                fakeCursor.addRow(placeholderRow.map { it.second }.toTypedArray())

                // The fake row comes first, so the placeholder Image, with id -1 and size 0, lands
                // at index 0.
                val mergeCursor = MergeCursor(arrayOf(fakeCursor, it))
                mergeCursor.use {
                    addImagesFromCursor(mergeCursor, images)
                }
            } else {
                addImagesFromCursor(it, images)
            }
        }
        return images
    }

    private fun addImagesFromCursor(cursor: Cursor, images: MutableList<Image>) {
        // Reading starts from the first row wherever the cursor was; on an empty cursor the loop
        // body never runs.
        cursor.moveToFirst()
        while (!cursor.isAfterLast) {
            val id = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media._ID))
            val fileSize = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.SIZE))
            val uri = MediaUris.getContentUri(cursor).toString()
            images.add(Image(id, uri, fileSize))
            cursor.moveToNext()
        }
    }

    /**
     * On the Android 11 path the selection, the sort by date modified descending, the limit and
     * the offset are passed under the standard ContentResolver query keys.
     */
    private fun buildQueryArgs(limit: Int, offset: Int, selection: String?, selectionArgs: List<String>): Bundle {
        return Bundle().apply {
            putString(ContentResolver.QUERY_ARG_SQL_SELECTION, selection)
            putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, selectionArgs.toTypedArray())
            putStringArray(ContentResolver.QUERY_ARG_SORT_COLUMNS, arrayOf(MediaStore.Images.ImageColumns.DATE_MODIFIED)
            )
            putInt(
                ContentResolver.QUERY_ARG_SORT_DIRECTION,
                ContentResolver.QUERY_SORT_DIRECTION_DESCENDING
            )
            putInt(ContentResolver.QUERY_ARG_LIMIT, limit)
            putInt(ContentResolver.QUERY_ARG_OFFSET, offset)
        }
    }

    fun loadImages(limit: Int, offset: Int): List<Image> {
        val collection = MediaStore.Files.getContentUri("external")

        // projection
        val projection: Array<String> = arrayOf(
            MediaStore.Images.ImageColumns._ID,
            MediaStore.Images.ImageColumns.DISPLAY_NAME,
            MediaStore.Images.ImageColumns.MIME_TYPE,
            MediaStore.Images.ImageColumns.SIZE
        )

        // Selection
        var selection: String? = null

        //no 'mime type is in' part of query when null because no mimetype filtering is applied
        if(mimeTypes.isNotEmpty()){
            val args = StringBuilder()
            // One placeholder per MIME type; e.g. three types give IN (?,?,?).
            for(i:Int in mimeTypes.indices){
                if(i>0) args.append(",")
                args.append("?")
            }
            selection = " AND mime_type IN (" + args + ") "
        }

        // the placeholder album covers every bucket, so it has no bucket_id filter
        val albumSelection = if (album.isPlaceholder) {
            "media_type=? "+(selection ?: "") +
                    " AND _size>0"
        } else {
            "media_type=? "+(selection ?: "") +
                    " AND bucket_id=? AND _size>0"
        }

        // Argument order matches the placeholders: 1 for media_type (MEDIA_TYPE_IMAGE), then the
        // MIME types, then the bucket id for a real album; e.g. one type and album 42 give [1,
        // image/jpeg, 42].
        val selectionArgs = mutableListOf("1")
        if(album.isPlaceholder) {
            if (selection != null)
                selectionArgs.addAll(mimeTypes)
        } else {
            if (selection != null)
                selectionArgs.addAll(mimeTypes)
            selectionArgs.add(album.albumId.toString())
        }
        val selectionArgsAlbum = selectionArgs.toTypedArray()

        // Sort
        val sortOrderAndroid11: String = "${MediaStore.Images.ImageColumns.DATE_MODIFIED} DESC LIMIT $limit OFFSET $offset"

        // The Bundle is built only for the Bundle-based query and stays null otherwise.
        val queryArgs: Bundle? = if (MediaUris.isAndroid11OrLater()) {
            buildQueryArgs(limit, offset, albumSelection, selectionArgs)
        } else {
            null
        }

        val cursor: Cursor? = if (MediaUris.isAndroid11OrLater()) {
            contentResolver.query(
                collection,
                projection,
                queryArgs,
                null
            )
        } else {
            // Before Android 11, limit and offset ride at the end of the sort string; e.g. the
            // third page of 20 uses "date_modified DESC LIMIT 20 OFFSET 40".
            contentResolver.query(
                collection,
                projection,
                albumSelection,
                selectionArgsAlbum,
                sortOrderAndroid11
            )
        }

        // use closes the cursor after collectImages has copied every row into Image objects, so
        // the returned list holds no open cursor.
        return cursor.use {
            collectImages(it, offset, projection)
        }
    }
}

/*
 * Builds a gallery's album list by querying MediaStore's external files table for image rows with
 * a nonzero size, newest modified first, optionally limited to the given MIME types. loadAlbums
 * picks one of two query shapes by platform level. From Android 10 it reads every matching row and
 * groups them by bucket in code. Below Android 10 it asks the provider for one grouped row per
 * bucket with a COUNT. Both paths return one Album per bucket, preceded by a "Gallery" album with
 * id "-1" whose count is the total of all buckets.
 */
package mediastore

import android.content.ContentResolver
import android.database.Cursor
import android.provider.MediaStore
import app.gallery2.MediaUris
import com.melnotix.mudah_camera.model.Album

class AlbumLoader(
    private var contentResolver: ContentResolver,
    private val mimeTypes: List<String>
) {
    fun loadAlbums(): List<Album> {
        val albums = ArrayList<Album>()

        val collection = MediaStore.Files.getContentUri("external")

        // Used only below Android 10, where the COUNT(*) column pairs with the GROUP BY in
        // selectionPostAndroid10 to put each bucket's item count in _count.
        val projectionPostAndroid10: Array<String> = arrayOf(
            MediaStore.Images.ImageColumns._ID,
            MediaStore.Images.ImageColumns.BUCKET_ID,
            MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
            MediaStore.Images.ImageColumns.MIME_TYPE,
            "COUNT(*) AS _count"
        )

        // Used from Android 10 on, where counting happens in code, so no aggregate column is
        // requested.
        val projectionPreAndroid11: Array<String> = arrayOf(
            MediaStore.Images.ImageColumns._ID,
            MediaStore.Images.ImageColumns.BUCKET_ID,
            MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
            MediaStore.Images.ImageColumns.MIME_TYPE
        )

        // Selection
        var selection: String? = null

        //no 'mime type is in' part of query when null because no mimetype filtering is applied
        if(mimeTypes.isNotEmpty()){
            // Builds one placeholder per MIME type; e.g. two types give " AND mime_type IN (?,?)
            // ", and the type values are appended to the arguments below in the same order.
            val args = StringBuilder()
            for(i:Int in 0 until  mimeTypes.size){
                if(i>0) args.append(",")
                args.append("?")
            }
            selection = " AND mime_type IN (" + args + ") "
        }

        // The ") GROUP BY (bucket_id" suffix turns the query into a grouped one, with one row per
        // bucket, when the provider places the selection inside parentheses in its WHERE clause.
        val selectionPostAndroid10: String = "media_type =? "+(selection ?: "") +
                " AND _size >0) GROUP BY (bucket_id"
        val selection11: String = "media_type =? "+(selection ?: "") +
                " AND _size >0"

        // The first argument fills media_type=?; 1 is the value of MEDIA_TYPE_IMAGE, so only image
        // rows match.
        val selectionArgs = mutableListOf("1")
        if(selection!=null)
            selectionArgs.addAll(mimeTypes)
        val selectionArgs11 = selectionArgs.toTypedArray()
        val selectionArgs10 = selectionArgs.toTypedArray()

        val columnCount = "_count"
        var totalImageCount = 0

        // The same isBelowAndroid10 test also picks how the cursor is read below, so the
        // projection and the reading code stay matched.
        val cursor: Cursor? = if(!MediaUris.isBelowAndroid10()){
            contentResolver.query(
                collection,
                projectionPreAndroid11,
                selection11,
                selectionArgs11,
                "date_modified DESC"
            )
        }else{
            contentResolver.query(
                collection,
                projectionPostAndroid10,
                selectionPostAndroid10,
                selectionArgs10,
                "date_modified DESC"
            )
        }

        cursor?.use {
            if(!MediaUris.isBelowAndroid10()){
                // First pass of the Android 10 path counts rows per bucket id; e.g. rows in
                // buckets A, B, A give A=2 and B=1.
                val albumMap = HashMap<Long, Long>()

                while (it.moveToNext()){
                    val bucketId = it.getLong(it.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_ID))
                    val count = (albumMap[bucketId] ?: 0L) + 1
                    albumMap[bucketId] = count
                }

                // Second pass from the top. Rows are newest first, so the first row gives the
                // Gallery cover, and the first row seen for each bucket gives that album's URI.
                // With no rows, a Gallery album with no cover and a count of 0 is still added.
                if(it.moveToFirst()){
                    val coverUri = MediaUris.getContentUri(it)

                    val albumIds = HashSet<Long>()

                    do{
                        val bucketId = it.getLong(it.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_ID))
                        if(!albumIds.contains(bucketId)){
                            // Buckets without a display name are shown as "Unknown".
                            val displayName = it.getString(it.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME)) ?: "Unknown"
                            val album_Uri = MediaUris.getContentUri(it)
                            val imgCount = albumMap[bucketId]
                            // albumIds ensures each bucket is added once; the example above yields
                            // Gallery(3), A(2), B(1).
                            albums.add(Album(bucketId.toString(), album_Uri, displayName, imgCount.toString()))
                            albumIds.add(bucketId)
                            if (imgCount != null) {
                                totalImageCount+=imgCount.toInt()
                            }
                        }
                    } while (it.moveToNext())

                    albums.add(0, Album("-1", coverUri, "Gallery", totalImageCount.toString()))
                }else
                    albums.add(0, Album("-1", null, "Gallery", totalImageCount.toString()))

            }else{
                // Below Android 10 each row is already one bucket, so its _count is read directly
                // and added to the total.
                while (it.moveToNext()){
                    val album_id = it.getLong(it.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_ID))
                    val album_display_name = it.getString(it.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME))
                    val album_Uri = MediaUris.getContentUri(it)
                    val imgCount = it.getInt(it.getColumnIndex(columnCount))
                    val album = Album(album_id.toString(), album_Uri, album_display_name, imgCount.toString())
                    albums.add(album)
                    totalImageCount+=imgCount
                }
                // The loop above leaves the cursor past its end, so it moves back to the first row
                // to take the Gallery cover; with no rows the cover is null.
                val coverUri = if(it.moveToFirst()){
                    MediaUris.getContentUri(it)
                }else
                    null
                albums.add(0, Album("-1", coverUri, "Gallery", totalImageCount.toString()))
            }

        }

        // Gallery sits at index 0 whenever the query returned a cursor; a null cursor gives an
        // empty list.
        return albums
    }
}

package com.melnotix.core.utils

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.database.DatabaseUtils
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.text.TextUtils
import android.text.format.Formatter
import android.webkit.MimeTypeMap
import app.resources.Logger
import java.io.BufferedOutputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileFilter
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.util.Locale
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONException
import org.json.JSONObject

object FileUtils {
    private val FILE_PART = "filePart"
    private val IS_DOWNLOADED = "isDownloaded"
    /**
     * Names are compared case-insensitively, lowercased with the default locale.
     */
    private val FILE_NAME_COMPARATOR = Comparator { file1: File, file2: File -> file1.name.lowercase(Locale.getDefault()).compareTo(file2.name.lowercase(Locale.getDefault())) }
    /**
     * Names starting with "." count as hidden and are excluded by both filters.
     */
    private val FILE_ONLY_FILTER = FileFilter { pathname -> isVisibleFile(pathname) }
    private val DIRECTORY_ONLY_FILTER = FileFilter { pathname ->  isVisibleDirectory(pathname) }
    private val DOT = "."
    private val FILE_SCHEME_PREFIX = "file://"
    private val DOCUMENTS_FOLDER = "documents"
    private val SUPPORTED_EXTENSIONS = arrayOf("jpg", "doc", "docx", "txt", "png", "jpeg", "pdf")

    fun getFilePartName(): String {
        return FILE_PART
    }

    /**
     * Retrieves file from uri
     *
     * @param context [Context]
     * @param uri [Uri]
     * @return file [File] or null
     */
    @JvmStatic
    fun getFileFromUri(context: Context, uri: Uri?): File? {
        // The result is null for a null uri, an unresolved path, or an http(s) path.
        uri?.let {
            val filePath = getRealPathFromUri(context, it)
            filePath?.let { path ->
                if (isLocalPath(path)) {
                    return File(path)
                }
            }
        }
        return null
    }


    /**
     * Copies from uri [filePath]
     */
    @JvmStatic
    fun copyUriToFile(context: Context, uri: Uri?, filePath: String?): Boolean {
        return try {
            val baseDir = context.filesDir
            val targetFile = File(baseDir, filePath)
            // Comparing canonical paths resolves ".." and symlinks, so a filePath such as "../x"
            // that would land outside filesDir is refused. The trailing separator stops a sibling
            // like "files2" from passing as a prefix match.
            if (!targetFile.canonicalPath.startsWith(baseDir.canonicalPath + File.separator)) {
                Logger.debug("Target path is outside of the files directory: $filePath")
                return false
            }
            val fileOutputStream = FileOutputStream(targetFile)
            val outputStream = BufferedOutputStream(fileOutputStream)
            // A null uri or a null stream throws inside the try. The outer catch turns that into
            // false.
            val inputStream: InputStream? = context.contentResolver.openInputStream(uri!!)
            try {
                val buffer = ByteArray(8192)
                while (true) {
                    val read = inputStream!!.read(buffer)
                    if (read < 0) break
                    outputStream.write(buffer, 0, read)
                }
                outputStream.flush()
            } finally {
                // Make sure the data is written to disk before the streams are closed
                fileOutputStream.fd.sync()
                // The buffered stream is closed after the sync above, so the descriptor is still
                // open when sync runs.
                outputStream.close()
                inputStream!!.close()
            }
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * Get File Information from the given [selectedFileUri]
     *
     * @param selectedFileUri [Uri]
     * @return [JSONObject] file information json object.
     */
    @JvmStatic
    @Throws(JSONException::class)
    fun getFileInfo(selectedFileUri: Uri, context: Context): JSONObject {
        val queriedFileInfo = queryFileInfo(selectedFileUri, context)
        // An empty result means a null or empty cursor, or a missing or empty display name. In each
        // case the info is rebuilt from a local file, if the uri resolves to one.
        return if (queriedFileInfo.length() == 0) {
            getFileInfoFromFile(selectedFileUri, context)
        } else queriedFileInfo
    }

    /**
     * Retrieves information about selected file.
     * Result of the query is returned as JSONObject
     */
    @SuppressLint("Range")
    @Throws(JSONException::class)
    private fun queryFileInfo(selectedFileUri: Uri, context: Context): JSONObject {
        val jsonFileInfo = JSONObject()
        val returnCursor = context.contentResolver.query(selectedFileUri, null, null, null, null)
        returnCursor?.use {
            if (!returnCursor.moveToFirst()) return jsonFileInfo
            val fileName =
                returnCursor.getString(returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME))
            val mime = context.contentResolver.getType(selectedFileUri)
            // formatFileSize yields display text such as "25 KB", not a byte count.
            val size: String = Formatter.formatFileSize(context, returnCursor.getLong(returnCursor.getColumnIndex(OpenableColumns.SIZE)))
            val fileExt = MimeTypeMap.getSingleton().getExtensionFromMimeType(mime)
            if (!fileName.isNullOrEmpty()) {
                var nameWithExt = ""
                // A known extension anywhere in the name keeps it unchanged. Otherwise the
                // extension mapped from the mime type is appended, e.g. "scan" with
                // application/pdf gives "scan.pdf".
                nameWithExt = if (hasSupportedExtension(fileName)) {
                    fileName
                } else {
                    fileName + DOT + fileExt
                }
                jsonFileInfo.put("fileName", nameWithExt)
                jsonFileInfo.put("fileSize", size)
                jsonFileInfo.put("mime", mime)
            } else {
                Logger.debug("File name is empty!!")
            }
        }
        return jsonFileInfo
    }

    /**
     * It builds file information from file itself and returns JSONObject described as below
     * example:
     * {
     * "fileName":"xxxx.docx",
     * "fileSize":"25KB",
     * "mime": "application/msword"
     * }
     *
     * @param selectedFileUri
     * @return [JSONObject]
     * @throws JSONException
     */
    @Throws(JSONException::class)
    private fun getFileInfoFromFile(selectedFileUri: Uri, context: Context): JSONObject {
        val jsonFileInfo = JSONObject()
        val file = getFileFromUri(context, selectedFileUri)
        file?.let {
            val fileSize =
                Formatter.formatFileSize(context, it.length())
            var extension = MimeTypeMap.getFileExtensionFromUrl(it.toString())
            val mime = MimeTypeMap.getSingleton()
            val fileType = mime.getMimeTypeFromExtension(extension.lowercase(Locale.getDefault()))
            jsonFileInfo.put("fileName", it.name)
            jsonFileInfo.put("fileSize", fileSize)
            jsonFileInfo.put("mime", fileType)
        }
        return jsonFileInfo
    }

    fun saveBitmap(context: Context, bitmap: Bitmap, uri: Uri?) {
        if (uri == null) {
            return
        }
        var fOut: OutputStream? = null
        try {
            fOut = context.contentResolver.openOutputStream(uri)
            if (fOut != null) {
                // The output is always JPEG at quality 100, whatever the target uri's type.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut)
            }
        } catch (e: Exception) {
            CrashReporter.reporter.recordException(e)
        } finally {
            // Flush and close run even after a failed compress. Their IOException is reported
            // separately.
            try {
                fOut?.flush()
                fOut?.close()
            } catch (e: IOException) {
                CrashReporter.reporter.recordException(e)
            }
        }
        Logger.debug("Saved bitmap to:$uri")
    }

    private fun containsFileScheme(uri: Uri?): Boolean {
        // The match is case-insensitive and may occur anywhere in the uri, not only at the start.
        return uri != null && uri.toString().lowercase(Locale.getDefault())
            .contains(FILE_SCHEME_PREFIX)
    }

    private fun hasSupportedExtension(fileName: String): Boolean {
        if (fileName.isEmpty()) return false
        for (extension in SUPPORTED_EXTENSIONS) {
            // This is a substring test, so "txtnotes" counts as having an extension.
            if (fileName.contains(extension)) {
                return true
            }
        }
        return false
    }

    /**
     * Deletes file from storage
     *
     * @param fileDir
     * @param fileName
     * @return isSuccess
     */
    fun deleteFile(fileDir: File, fileName: String): Boolean {
        val file = File(fileDir, fileName)
        var isSuccess = false
        try {
            // A missing file returns false rather than throwing.
            if (file.exists()) {
                isSuccess = file.delete()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        Logger.debug("Delete:$fileName, isSuccess: $isSuccess")
        return isSuccess
    }

    private fun isVisibleDirectory(pathname: File): Boolean {
        val name = pathname.name
        return pathname.isDirectory && !name.startsWith(DOT)
    }

    private fun isVisibleFile(pathname: File): Boolean {
        val name = pathname.name
        return pathname.isFile && !name.startsWith(DOT)
    }

    /**
     * Get the value of the data column for this Uri. This is useful for
     * MediaStore Uris, and other file-based ContentProviders.
     *
     * @param context       The context.
     * @param uri           The Uri to query.
     * @param selection     (Optional) Filter used in the query.
     * @param selectionArgs (Optional) Selection arguments used in the query.
     * @return The value of the _data column, which is typically a file path.
     */
    fun getDataColumn(
        context: Context,
        uri: Uri?,
        selection: String?,
        selectionArgs: Array<String>?
    ): String? {
        var cursor: Cursor? = null
        val column = MediaStore.Images.Media.DATA
        val projection = arrayOf(
            column
        )
        Logger.debug("uri: $uri, selection: $selection")
        // Any failure, including a null uri or a missing _data column, ends in null. Only the
        // first row is read.
        try {
            cursor = context.contentResolver.query(uri!!, projection, selection, selectionArgs, null)
            if (cursor != null && cursor.moveToFirst()) {
                DatabaseUtils.dumpCursor(cursor)
                val columnIndex = cursor.getColumnIndexOrThrow(column)
                return cursor.getString(columnIndex)
            }
        } catch (e: Exception) {
        } finally {
            cursor?.close()
        }
        return null
    }

    /**
     * Retrieves real path of file from uri
     *
     * @param context [Context]
     * @param uri [Uri]
     * @return [String] or null
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    fun getRealPathFromUri(context: Context, uri: Uri?): String? {
        var contentUri: Uri? = null
        if (uri == null) {
            return null
        }
        val authority = uri.authority
        val fragment = uri.fragment
        val port = uri.port
        val query = uri.query
        val scheme = uri.scheme
        val host = uri.host
        val pathSegments = uri.pathSegments
        Logger.debug("Authority: $authority, Fragment: $fragment, Port: $port, Query: $query, Scheme: $scheme, Host: $host, Segments: $pathSegments, uri: $uri")
        // DocumentProvider
        if (DocumentsContract.isDocumentUri(
                context,
                uri
            )
        ) {
            // ExternalStorageProvider
            if (isExternalStorageDocument(uri)) {
                val docId = DocumentsContract.getDocumentId(uri)
                // The document id has the form "<volume>:<relative path>", e.g.
                // "primary:DCIM/a.jpg" gives the external storage root plus "/DCIM/a.jpg". An id
                // without ":" makes split[1] throw, and nothing here catches it.
                val split =
                    docId.split(":".toRegex()).toTypedArray()
                val type = split[0]
                var path: String
                if ("primary".equals(type, ignoreCase = true)) {
                    path = Environment.getExternalStorageDirectory().toString() + "/" + split[1]
                } else {
                    // System.getenv returns null when the variable is unset, and the path then
                    // begins with "null". The check below then replaces it with
                    // "/storage/<volume>/<path>".
                    path = System.getenv(
                        if (Environment.isExternalStorageRemovable()) "EXTERNAL_STORAGE" else "SECONDARY_STORAGE"
                    ) + "/" + split[1]
                    // Fall back to the volume under /storage when the environment based path does not exist
                    if (!File(path).exists() && split.size == 2) {
                        // Only used when the id split into exactly two parts. For example,
                        // "1A2B-3C4D:Music/a.mp3" becomes "/storage/1A2B-3C4D/Music/a.mp3".
                        path = "/storage/" + split[0] + "/" + split[1]
                    }
                }
                Logger.debug("ExternalStorageDocument path: $path")
                return path
            } else if (isDownloadsDocument(uri)) {
                Logger.debug("DownloadsDocument")
                val id = DocumentsContract.getDocumentId(uri)
                if (TextUtils.isEmpty(id)) {
                    return null
                } else if (id.startsWith("raw:")) {
                    return id.replaceFirst("raw:".toRegex(), "")
                } else if (id.startsWith("msf:")) {
                    return id.replaceFirst("msf:".toRegex(), "")
                }
                val contentUriPrefixesToTry = arrayOf(
                    "content://downloads/public_downloads",
                    "content://downloads/my_downloads",
                    "content://downloads/all_downloads",
                    "content://downloads/download"
                )
                // Each prefix is tried in turn. A non-numeric id makes Long.valueOf throw, which
                // is caught per prefix. If no prefix yields a path, the method falls through to
                // the final null.
                for (contentUriPrefix in contentUriPrefixesToTry) {
                    try {
                        contentUri =
                            ContentUris.withAppendedId(
                                Uri.parse(contentUriPrefix),
                                java.lang.Long.valueOf(id)
                            )
                        val path = getDataColumn(context, contentUri, null, null)
                        if (path != null) {
                            return path
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            } else if (isMediaDocument(uri)) {
                Logger.debug("MediaDocument")
                val docId = DocumentsContract.getDocumentId(uri)
                val split =
                    docId.split(":".toRegex()).toTypedArray()
                val type = split[0]
                // For any other type, contentUri stays null. getDataColumn then fails on uri!!,
                // and its catch turns that into null.
                if ("image" == type) {
                    contentUri =
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                } else if ("video" == type) {
                    contentUri =
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                } else if ("audio" == type) {
                    contentUri =
                        MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                }
                val selection = "_id=?"
                val selectionArgs = arrayOf(
                    split[1]
                )
                return getDataColumn(context, contentUri, selection, selectionArgs)
            }
        } else if ("content".equals(uri.scheme, ignoreCase = true)) {
            Logger.debug("MediaStore (and general)")
            // Return the remote address
            if (isGooglePhotosUri(uri)) {
                Logger.debug("GooglePhoto")
                return uri.lastPathSegment
            }
            //check to see if the content:// contains file:// scheme.
            if (containsFileScheme(uri)) {
                try {
                    val decodedUrl = uri.toString()
                    val substring = decodedUrl.substring(decodedUrl.indexOf(FILE_SCHEME_PREFIX) + FILE_SCHEME_PREFIX.length)
                    Logger.debug("ContainFileScheme: $substring")
                    return URLDecoder.decode(substring, "UTF-8")
                } catch (e: UnsupportedEncodingException) {
                    return null
                }
            }
            return getDataColumn(context, uri, null, null)
        } else if ("file".equals(uri.scheme, ignoreCase = true)) {
            Logger.debug("File: ${uri.path}")
            return uri.path
        }
        return null
    }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority is ExternalStorageProvider.
     */
    fun isExternalStorageDocument(uri: Uri): Boolean {
        return "com.android.externalstorage.documents" == uri.authority
    }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority is DownloadsProvider.
     */
    fun isDownloadsDocument(uri: Uri): Boolean {
        return "com.android.providers.downloads.documents" == uri.authority
    }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority is MediaProvider.
     */
    fun isMediaDocument(uri: Uri): Boolean {
        return "com.android.providers.media.documents" == uri.authority
    }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority is Google Photos.
     */
    fun isGooglePhotosUri(uri: Uri): Boolean {
        return "com.google.android.apps.photos.content" == uri.authority
    }

    /**
     * @param path which will be check for local
     * @return Whether the Path is Local Path.
     */
    fun isLocalPath(path: String?): Boolean {
        // Null is not local. Any other string that lacks an http(s) prefix counts as local,
        // including relative paths.
        return path != null && !path.startsWith("http://") && !path.startsWith("https://")
    }

    /** @throws IOException  */
    fun readBytes(inputStream: InputStream): ByteArray {
        // The whole stream is buffered in memory in 16 KiB reads. The input stream is left open
        // for the caller to close.
        ByteArrayOutputStream().use { byteArrayOutStream ->
            val bufferSize = 1024 * 16
            val buffer = ByteArray(bufferSize)
            var len: Int
            while (inputStream.read(buffer, 0, bufferSize).also { len = it } != -1) {
                byteArrayOutStream.write(buffer, 0, len)
            }
            return byteArrayOutStream.toByteArray()
        }
    }

    fun buildFilePartMap(context: Context, partName: String, fileUri: Uri): HashMap<String, Any> {
        var filePart: RequestBody? = null
        var fileName = ""
        var isDownloaded = false
        try {
            val fileInfo: JSONObject = getFileInfo(fileUri, context)
            // Taking only the name part drops any directory from the provider's display name, e.g.
            // "a/b.pdf" becomes "b.pdf". A missing key gives "".
            fileName = File(fileInfo.optString("fileName")).name
            val mime: String = fileInfo.optString("mime")
            when {
                // Before Q, the upload streams from a File on disk. From Q on, the whole content
                // is read into memory instead.
                Build.VERSION.SDK_INT < Build.VERSION_CODES.Q -> {
                    var file = getFileFromUri(context, fileUri)
                    // if the file is null that means comes from file manager
                    // So we have to download the file and pass to multipart
                    if (file == null && copyUriToFile(context, fileUri, fileName)) {
                        // The copy goes to filesDir under fileName. isDownloaded tells the caller
                        // that this copy now exists there. A failed copy leaves file null, so no
                        // FILE_PART is built, as when the Q branch gets no stream.
                        file = File(context.filesDir, fileName)
                        isDownloaded = true
                    }
                    filePart = file?.asRequestBody(mime.toMediaTypeOrNull())
                }
                else -> {
                    val inputStream = context.contentResolver.openInputStream(fileUri)
                    // When the resolver returns no stream, filePart stays null and the map gets no
                    // FILE_PART entry.
                    filePart = inputStream?.use { input ->
                        val bytes = readBytes(input)
                        bytes.toRequestBody(mime.toMediaTypeOrNull(), 0, bytes.size)
                    }
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        // isDownloaded and fileName are always present. FILE_PART is present only when a request
        // body was built.
        val dto = HashMap<String, Any>()
        dto[IS_DOWNLOADED] = isDownloaded
        dto["fileName"] = fileName
        if (filePart != null) {
            dto.put(FILE_PART, MultipartBody.Part.createFormData(partName, fileName, filePart))
        }

        return dto
    }
}

package app.htmltext

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList
import app.listing.model.UploadingImageResult
import app.resources.Logger
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The chat's photo upload queue: the upload results, the position reached, and whether the list
 * changed since the screen last showed it.
 */
object UploadQueue {
var uploadsState: MutableStateFlow<SnapshotStateList<UploadingImageResult>> = MutableStateFlow(
    mutableStateListOf()
)
var hasChanges: MutableState<Boolean> = mutableStateOf(
    false
)
var uploads: ArrayList<UploadingImageResult> = arrayListOf()
var uploadCount: MutableStateFlow<Int> = MutableStateFlow(0)

// Keeps only the last entry for each image uri
fun removeDuplicates(uploadArray: ArrayList<UploadingImageResult>): ArrayList<UploadingImageResult> {
    var i = 0
    while (i < uploadArray.size) {
        var removed = false
        for (j in uploadArray.indices) if (uploadArray[i].getImageUri() == uploadArray[j].getImageUri() && i != j) {
            Logger.log("No.of images Deleted " + uploadArray[i].getImageUri())
            // i stays put because the next element shifts into slot i.
            uploadArray.removeAt(i)
            removed = true
            break
        }
        if (!removed) i++
    }
    return uploadArray
}

/**
 * An empty list is left as is; an index out of range throws.
 */
fun removeAt(i: Int) {
    if (uploads.isNotEmpty()) {
        uploads.removeAt(i)
        hasChanges.value = true
        uploadsState.value = uploads.toMutableStateList()
    }
}

fun addResponse(
    response: UploadingImageResult,
    lineCount: Int,
    isAtLeastLineCount: Boolean
) {
    // New results are appended, while other results replace the entry at response.position, which
    // must be a valid index.
    if (!isAtLeastLineCount) {
        uploads.add(response) // Add the item to the ArrayList
    } else {
        if (uploads.size > 0) {
            // Update the item at the given index
            uploads[response.getPosition()] = response
        }
    }
    // Nothing is published until at least lineCount results exist; then results are ordered by
    // position, equal ones merged and uri duplicates dropped.
    if (uploads.size >= lineCount) {
        val sorted = uploads.sortedWith { bean1, bean2 ->
            compareValues(bean1.getPosition(), bean2.getPosition())
        }
        uploads.clear()
        uploads.addAll(sorted.distinct())
        uploadsState.value = removeDuplicates(uploads).toMutableStateList()

        hasChanges.value = true
    }
}
}

/*
 * Declares saved-search data access on top of BaseDao: reads as LiveData, as a plain list or as a
 * paged source, deletes by id, range or page, and replaces a batch.
 */
package com.melnotix.model.room.dao

import androidx.lifecycle.LiveData
import androidx.paging.DataSource
import com.melnotix.model.savedsearch.SavedSearch

interface SavedSearchDao : BaseDao<SavedSearch> {
    fun selectAll(): LiveData<List<SavedSearch>>

    fun selectAllListData(): List<SavedSearch>?

    fun selectAllPaged(): DataSource.Factory<Int, SavedSearch>

    fun select(saveSearchId: String?): LiveData<SavedSearch?>?

    fun selectSaveSearchById(saveSearchId: String?): SavedSearch?

    fun truncate()

    fun deleteAll()

    fun deleteBySaveSearchId(saveSearchId: String?)

    fun deleteRange(startId: String?, endId: String?)

    fun deleteByByPage(page: Int, pageSize: Int)

    fun replace(savedSearches: List<SavedSearch>) {
        // Deleting before inserting keeps the new rows; an empty list or a null id passes "" as a
        // bound.
        deleteRange(savedSearches.firstOrNull()?.savedSearchId ?: "", savedSearches.lastOrNull()?.savedSearchId ?: "")
        insert(savedSearches)
    }
}
